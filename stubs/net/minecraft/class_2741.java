// Stand-in for Minecraft's Properties: the light block's level.
package net.minecraft;

public final class class_2741 {
    public static final Property<Integer> field_12538 = new Property<>("level");

    public record Property<T>(String name) {
    }
}
