// Stand-in for Minecraft's Direction: the four horizontal ones, in clockwise order.
package net.minecraft;

public enum class_2350 {
    field_11043(0, -1),
    field_11034(1, 0),
    field_11035(0, 1),
    field_11039(-1, 0);

    final int offsetX;
    final int offsetZ;

    class_2350(int offsetX, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
    }

    public class_2350 method_10170() {
        return values()[(ordinal() + 1) % 4];
    }

    public class_2350 method_10160() {
        return values()[(ordinal() + 3) % 4];
    }
}
