// Stand-in for BBS's Film: an id and its replays.
package mchorse.bbs_mod.film;

import java.util.*;

import mchorse.bbs_mod.film.replays.Replay;

public class Film {
    private final String id;
    public final Replays replays = new Replays();
    public Film(String id) { this.id = id; }
    public String getId() { return this.id; }

    public static class Replays extends ArrayList<Replay> {
        public List<Replay> getList() { return this; }
    }
}
