// Stand-in for Minecraft's ServerWorld: a world of a server, with its saved data.
package net.minecraft;

import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Map<String, class_2487> store) {
        super(key);
        this.server = server;
        this.persistentStateManager = new class_26(store);
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }
}
