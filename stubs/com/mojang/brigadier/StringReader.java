// Stand-in for Brigadier's StringReader: the text that a reader parses.
package com.mojang.brigadier;

public record StringReader(String getString) {
}
