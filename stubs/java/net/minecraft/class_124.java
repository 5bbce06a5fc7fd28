// Stand-in for Minecraft's Formatting: the colour and the modifier that the mod uses.
package net.minecraft;

public enum class_124 {
    field_1062(0x00AAAA),
    field_1056(null);

    final Integer color;

    class_124(Integer color) {
        this.color = color;
    }
}
