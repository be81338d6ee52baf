// Stand-in for BBS's UI translation keys.
package mchorse.bbs_mod.ui;

public class UIKeys {
    public static final String FORMS_EDITORS_GENERAL = "forms.editors.general";
    public static final String FORMS_EDITORS_STRUCTURE_LIGHT_INTENSITY_LABEL = "forms.editors.light_intensity";
}
