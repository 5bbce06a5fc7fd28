// Stand-in for Minecraft's TextFieldWidget: keeps its text within its max length and tells its listener of every change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private boolean drawsBackground = true;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) {
            changedListener.accept(this.text);
        }
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            method_1852(text);
        }
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || text.length() >= maxLength) {
            return false;
        }
        // Appends at the end; Minecraft inserts at the cursor, replacing any selection.
        method_1852(text + chr);
        return true;
    }

    // Backspace erases the last character
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Other keys do nothing here, unlike Minecraft, which also handles arrows, delete and
        // selection keys.
        if (!method_25370() || keyCode != 259 || text.isEmpty()) {
            return false;
        }
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (drawsBackground) {
            context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), 0xFF000000);
        }
        String shown = text.isEmpty() && placeholder != null ? placeholder.getString() : text;
        context.method_51433(textRenderer, shown, method_46426() + 4, method_46427() + 4, 0xE0E0E0, true);
    }
}
