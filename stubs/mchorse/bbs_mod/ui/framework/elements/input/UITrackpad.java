// Stand-in for BBS's number field: a bounded value that reports a user's input.
package mchorse.bbs_mod.ui.framework.elements.input;

import java.util.function.Consumer;

import mchorse.bbs_mod.ui.framework.elements.IUIElement;

public class UITrackpad implements IUIElement {
    private final Consumer<Double> callback;
    private double min = -Double.MAX_VALUE, max = Double.MAX_VALUE;
    private boolean integer;
    public double value;
    public UITrackpad(Consumer<Double> callback) { this.callback = callback; }
    public UITrackpad limit(double min, double max) { this.min = min; this.max = max; return this; }
    public UITrackpad integer() { this.integer = true; return this; }
    public void setValue(double value) { this.value = Math.max(this.min, Math.min(this.max, this.integer ? Math.round(value) : value)); }

    /** A user's input. */
    public void input(double value) { this.setValue(value); this.callback.accept(this.value); }
}
