// Stand-in for BBS's UI icons.
package mchorse.bbs_mod.ui.utils.icons;

public class Icons {
    public static final String LIGHT = "light";
}
