// Stand-in for Minecraft's EntityType: known by its identifier.
package net.minecraft;

public record class_1299(class_2960 id) {
    public static final class_1299 PLAYER = new class_1299(new class_2960("minecraft", "player"));
}
