// Stand-in for BBS's UI helpers: a text label.
package mchorse.bbs_mod.ui.utils;

import mchorse.bbs_mod.ui.framework.elements.IUIElement;

public class UI {
    public static Label label(String key) { return new Label(key); }

    public static class Label implements IUIElement {
        public final String key;
        public int marginRight;

        Label(String key) { this.key = key; }

        public Label marginRight(int margin) {
            this.marginRight = margin;
            return this;
        }
    }
}
