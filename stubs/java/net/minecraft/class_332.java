// Stand-in for Minecraft's DrawContext: records what it is asked to draw, one line each.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + Integer.toHexString(color));
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text " + text + " " + Integer.toHexString(color));
        return x + renderer.method_1727(text);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + (stack.method_7960() ? "empty" : class_7923.field_41178.method_10221(stack.method_7909())) + " " + x + " " + y);
    }

    public class_4587 method_51448() {
        return matrices;
    }
}
