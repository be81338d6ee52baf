// Stand-in for Minecraft's Box: from min to max on each axis.
package net.minecraft;

public record class_238(class_243 min, class_243 max) {
    public class_238(class_2338 pos) { this(new class_243(pos.x(), pos.y(), pos.z()), new class_243(pos.x() + 1, pos.y() + 1, pos.z() + 1)); }
    public class_238 method_1014(double r) { return new class_238(new class_243(this.min.x() - r, this.min.y() - r, this.min.z() - r), new class_243(this.max.x() + r, this.max.y() + r, this.max.z() + r)); }

    public boolean contains(class_243 p) {
        return p.x() >= this.min.x() && p.x() < this.max.x() && p.y() >= this.min.y() && p.y() < this.max.y() && p.z() >= this.min.z() && p.z() < this.max.z();
    }
}
