// Stand-in for Minecraft's StringNbtReader: SNBT through adventure-nbt.
package net.minecraft;

import com.mojang.brigadier.StringReader;

import java.io.IOException;

import net.kyori.adventure.nbt.TagStringIO;

public record class_2522(StringReader reader) {
    /**
     * Throws IOException, not Minecraft's CommandSyntaxException.
     */
    public class_2487 method_10727() throws IOException { return new class_2487(TagStringIO.get().asCompound(this.reader.getString())); }
}
