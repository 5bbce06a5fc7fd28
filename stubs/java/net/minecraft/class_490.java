// Stand-in for Minecraft's InventoryScreen: the player's own inventory.
package net.minecraft;

public class class_490 extends class_465<class_1703> {
    public class_490(class_1657 player) {
        super(new class_1703(player.method_31548()), player.method_31548(), class_2561.method_43470(""));
    }
}
