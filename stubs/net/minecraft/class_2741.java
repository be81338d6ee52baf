// Stand-in for Minecraft's Properties: the light block's 0..15 level.
package net.minecraft;

public final class class_2741 {
    public static final Property field_12538 = new Property();

    public static class Property {
    }
}
