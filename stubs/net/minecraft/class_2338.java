// Stand-in for Minecraft's BlockPos, equal by value; north is z - 1, east x + 1.
package net.minecraft;

import java.util.*;

public record class_2338(int x, int y, int z) {
    public static class_2338 method_49638(class_243 v) { return new class_2338((int) Math.floor(v.x()), (int) Math.floor(v.y()), (int) Math.floor(v.z())); }

    /**
     * Empty when a exceeds b on any axis; Minecraft sorts the corners first and reuses one mutable
     * position.
     */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        List<class_2338> all = new ArrayList<>();
        for (int x = a.x; x <= b.x; x++) for (int y = a.y; y <= b.y; y++) for (int z = a.z; z <= b.z; z++) all.add(new class_2338(x, y, z));
        return all;
    }

    public class_2338 method_10062() { return this; }
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(this.x + dx, this.y + dy, this.z + dz); }
    public class_2338 method_10084() { return this.method_10086(1); }
    public class_2338 method_10086(int n) { return this.method_10069(0, n, 0); }
    public class_2338 method_10095() { return this.method_10069(0, 0, -1); }
    public class_2338 method_10072() { return this.method_10069(0, 0, 1); }
    public class_2338 method_10078() { return this.method_10069(1, 0, 0); }
    public class_2338 method_10067() { return this.method_10069(-1, 0, 0); }
    public int method_10263() { return this.x; }
    public int method_10260() { return this.z; }
}
