// Stand-in for BBS's form editor host: the editor registered for each form class.
package mchorse.bbs_mod.ui.forms.editors;

import java.util.*;
import java.util.function.Supplier;

import mchorse.bbs_mod.forms.forms.Form;
import mchorse.bbs_mod.ui.forms.editors.forms.UIForm;

public class UIFormEditor {
    private static final Map<Class<? extends Form>, Supplier<UIForm>> editors = new HashMap<>();
    public static void register(Class<? extends Form> type, Supplier<UIForm> editor) { editors.put(type, editor); }
    public static UIForm createPanel(Form form) { return editors.containsKey(form.getClass()) ? editors.get(form.getClass()).get() : null; }
}
