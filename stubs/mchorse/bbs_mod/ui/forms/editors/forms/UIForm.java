// Stand-in for BBS's form editor: its panels, of which the default one opens.
package mchorse.bbs_mod.ui.forms.editors.forms;

import java.util.*;

import mchorse.bbs_mod.forms.forms.Form;
import mchorse.bbs_mod.ui.UIKeys;
import mchorse.bbs_mod.ui.forms.editors.panels.UIFormPanel;

public class UIForm<T extends Form> {
    public final List<UIFormPanel<T>> panels = new ArrayList<>();
    public UIFormPanel<T> defaultPanel;
    public UIFormPanel<T> view;
    public void registerDefaultPanels() { this.registerPanel(new UIFormPanel<>(this), UIKeys.FORMS_EDITORS_GENERAL, null); }

    public void registerPanel(UIFormPanel<T> panel, String key, String icon) {
        this.panels.add(panel);
        if (this.defaultPanel == null) this.defaultPanel = panel;
    }

    public void startEdit(T form) {
        for (UIFormPanel<T> panel : this.panels) panel.startEdit(form);
        this.view = this.defaultPanel;
    }
}
