// Stand-in for Minecraft's MutableText: a literal or a translation key with its arguments, and a style.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public String getString() {
        return key == null ? literal : class_1074.method_4662(key, args);
    }

    public class_5250 method_27695(class_124... formattings) {
        style = style.method_27706(formattings);
        return this;
    }

    public class_5250 method_54663(int color) {
        style = new class_2583(new class_5251(color), style.method_10966());
        return this;
    }

    // A text given as a translation argument shows as its string
    @Override
    public String toString() {
        return getString();
    }
}
