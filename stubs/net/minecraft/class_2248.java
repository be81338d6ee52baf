// Stand-in for Minecraft's Block: a name and the property values of its default state.
package net.minecraft;

import java.util.Map;

public record class_2248(String name, Map<class_2741.Property<?>, Object> defaults) {
    public class_2680 method_9564() { return new class_2680(this, this.defaults); }
}
