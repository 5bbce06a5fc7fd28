// Stand-in for Minecraft's ServerPlayNetworkHandler: a player's end of the connection.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_3244 implements PacketSender {
    private final class_3222 player;
    // The client connected to this player, if any, and the payloads sent to it
    public class_310 client;
    public final List<class_8710> sent = new ArrayList<>();

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }
}
