// Stand-in for Minecraft's MinecraftClient: its world, player, screen, keys and sounds.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    public class_1937 field_1687;
    public class_1657 field_1724;
    public class_239 field_1765;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();
    private class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    // The host connects the client to a player of the server; the client's player shares its inventory
    public void connect(class_3222 player) {
        field_1687 = new class_1937(player.method_37908().method_27983());
        field_1724 = new class_1657(field_1687, player.method_24515(), player.method_31548());
        networkHandler = new class_634(player.field_13987);
        player.field_13987.client = this;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    // The scaled window is 427 x 240 here
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 427, 240);
        }
    }

    // One client tick; Fabric API fires END_CLIENT_TICK here
    public void method_1574() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void execute(Runnable task) {
        task.run();
    }
}
