// Stand-in for Minecraft's LivingEntity: type, name, NBT and a position, eyes 1.62 above the feet.
package net.minecraft;

import java.util.UUID;

public class class_1309 {
    private static int nextId;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final class_1299 type;
    public String name;
    public class_2487 nbt = new class_2487();
    public class_243 pos = new class_243(0, 0, 0);
    public class_1309(class_1299 type, String name) { this.type = type; this.name = name; }
    public int method_5628() { return this.id; }
    public UUID method_5667() { return this.uuid; }
    public class_2338 method_24515() { return class_2338.method_49638(this.pos); }
    public class_243 method_33571() { return new class_243(this.pos.x(), this.pos.y() + 1.62, this.pos.z()); }
    public class_1299 method_5864() { return this.type; }
    public class_2561 method_5476() { return new class_2561(this.name); }

    /**
     * Copies only the keys in the nbt field; Minecraft also writes position, UUID and other entity
     * data.
     */
    public class_2487 method_5647(class_2487 nbt) {
        for (String key : this.nbt.method_10541()) nbt.method_10566(key, this.nbt.method_10580(key));
        return nbt;
    }
}
