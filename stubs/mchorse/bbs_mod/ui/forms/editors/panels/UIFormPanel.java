// Stand-in for BBS's form editor panel: the edited form and its options.
package mchorse.bbs_mod.ui.forms.editors.panels;

import java.util.*;

import mchorse.bbs_mod.forms.forms.Form;
import mchorse.bbs_mod.ui.forms.editors.forms.UIForm;
import mchorse.bbs_mod.ui.framework.elements.IUIElement;

public class UIFormPanel<T extends Form> {
    public final Options options = new Options();
    public T form;
    /**
     * The editor argument is ignored here; BBS's panel keeps it.
     */
    public UIFormPanel(UIForm editor) {}
    public void startEdit(T form) { this.form = form; }

    public static class Options extends ArrayList<IUIElement> {
        public void add(IUIElement... elements) { Collections.addAll(this, elements); }
    }
}
