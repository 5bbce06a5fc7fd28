/*
 * Drives the client screens and tooltip: the name box that a chest screen gets, the inventory
 * screen's fills and sort button, the category line in tooltips, and the screen that edits custom
 * categories. Each test gets a new server, a player joined at 0,64,0, the client and one chest at
 * 2,64,0.
 */
package com.veltevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2595;
import net.minecraft.class_2745;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_489;
import net.minecraft.class_490;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ScreensTest {
    {
        // ChestNameData keeps chest names in static state and JUnit makes a new instance for each
        // test, so this empties them first; it runs before the field initializers that follow.
        ChestNameData.getAllCategories().clear();
    }

    private final MinecraftServer server = new MinecraftServer(new HashMap<>());
    private final class_3222 player = Main.join(server, new class_2338(0, 64, 0));
    private final class_310 client = class_310.method_1551();
    private final class_2595 chest = Main.chest(server.method_30002(), new class_2338(2, 64, 0), class_2745.field_12569, class_2350.field_11043);

    /**
     * First child whose message text equals the string; the name box has an empty one, and none
     * found throws.
     */
    private static class_339 widget(class_437 screen, String message) {
        return screen.method_25396().stream().filter(widget -> widget.method_25369().getString().equals(message)).findFirst().orElseThrow();
    }

    private static List<String> drawn(class_437 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        return context.drawn;
    }

    @Test
    void chestScreenBoxNamesTheChestOnEachChangeAndKeepsTheInventoryKey() {
        class_465<class_1703> screen = Main.openChest(client, chest);
        class_342 box = (class_342) widget(screen, "");
        Main.click(screen, box);
        Main.type(screen, "ore");
        // The dropdown above the box offers the one match, Ores
        screen.method_25402(box.method_46426() + 4, box.method_46427() - 13, 0);
        assertEquals("Ores", box.method_1882());
        assertEquals("Ores", ChestNameData.getChestCategory(new ChestNameData.ChestPos(class_1937.field_25179, chest.method_11016())));
        // The player's connection records one rename for each typed letter and one more for the
        // picked Ores.
        assertEquals(List.of("o", "or", "ore", "Ores"), player.field_13987.sent.stream().map(payload -> ((RenameChestPacket) payload).name()).toList());
        assertEquals(class_3417.field_15015, client.method_1483().played.get(0).sound());

        // With the box still in use, key code 69 is handled and the screen stays open; once the
        // box loses focus the same key closes it.
        assertTrue(screen.method_25404(69, 0, 0));
        assertSame(screen, client.field_1755);
        Main.click(screen, box);
        box.method_25365(false);
        screen.method_25404(69, 0, 0);
        assertNull(client.field_1755);
    }

    @Test
    void otherScreensGetNoBoxAndTheInventoryScreenSortsWithItsButton() {
        // Even with the chest aimed at, a screen of another type gets no widgets.
        client.field_1765 = new class_3965(chest.method_11016());
        client.method_1507(new class_489(new class_1703(chest), player.method_31548(), class_2561.method_43470("Furnace")));
        assertTrue(client.field_1755.method_25396().isEmpty());

        // Naming the chest wood makes the oak logs put in slot 27 match it.
        ChestNameData.setChestCategory(new ChestNameData.ChestPos(class_1937.field_25179, chest.method_11016()), "wood");
        player.method_31548().method_5447(27, new class_1799(Main.item("minecraft:oak_log"), 7));
        class_490 inventory = new class_490(client.field_1724);
        client.method_1507(inventory);
        List<String> drawn = drawn(inventory);
        assertEquals(9, drawn.stream().filter(line -> line.startsWith("fill") && line.endsWith(" 20ff0000")).count());
        assertTrue(drawn.contains("fill 8 72 24 88 20ff0000"));
        // The ⇄ button moves all 7 logs into slot 0 of the chest two blocks away.
        Main.click(inventory, widget(inventory, "⇄"));
        assertEquals(7, chest.method_5438(0).method_7947());
    }

    @Test
    void tooltipShowsTheCategoryAndDropsLinesOfTheTwoColours() {
        class_1799 log = new class_1799(Main.item("minecraft:oak_log"));
        // The second and third lines carry the two colour values the callback drops; c carries
        // 0x5555FF and stays.
        List<class_2561> lines = new ArrayList<>(List.of(log.method_7964(), class_2561.method_43470("a").method_54663(-11184641),
                class_2561.method_43470("b").method_54663(-11141121), class_2561.method_43470("c").method_54663(0x5555FF)));
        ItemTooltipCallback.EVENT.invoker().getTooltip(log, null, null, lines);
        // Lines a and b are gone and the category line is appended last, in colour 0x00AAAA with
        // the method_10966 flag set.
        assertEquals(List.of("Oak Log", "c", "Category: Wood"), lines.stream().map(class_2561::getString).toList());
        class_2583 style = lines.get(2).method_10866();
        assertEquals(0x00AAAA, style.method_10973().method_27716());
        assertTrue(style.method_10966());

        List<class_2561> empty = new ArrayList<>();
        ItemTooltipCallback.EVENT.invoker().getTooltip(class_1799.field_8037, null, null, empty);
        assertTrue(empty.isEmpty());
    }

    @Test
    void categoryScreenSearchesSelectsSavesRemovesAndResets() {
        class_1799 bread = new class_1799(Main.item("minecraft:bread"));
        // Pressing CATEGORY_KEY and ticking the client once opens CategoryScreen; its first widget
        // is the search box and its second the category box.
        VelteVexClient.CATEGORY_KEY.method_23481(true);
        client.method_1574();
        class_437 screen = client.field_1755;
        assertTrue(screen instanceof CategoryScreen);
        List<class_339> widgets = screen.method_25396();
        class_342 search = (class_342) widgets.get(0);
        class_342 category = (class_342) widgets.get(1);

        Main.click(screen, search);
        Main.type(screen, "bread");
        // A click at 100,70 picks the bread result, which fills the category box with misc and
        // draws its name in ff5555.
        screen.method_25402(100, 70, 0);
        assertEquals("misc", category.method_1882());
        assertTrue(drawn(screen).contains("text Misc ff5555"));

        Main.click(screen, category);
        // Key code 259 is pressed four times before snack is typed, and the saved value is snack
        // alone.
        for (int i = 0; i < 4; i++) {
            screen.method_25404(259, 0, 0);
        }
        Main.type(screen, "snack");
        Main.click(screen, widget(screen, "Save"));
        assertEquals("snack", CategoryManager.getItemCategory(bread));

        // The dropdown under the box offers the custom category; its x deletes it
        Main.click(screen, category);
        // One more press of 259 leaves snac in the box; the click four pixels in from its right
        // edge and four below it lands on the x.
        screen.method_25404(259, 0, 0);
        screen.method_25402(category.method_46426() + category.method_25368() - 4, category.method_46427() + category.method_25364() + 4, 0);
        assertFalse(CategoryManager.getCustomOverrides().containsValue("snack"));

        Main.click(screen, widget(screen, "Save"));
        assertEquals("snac", CategoryManager.getItemCategory(bread));
        // Reset drops the override, so both bread and the box are back to misc.
        Main.click(screen, widget(screen, "Reset"));
        assertEquals("misc", CategoryManager.getItemCategory(bread));
        assertEquals("misc", category.method_1882());
        Main.click(screen, widget(screen, "Close"));
        assertNull(client.field_1755);
    }
}
