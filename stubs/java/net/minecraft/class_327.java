// Stand-in for Minecraft's TextRenderer: every glyph is 6 pixels wide here.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
