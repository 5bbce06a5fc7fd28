// Stand-in for Minecraft's MinecraftServer: one world, its players, tasks run at once.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324(this);

    // The world's saved data is read from and saved into store, so a server opened again on it reads it back
    public MinecraftServer(Map<String, class_2487> store) {
        this.overworld = new class_3218(this, class_1937.field_25179, store);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
