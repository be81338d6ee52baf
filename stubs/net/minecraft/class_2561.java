// Stand-in for Minecraft's Text: plain text.
package net.minecraft;

public record class_2561(String getString) {
}
