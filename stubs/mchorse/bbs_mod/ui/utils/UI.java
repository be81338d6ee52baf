// Stand-in for BBS's UI helpers: a text label.
package mchorse.bbs_mod.ui.utils;

import mchorse.bbs_mod.ui.framework.elements.IUIElement;

public class UI {
    public static Label label(String key) { return new Label(key, 0); }

    public record Label(String key, int marginRight) implements IUIElement {
        public Label marginRight(int margin) { return new Label(this.key, margin); }
    }
}
