// Stand-in for Minecraft's NbtElement: one adventure-nbt tag, equal by value.
package net.minecraft;

import net.kyori.adventure.nbt.*;

public class class_2520 {
    protected BinaryTag tag;
    class_2520(BinaryTag tag) { this.tag = tag; }
    static class_2520 of(BinaryTag tag) { return tag instanceof CompoundBinaryTag compound ? new class_2487(compound) : new class_2520(tag); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2520 other && this.tag.equals(other.tag); }

    @Override
    public int hashCode() { return this.tag.hashCode(); }
}
