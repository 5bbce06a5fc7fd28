/*
 * Checks how CategoryManager picks an item's category and reads chest names: a trimmed custom
 * override first, then built-in rules in a fixed order with misc last, chest names through aliases
 * with case and Turkish letters folded, and isMatch. Overrides stay in CategoryManager's static
 * state, so the first test blanks its override again before it ends.
 */
package com.veltevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class CategoryManagerTest {
    private static String category(String id) {
        return CategoryManager.getItemCategory(new class_1799(Main.item(id)));
    }

    @Test
    void customOverrideWinsUntilItIsRemoved() {
        class_1799 log = new class_1799(Main.item("minecraft:birch_log"));
        // The spaces are trimmed, giving nadir; a blank value removes the override, so the rules
        // give ahsap again.
        CategoryManager.setCustomOverride("minecraft:birch_log", " nadir ");
        assertEquals("nadir", CategoryManager.getItemCategory(log));
        CategoryManager.setCustomOverride("minecraft:birch_log", "");
        assertEquals("ahsap", CategoryManager.getItemCategory(log));
    }

    @Test
    void rulesApplyInTheirOrderAndMiscComesLast() {
        assertEquals("create", category("create:cogwheel"));
        // Ids mixing two kinds of name pin the order: diamond_log is ahsap, diamond_sword alet,
        // and redstone_ore maden rather than kiziltas.
        assertEquals("ahsap", category("minecraft:diamond_log"));
        assertEquals("nether", category("minecraft:quartz_block"));
        assertEquals("alet", category("minecraft:diamond_sword"));
        assertEquals("maden", category("minecraft:redstone_ore"));
        assertEquals("kiziltas", category("minecraft:redstone"));
        assertEquals("misc", category("minecraft:bread"));
        // field_8037 gets an empty string, not misc.
        assertEquals("", CategoryManager.getItemCategory(class_1799.field_8037));

        // bread stays misc, but an item given the field_50075 component is yemek and one tagged
        // c:ores is maden, whatever their ids.
        class_1792 food = Main.item("veltevex:pie");
        food.components.add(class_9334.field_50075);
        assertEquals("yemek", CategoryManager.getItemCategory(new class_1799(food)));
        class_1792 ore = Main.item("veltevex:gem");
        ore.tags.add(class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", "ores")));
        assertEquals("maden", CategoryManager.getItemCategory(new class_1799(ore)));
    }

    @Test
    void chestNamesResolveThroughAliasesWithTurkishLettersFolded() {
        assertEquals("maden", CategoryManager.getCategoryFromChestName(" Ores "));
        assertEquals("ahsap", CategoryManager.getCategoryFromChestName("Holz"));
        assertEquals("yemek", CategoryManager.getCategoryFromChestName("eda"));
        assertEquals("alet", CategoryManager.getCategoryFromChestName("KILIÇ"));
        assertEquals("alet", CategoryManager.getCategoryFromChestName("Kılıç"));
        assertEquals("zirh", CategoryManager.getCategoryFromChestName("zırh"));
        assertEquals("sandik", CategoryManager.getCategoryFromChestName("Sandık"));
    }

    @Test
    void isMatchOnCategoryRawNameDisplayNameOrItemId() {
        class_1799 log = new class_1799(Main.item("minecraft:oak_log"));
        // Wood matches through the category, snack by equalling the raw category, Oak through the
        // display name and _log through the item id.
        assertTrue(CategoryManager.isMatch("Wood", "ahsap", log));
        assertTrue(CategoryManager.isMatch("snack", "snack", log));
        assertTrue(CategoryManager.isMatch("Oak", "misc", log));
        assertTrue(CategoryManager.isMatch("_log", "misc", log));
        assertFalse(CategoryManager.isMatch("Ores", "ahsap", log));
        // A lone space matches nothing, though the display name contains one.
        assertFalse(CategoryManager.isMatch(" ", "misc", log));
    }
}
