// Stand-in for Minecraft's BlockState: a block and its light level.
package net.minecraft;

public record class_2680(class_2248 block, Integer level) {
    public boolean method_26215() { return this.block == class_2246.field_10124; }
    public boolean method_27852(class_2248 other) { return this.block == other; }
    public Integer method_11654(class_2741.Property property) { return this.level; }
    public class_2680 method_11657(class_2741.Property property, Integer level) { return new class_2680(this.block, level); }
}
