// Stand-in for Minecraft's Blocks: air and the light block with its 0..15 level.
package net.minecraft;

import java.util.Map;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", Map.of());
    public static final class_2248 field_31037 = new class_2248("light", Map.of(class_2741.field_12538, 15));
}
