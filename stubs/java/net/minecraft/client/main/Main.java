// Stand-in for Minecraft's client main, started by the loader stand-in: a small world and one short session of the
// mod's jobs. The arguments (item id=count ...) fill the main inventory; the helpers below serve the tests too.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Main {
    /**
     * Minecraft's main parses launch options and starts the game loop; here server, world and
     * client are built in one process and run one scripted pass.
     */
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        class_1937 world = server.method_30002();
        List<class_2595> chests = List.of(
                chest(world, new class_2338(3, 64, 0), class_2745.field_12569, class_2350.field_11043),
                chest(world, new class_2338(-3, 64, 0), class_2745.field_12574, class_2350.field_11043),
                chest(world, new class_2338(-2, 64, 0), class_2745.field_12571, class_2350.field_11043),
                chest(world, new class_2338(0, 64, 4), class_2745.field_12569, class_2350.field_11043));
        class_3222 player = join(server, new class_2338(0, 64, 0));
        String[] items = args.length > 0 ? args
                : new String[] {"minecraft:diamond=5", "minecraft:iron_ingot=12", "minecraft:oak_log=20", "minecraft:cobblestone=32"};
        for (int i = 0; i < items.length && i < 27; i++) {
            String[] item = items[i].split("=");
            player.method_31548().method_5447(9 + i, new class_1799(item(item[0]), item.length > 1 ? Integer.parseInt(item[1]) : 1));
        }

        class_310 client = class_310.method_1551();
        nameChest(client, chests.get(0), "ores");
        nameChest(client, chests.get(1), "wood");
        class_304 sortKey = KeyBindingHelper.KEY_BINDINGS.stream().filter(key -> key.method_1417(82, 0)).findFirst().orElseThrow();
        System.out.println("Pressing R");
        sortKey.method_23481(true);
        client.method_1574();
        sortKey.method_23481(false);

        class_1799 shown = new class_1799(item(items[0].split("=")[0]));
        List<class_2561> lines = new ArrayList<>(List.of(shown.method_7964()));
        ItemTooltipCallback.EVENT.invoker().getTooltip(shown, null, null, lines);
        System.out.println("Tooltip: " + lines);
        System.out.println("The player was told: " + player.messages);
        for (class_2595 chest : chests) {
            System.out.println("Chest at " + chest.method_11016() + " holds: " + contents(chest));
        }
        System.out.println("Main inventory: " + contents(player.method_31548()));
    }

    // The item registered under id; one id is one item, registered the first time it is asked for
    public static class_1792 item(String id) {
        class_2960 key = class_2960.method_60654(id);
        for (class_1792 item : class_7923.field_41178) {
            if (key.equals(class_7923.field_41178.method_10221(item))) {
                return item;
            }
        }
        return class_2378.method_10230(class_7923.field_41178, key, new class_1792());
    }

    public static class_2595 chest(class_1937 world, class_2338 pos, class_2745 type, class_2350 facing) {
        world.method_8652(pos, new class_2680().method_11657(class_2281.field_10768, facing).method_11657(class_2281.field_10770, type), 3);
        class_2595 chest = new class_2595(pos);
        world.method_8438(chest);
        return chest;
    }

    // A player joins at pos, with a client connected to it
    public static class_3222 join(MinecraftServer server, class_2338 pos) {
        class_3222 player = new class_3222(server, server.method_30002(), pos);
        new class_310().connect(player);
        server.method_3760().method_14570(player);
        return player;
    }

    // The player looks at the chest and opens it
    public static class_465<class_1703> openChest(class_310 client, class_2595 chest) {
        client.field_1765 = new class_3965(chest.method_11016());
        class_465<class_1703> screen = new class_465<>(new class_1703(chest, client.field_1724.method_31548()), client.field_1724.method_31548(), class_2561.method_43470("Chest"));
        client.method_1507(screen);
        return screen;
    }

    public static void click(class_437 screen, class_339 widget) {
        screen.method_25402(widget.method_46426() + 1, widget.method_46427() + 1, 0);
    }

    public static void type(class_437 screen, String text) {
        for (char c : text.toCharArray()) {
            screen.method_25400(c, 0);
        }
    }

    private static void nameChest(class_310 client, class_2595 chest, String name) {
        class_465<class_1703> screen = openChest(client, chest);
        class_339 box = screen.method_25396().stream().filter(widget -> widget instanceof class_342).findFirst().orElseThrow();
        click(screen, box);
        type(screen, name);
        System.out.println("Typed \"" + name + "\" into the box of the chest at " + chest.method_11016());
        screen.method_25419();
    }

    private static List<String> contents(net.minecraft.class_1263 inventory) {
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                contents.add(stack.method_7947() + " " + class_7923.field_41178.method_10221(stack.method_7909()));
            }
        }
        return contents;
    }
}
