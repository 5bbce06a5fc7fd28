// Stand-in for Minecraft's PlayerInventory: 36 slots, 0..8 the hotbar, 9..35 the main inventory.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    /**
     * Only 36 slots here; Minecraft's PlayerInventory also has armour and offhand slots.
     */
    private final class_1799[] stacks = new class_1799[36];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    @Override
    public void method_5431() {}
}
