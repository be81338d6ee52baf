// Stand-in for Minecraft's NbtCompound, on adventure-nbt's compound tag.
package net.minecraft;

import java.util.Set;

import net.kyori.adventure.nbt.*;

public class class_2487 extends class_2520 {
    public class_2487() { this(CompoundBinaryTag.empty()); }
    class_2487(CompoundBinaryTag tag) { super(tag); }

    public class_2520 method_10580(String key) {
        BinaryTag value = ((CompoundBinaryTag) this.tag).get(key);
        return value == null ? null : class_2520.of(value);
    }

    /**
     * Returns the value given; Minecraft returns the replaced element or null.
     */
    public class_2520 method_10566(String key, class_2520 value) {
        this.tag = ((CompoundBinaryTag) this.tag).put(key, value.tag);
        return value;
    }

    public Set<String> method_10541() { return ((CompoundBinaryTag) this.tag).keySet(); }
}
