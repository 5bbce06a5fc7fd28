/*
 * Checks the server side of chest naming and sorting: payload registration, which renames are
 * taken, double chests, the sort key, and saving names with the world. Each test gets a server
 * over its own store map, which a second server can reopen; players join at ORIGIN and the sort
 * key is pressed through client ticks.
 */
package com.veltevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ServerTest {
    {
        // ChestNameData keeps its map statically, so each new test instance empties it first.
        ChestNameData.getAllCategories().clear();
    }

    private static final class_5321<class_1937> OVERWORLD = class_1937.field_25179;
    private static final class_2338 ORIGIN = new class_2338(0, 64, 0);
    /**
     * Held by the test so a second MinecraftServer built on it reads what the first saved.
     */
    private final Map<String, class_2487> store = new HashMap<>();
    private final MinecraftServer server = new MinecraftServer(store);

    private static String chestName(class_2338 pos) {
        return ChestNameData.getChestCategory(new ChestNameData.ChestPos(OVERWORLD, pos));
    }

    /**
     * The key stays down over two client ticks before release, so the assertions show one sort per
     * press, not one per tick.
     */
    private static void pressSortKey(class_310 client) {
        VelteVexClient.SORT_KEY.method_23481(true);
        client.method_1574();
        client.method_1574();
        VelteVexClient.SORT_KEY.method_23481(false);
        client.method_1574();
    }

    @Test
    void startRegistersTheKeysAndThePayloadsInTheirDirections() {
        assertTrue(KeyBindingHelper.KEY_BINDINGS.containsAll(List.of(VelteVexClient.SORT_KEY, VelteVexClient.CATEGORY_KEY)));
        RenameChestPacket rename = new RenameChestPacket(OVERWORLD, new class_2338(1, -2, 3), "Kılıç");
        // Rename travels both ways and SortPacket only from client to server; the S2C registry
        // throws for it.
        assertEquals(rename, PayloadTypeRegistry.playC2S().transfer(rename));
        assertEquals(rename, PayloadTypeRegistry.playS2C().transfer(rename));
        assertEquals(new SortPacket(), PayloadTypeRegistry.playC2S().transfer(new SortPacket()));
        assertThrows(IllegalArgumentException.class, () -> PayloadTypeRegistry.playS2C().transfer(new SortPacket()));
    }

    @Test
    void renameFromAnotherDimensionOrBeyondEightBlocksIsIgnored() {
        Main.join(server, ORIGIN);
        class_5321<class_1937> nether = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "the_nether"));
        // This position is one block from the player, so only the other dimension rejects it.
        ClientPlayNetworking.send(new RenameChestPacket(nether, new class_2338(1, 64, 0), "Ores"));
        // 6,64,6 lies about 8.49 blocks away, the square root of 72, and is ignored, while 8,64,0
        // at exactly 8 is taken, so the limit is not per axis and includes eight.
        ClientPlayNetworking.send(new RenameChestPacket(OVERWORLD, new class_2338(6, 64, 6), "Ores"));
        ClientPlayNetworking.send(new RenameChestPacket(OVERWORLD, new class_2338(8, 64, 0), "Ores"));
        assertEquals(Map.of(new ChestNameData.ChestPos(OVERWORLD, new class_2338(8, 64, 0)), "Ores"), ChestNameData.getAllCategories());
    }

    @Test
    void namingHalfADoubleChestNamesBothHalvesForEveryPlayer() {
        class_2338 left = new class_2338(2, 64, 0);
        class_2338 right = new class_2338(2, 64, 1);
        // A chest at 2,64,0 of type field_12574 facing field_11034 makes 2,64,1 its other half.
        Main.chest(server.method_30002(), left, class_2745.field_12574, class_2350.field_11034);
        class_3222 other = Main.join(server, ORIGIN);
        class_3222 player = Main.join(server, ORIGIN);
        // Both halves take the name, and every player gets a rename for each half, the other half
        // first, then the one named.
        ClientPlayNetworking.send(new RenameChestPacket(OVERWORLD, left, "wood"));
        assertEquals("wood", chestName(right));
        List<RenameChestPacket> sent = List.of(new RenameChestPacket(OVERWORLD, right, "wood"), new RenameChestPacket(OVERWORLD, left, "wood"));
        assertEquals(sent, other.field_13987.sent);
        assertEquals(sent, player.field_13987.sent);
    }

    @Test
    void sortKeyMovesMatchingMainInventoryItemsIntoNamedChestsOncePerPress() {
        class_3222 player = Main.join(server, ORIGIN);
        // Erze names the chest; the diamonds and iron match it, the oak logs do not.
        class_2595 ores = Main.chest(server.method_30002(), new class_2338(3, 64, 0), class_2745.field_12569, class_2350.field_11043);
        ChestNameData.setChestCategory(new ChestNameData.ChestPos(OVERWORLD, ores.method_11016()), "Erze");
        class_1661 inventory = player.method_31548();
        inventory.method_5447(0, new class_1799(Main.item("minecraft:diamond"), 2));
        inventory.method_5447(9, new class_1799(Main.item("minecraft:diamond"), 5));
        inventory.method_5447(35, new class_1799(Main.item("minecraft:iron_ingot"), 3));
        inventory.method_5447(20, new class_1799(Main.item("minecraft:oak_log"), 4));

        // Slots 9 and 35 go into the chest, 5 diamonds into its first slot and 3 iron into the
        // second, while the 2 diamonds in slot 0 stay; one sound plays in the world.
        pressSortKey(class_310.method_1551());
        assertEquals(5, ores.method_5438(0).method_7947());
        assertEquals(3, ores.method_5438(1).method_7947());
        assertEquals(2, inventory.method_5438(0).method_7947());
        assertEquals(4, inventory.method_5438(20).method_7947());
        assertTrue(inventory.method_5438(9).method_7960());
        assertEquals(List.of(class_3417.field_15197), server.method_30002().sounds);

        // The second press finds nothing left to move; the 8 of the first message is 5 diamonds
        // plus 3 iron.
        pressSortKey(class_310.method_1551());
        assertEquals(List.of("Sorted 8 items into nearby chests", "Nothing to sort into the nearby chests"),
                player.messages.stream().map(class_2561::getString).toList());
    }

    @Test
    void sortWithNoNamedChestWithinEightBlocksSaysSo() {
        class_3222 player = Main.join(server, ORIGIN);
        // The only named chest sits at 6,64,6, past eight blocks, so the sort reports none nearby.
        class_2595 far = Main.chest(server.method_30002(), new class_2338(6, 64, 6), class_2745.field_12569, class_2350.field_11043);
        ChestNameData.setChestCategory(new ChestNameData.ChestPos(OVERWORLD, far.method_11016()), "misc");
        pressSortKey(class_310.method_1551());
        assertEquals(List.of("No named chest nearby"), player.messages.stream().map(class_2561::getString).toList());
    }

    @Test
    void chestNamesAreSavedWithTheWorldAndSentToAJoiningPlayer() {
        class_2338 pos = new class_2338(1, 65, -1);
        Main.join(server, ORIGIN);
        ClientPlayNetworking.send(new RenameChestPacket(OVERWORLD, pos, "Ores"));
        // method_125 on the world's method_17983 puts the names into the store; clearing the map
        // then makes the next server read them back.
        server.method_30002().method_17983().method_125();
        ChestNameData.getAllCategories().clear();

        // A new server on the same store restores the name and sends the joining player one rename
        // for it.
        class_3222 player = Main.join(new MinecraftServer(store), ORIGIN);
        assertEquals("Ores", chestName(pos));
        assertEquals(List.of(new RenameChestPacket(OVERWORLD, pos, "Ores")), player.field_13987.sent);
    }
}
