// Stand-in for Minecraft's ServerWorld: blocks, block entities, entities; loaded within 8 chunks of a player.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_3218 {
    private final MinecraftServer server;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1309> entities = new ArrayList<>();
    public class_3218(MinecraftServer server) { this.server = server; server.worlds.add(this); }
    public MinecraftServer method_8503() { return this.server; }
    public List<class_3222> method_18456() { return this.entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList(); }

    public <T extends class_1309> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        // Tests only each entity's position, not its bounding box as Minecraft does.
        return this.entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.contains(e.pos) && predicate.test(e)).toList();
    }

    public class_2680 method_8320(class_2338 pos) { return this.blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    /**
     * Flags are ignored: no neighbor updates or client sync.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return !state.equals(this.blocks.put(pos, state)); }
    public class_2586 method_8321(class_2338 pos) { return this.blockEntities.get(pos); }

    public boolean method_8393(int chunkX, int chunkZ) {
        return this.method_18456().stream().map(class_1309::method_24515).anyMatch(p -> Math.abs((p.x() >> 4) - chunkX) <= 8 && Math.abs((p.z() >> 4) - chunkZ) <= 8);
    }
}
