// Stand-in for BBS's ActionPlayer: plays a film's actions on a server world, a tick a call.
package mchorse.bbs_mod.actions;

import java.util.*;

import mchorse.bbs_mod.film.Film;

import net.minecraft.class_3218;

public class ActionPlayer {
    public Film film;
    public int tick;
    public final Map<Integer, Runnable> actions = new HashMap<>();
    private class_3218 world;
    private final int duration;
    public ActionPlayer(class_3218 world, Film film, int duration) { this.world = world; this.film = film; this.duration = duration; }

    /** Runs the actions recorded at this tick, then moves on; true once the film has ended. */
    public boolean tick() {
        for (Map.Entry<Integer, Runnable> action : this.actions.entrySet()) if (action.getKey() == this.tick) action.getValue().run();
        return ++this.tick >= this.duration;
    }
}
