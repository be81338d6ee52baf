// Stand-in for Minecraft's Registries: the entity type registry.
package net.minecraft;

public final class class_7923 {
    public static final EntityTypes field_41177 = new EntityTypes();

    public static class EntityTypes {
        public class_2960 method_10221(class_1299 type) { return type.id(); }
    }
}
