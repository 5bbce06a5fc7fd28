// Stand-in for Minecraft's ServerPlayerEntity: a player of a server, with its network handler.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(MinecraftServer server, class_3218 world, class_2338 pos) {
        super(world, pos, new class_1661());
        this.field_13995 = server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }
}
