// Stand-in for BBS's mod class: the form registry, with BBS's model form, and the settings folder.
package mchorse.bbs_mod;

import java.io.File;
import java.util.HashMap;

import mchorse.bbs_mod.forms.forms.Form;
import mchorse.bbs_mod.resources.Link;

public class BBSMod {
    public static File settingsFolder = new File("config/bbs/settings");
    private static final Forms forms = new Forms();
    static { forms.register(Link.bbs("model"), Form.class, null); }
    public static Forms getForms() { return forms; }
    public static File getSettingsPath(String name) { return new File(settingsFolder, name); }

    public static class Forms extends HashMap<String, Class<? extends Form>> {
        public void register(Link id, Class<? extends Form> type, Object renderer) { this.put(id.toString(), type); }
    }
}
