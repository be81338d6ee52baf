// Stand-in for BBS's Replay: its settings, form and keyframed position.
package mchorse.bbs_mod.film.replays;

import java.util.*;
import java.util.concurrent.atomic.*;

import mchorse.bbs_mod.forms.forms.Form;

public class Replay {
    private final String id;
    public final AtomicBoolean actor = new AtomicBoolean();
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public final AtomicReference<Form> form = new AtomicReference<>();
    public final Keyframes keyframes = new Keyframes();
    public Replay(String id) { this.id = id; }
    public String getId() { return this.id; }

    public static class Keyframes {
        public final Channel x = new Channel(), y = new Channel(), z = new Channel();
    }

    /** Linear between keyframes, held past the ends. */
    public static class Channel extends TreeMap<Double, Double> {
        public double interpolate(double tick) {
            Map.Entry<Double, Double> a = this.floorEntry(tick), b = this.ceilingEntry(tick);
            if (a == null || b == null) return a != null ? a.getValue() : b != null ? b.getValue() : 0;
            if (a.getKey().equals(b.getKey())) return a.getValue();
            return a.getValue() + (b.getValue() - a.getValue()) * (tick - a.getKey()) / (b.getKey() - a.getKey());
        }
    }
}
