// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2741.Property<?>, Object> values) {
    public boolean method_26215() { return this.block == class_2246.field_10124; }

    public boolean method_27852(class_2248 other) { return this.block == other; }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2741.Property<T> property) {
        if (!this.values.containsKey(property)) throw new IllegalArgumentException(property.name() + " is not a property of " + this.block.name());
        return (T) this.values.get(property);
    }

    public <T> class_2680 method_11657(class_2741.Property<T> property, T value) {
        Map<class_2741.Property<?>, Object> values = new HashMap<>(this.values);
        values.put(property, value);
        return new class_2680(this.block, values);
    }
}
