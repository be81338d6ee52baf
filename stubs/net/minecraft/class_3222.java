// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1309 {
    public class_3222(String name) { super(class_1299.PLAYER, name); }
}
