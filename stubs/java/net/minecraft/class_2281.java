// Stand-in for Minecraft's ChestBlock: its state properties and the side of its other half.
package net.minecraft;

public class class_2281 {
    public static final class_2769<class_2350> field_10768 = new class_2769<>("facing");
    public static final class_2769<class_2745> field_10770 = new class_2769<>("type");

    public static class_2350 method_9758(class_2680 state) {
        class_2350 facing = state.method_11654(field_10768);
        return state.method_11654(field_10770) == class_2745.field_12574 ? facing.method_10170() : facing.method_10160();
    }
}
