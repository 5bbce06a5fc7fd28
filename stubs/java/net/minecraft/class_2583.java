// Stand-in for Minecraft's Style: a colour and italics.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, false);
    private final class_5251 color;
    private final boolean italic;

    class_2583(class_5251 color, boolean italic) {
        this.color = color;
        this.italic = italic;
    }

    public class_5251 method_10973() {
        return color;
    }

    public boolean method_10966() {
        return italic;
    }

    public class_2583 method_27706(class_124... formattings) {
        class_2583 style = this;
        for (class_124 formatting : formattings) {
            style = formatting.color != null ? new class_2583(new class_5251(formatting.color), style.italic)
                    : new class_2583(style.color, style.italic || formatting == class_124.field_1056);
        }
        return style;
    }
}
