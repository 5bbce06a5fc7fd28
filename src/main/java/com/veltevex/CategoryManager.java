/*
 * Sorts items into named storage categories and decides whether an item belongs in a chest, going
 * by the chest's name. Chest names are normalized and mapped through a fixed alias table to a
 * canonical category key, and unknown names stay as their own normalized text. getItemCategory
 * derives an item's key from per-item overrides first, then from an ordered chain of tag and
 * id-substring rules. isMatch compares the two and falls back to comparing the chest name with the
 * item's display name and id.
 */
package com.veltevex;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

public class CategoryManager {
    /**
     * Normalized alias to canonical category key; filled once in the static block and only read
     * afterwards.
     */
    private static final Map<String, String> ALIASES = new HashMap<>();
    /**
     * Maps an item id to a user-chosen category that beats every built-in rule in getItemCategory;
     * a concurrent map, so it can be changed while lookups run.
     */
    private static final Map<String, String> CUSTOM_OVERRIDES = new ConcurrentHashMap<>();

    static {
        // Each canonical key is registered as an alias of itself, so a chest named with the key
        // resolves to that key.
        register("maden", "maden"); register("ores", "maden"); register("ruda", "maden"); register("erze", "maden");
        register("kitaplar", "kitaplar"); register("books", "kitaplar"); register("knigi", "kitaplar"); register("buecher", "kitaplar");
        register("nether", "nether"); register("nezer", "nether");
        register("blok", "blok"); register("block", "blok");  register("bloklar", "blok");
        register("ahsap", "ahsap"); register("tahta", "ahsap"); register("wood", "ahsap"); register("derevo", "ahsap"); register("holz", "ahsap");  register("odun", "ahsap");
        register("simya", "simya"); register("alchemy", "simya"); register("alximiya", "simya"); register("alchemie", "simya");
        register("alet", "alet"); register("aletler", "alet"); register("tools", "alet"); register("instrumenty", "alet"); register("werkzeuge", "alet");
        // Weapon names share the "alet" key with tools; "kılıç" normalizes to "kilic", so both
        // spellings fill the same entry.
        register("kilic", "alet"); register("kılıç", "alet"); register("silah", "alet"); register("silahlar", "alet"); register("weapon", "alet"); register("weapons", "alet"); register("sword", "alet"); register("swords", "alet");
        register("tarim", "tarim"); register("farming", "tarim"); register("fermerstvo", "tarim"); register("landwirtschaft", "tarim");
        register("yemek", "yemek"); register("food", "yemek"); register("eda", "yemek"); register("essen", "yemek");
        register("nadir", "nadir"); register("rare", "nadir"); register("redkoe", "nadir"); register("selten", "nadir");
        register("create", "create");
        register("hammadde", "hammadde"); register("raw", "hammadde"); register("syre", "hammadde"); register("rohstoffe", "hammadde");
        register("dekor", "dekor"); register("decor", "dekor"); register("dekoration", "dekor");
        register("islev", "islev"); register("utility", "islev"); register("polza", "islev"); register("nutzen", "islev");
        register("kiziltas", "kiziltas"); register("redstone", "kiziltas"); register("redstoun", "kiziltas");
        register("zirh", "zirh"); register("armor", "zirh"); register("bronya", "zirh"); register("ruestung", "zirh");
        register("diger", "misc"); register("misc", "misc"); register("raznoe", "misc"); register("verschiedenes", "misc");
    }

    /**
     * Aliases are stored in normalized form so lookups, which also normalize, match regardless of
     * case, spacing or Turkish letters.
     */
    private static void register(String alias, String category) {
        ALIASES.put(normalize(alias), category);
    }
    
    /**
     * A null or blank category deletes the override, and other values are stored trimmed. The key
     * is stored as given, while getItemCategory looks it up with the lowercased registry id, so
     * only ids in that lowercase form take effect.
     */
    public static void setCustomOverride(String itemId, String category) {
        if (category == null || category.trim().isEmpty()) CUSTOM_OVERRIDES.remove(itemId);
        else CUSTOM_OVERRIDES.put(itemId, category.trim());
    }
    
    /**
     * Returns the live map rather than a copy, so changes made through it change later lookups.
     */
    public static Map<String, String> getCustomOverrides() { return CUSTOM_OVERRIDES; }

    /**
     * Null becomes the empty string. Lowercasing uses Locale.ROOT so 'I' becomes 'i' on any system
     * locale, then Turkish letters are folded to ASCII: " KILIÇ" becomes "kilic".
     */
    public static String normalize(String text) {
        if (text == null) return "";
        return text.trim().toLowerCase(Locale.ROOT)
                .replace('ı', 'i').replace('ğ', 'g').replace('ü', 'u')
                .replace('ş', 's').replace('ö', 'o').replace('ç', 'c');
    }

    /**
     * Names with no alias come back as their normalized text, e.g. "Storage" gives "storage",
     * which can still match an override category or an item name in isMatch.
     */
    public static String getCategoryFromChestName(String chestName) {
        String normalized = normalize(chestName);
        return ALIASES.getOrDefault(normalized, normalized);
    }

    /**
     * Builds the item tag key from namespace and path, so "c" and "minecraft" tags are checked the
     * same way.
     */
    private static boolean hasTag(class_1799 stack, String tagNamespace, String tagPath) {
        class_6862<class_1792> tagKey = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655(tagNamespace, tagPath));
        return stack.method_31573(tagKey);
    }

    /**
     * Rules are checked in order and the first match wins, so an id fitting several groups lands
     * in the earliest one: "minecraft:redstone_ore" is "maden" before "kiziltas", and
     * "minecraft:diamond_helmet" is "zirh" before "maden".
     */
    public static String getItemCategory(class_1799 stack) {
        if (stack.method_7960()) return "";

        // The id has the form namespace:path, lowercased, e.g. "minecraft:oak_log"; the rules
        // below test substrings of it.
        String id = class_7923.field_41178.method_10221(stack.method_7909()).toString().toLowerCase(Locale.ROOT);

        // Overrides are checked before every built-in rule, including the "create" rule.
        if (CUSTOM_OVERRIDES.containsKey(id)) return CUSTOM_OVERRIDES.get(id);

        // Matches ids in the "create" namespace and any id containing "create_" elsewhere.
        if (id.startsWith("create:") || id.contains("create_")) return "create";
        if (hasTag(stack, "minecraft", "logs") || hasTag(stack, "minecraft", "planks") ||
            hasTag(stack, "c", "logs") || hasTag(stack, "c", "planks") ||
            id.contains("_log") || id.contains("_planks") || id.contains("_wood")) return "ahsap";
        
        if (id.contains("magma_block") || id.contains("nether_brick") || id.contains("netherrack") || 
            id.contains("soul_sand") || id.contains("soul_soil") || id.contains("basalt") || 
            id.contains("blackstone") || id.contains("glowstone") || id.contains("quartz")) return "nether";
        
        // Plain books must equal "minecraft:book" exactly, since a substring test would also catch
        // ids such as "bookshelf".
        if (id.contains("enchanted_book") || id.equals("minecraft:book") || id.contains("written_book") || id.contains("writable_book")) return "kitaplar";
        
        if (id.contains("ominous_bottle") || id.equals("minecraft:glass_bottle") || id.contains("potion") || 
            id.contains("experience_bottle") || id.contains("brewing_stand") || id.contains("blaze_powder") || 
            id.contains("fermented_spider_eye") || id.contains("glistering_melon_slice")) return "simya";
        
        // Besides sugar and eggs, any stack for which method_57826 reports the
        // class_9334.field_50075 component counts as food.
        if (id.equals("minecraft:sugar") || id.equals("minecraft:egg") || stack.method_57826(class_9334.field_50075)) return "yemek";
        
        if (id.contains("elytra") || hasTag(stack, "c", "armors") || id.contains("helmet") || id.contains("chestplate") || 
            id.contains("leggings") || id.contains("boots") || id.contains("horse_armor") || id.contains("wolf_armor")) return "zirh";
        
        // Substring tests here are broad: any id containing "axe" includes pickaxes, and "bow"
        // also covers "crossbow", so anything unmatched above that contains these words ends up as
        // a tool.
        if (id.contains("bucket") || id.contains("boat") || id.equals("minecraft:compass") || hasTag(stack, "c", "tools") || hasTag(stack, "c", "swords") || 
            id.contains("sword") || id.contains("pickaxe") || id.contains("axe") || id.contains("shovel") || 
            id.contains("hoe") || id.contains("bow") || id.contains("crossbow") || id.contains("arrow") || 
            id.contains("trident") || id.contains("mace") || id.contains("fishing_rod") || id.contains("shears") || 
            id.contains("flint_and_steel") || id.contains("knife")) return "alet";
            
        if (hasTag(stack, "c", "seeds") || hasTag(stack, "minecraft", "saplings") || hasTag(stack, "minecraft", "flowers") || 
            id.contains("seed") || id.contains("wheat") || id.contains("bamboo") || id.contains("sugar_cane") || 
            id.contains("sapling") || id.contains("flower") || id.contains("leaves")) return "tarim";
            
        // Runs after tools and armor, so "minecraft:diamond_sword" is already "alet" and only
        // remaining diamond, emerald or coal ids reach this group.
        if (hasTag(stack, "c", "ores") || hasTag(stack, "c", "ingots") || 
            id.contains("raw_") || id.contains("_ore") || id.contains("ingot") ||
            id.contains("diamond") || id.contains("emerald") || id.contains("coal") ||
            id.contains("nugget") || id.contains("lapis_lazuli")) return "maden";
            
        if (id.contains("redstone") || id.contains("repeater") || id.contains("comparator") || id.contains("piston") || 
            id.contains("observer") || id.contains("dispenser") || id.contains("dropper")) return "kiziltas";
            
        if (id.contains("shulker_shell") || id.contains("blaze_rod") || id.contains("magma_cream") || id.equals("minecraft:honeycomb") || 
            id.equals("minecraft:breeze_rod") || id.equals("minecraft:fire_charge") || id.contains("wind_charge") || 
            id.equals("minecraft:slime_ball") || id.equals("minecraft:snowball") || id.equals("minecraft:glow_ink_sac") || 
            id.equals("minecraft:spider_eye") || id.equals("minecraft:gunpowder") || id.equals("minecraft:bone") || 
            id.equals("minecraft:string") || id.equals("minecraft:feather") || id.equals("minecraft:stick") || 
            id.equals("minecraft:flint") || id.equals("minecraft:leather") || id.equals("minecraft:scute") || 
            id.equals("minecraft:glowstone_dust") || id.equals("minecraft:paper") || id.contains("_dye") || id.contains("bone_meal")) return "hammadde";
            
        // Contains checks such as "head" catch any id with that text that no earlier group
        // claimed.
        if (id.contains("head") || id.contains("skull") || id.contains("trial_key") || id.contains("echo_shard") || id.contains("disc_fragment") || 
            id.equals("minecraft:ghast_tear") || id.equals("minecraft:saddle") || id.contains("music_disc") || id.contains("ender_eye") || 
            id.contains("ender_pearl") || id.contains("dragon_egg") || id.contains("totem_of_undying") || id.contains("smithing_template") || 
            id.contains("heart_of_the_sea") || id.contains("nether_star") || id.contains("conduit")) return "nadir";
            
        if (id.contains("chest") || id.contains("furnace") || id.contains("crafting_table") || id.contains("anvil") || 
            id.contains("barrel") || id.contains("smoker") || id.contains("blast_furnace") || id.contains("cauldron") || 
            id.contains("grindstone") || id.contains("loom") || id.contains("cartography_table") || id.contains("fletching_table") || 
            id.contains("smithing_table")) return "islev";
            
        // Runs before the "blok" group, so "minecraft:sandstone_stairs" becomes "dekor" rather
        // than "blok".
        if (id.contains("iron_bars") || id.contains("chain") || id.contains("copper_bulb") || id.contains("copper_grate") || 
            id.contains("decorated_pot") || id.contains("pottery_sherd") || id.contains("pottery_shard") || id.contains("stairs") || 
            id.contains("slab") || id.contains("door") || id.contains("trapdoor") || id.contains("sign") || 
            id.contains("banner") || id.contains("torch") || id.contains("lantern") || id.contains("fence") || 
            id.contains("wall") || id.contains("glass")) return "dekor";
            
        // Last named group; anything still unmatched falls through to "misc".
        if (id.contains("granite") || id.contains("dirt") || id.contains("stone") || id.contains("grass") || 
            id.contains("sand") || id.contains("gravel") || id.contains("deepslate") || id.contains("clay") || 
            id.contains("diorite") || id.contains("andesite") || id.contains("tuff") || id.contains("obsidian") || 
            id.contains("sculk") || id.contains("mud") || id.contains("bone_block")) return "blok";
            
        return "misc";
    }

    /**
     * A blank or null chest name never matches. Otherwise a match holds when the resolved or raw
     * chest name equals the item's category, or when the name overlaps the item's display name or
     * id.
     */
    public static boolean isMatch(String inputCategory, String itemCategory, class_1799 stack) {
        if (inputCategory == null || inputCategory.trim().isEmpty()) return false;
        
        String rawChestName = normalize(inputCategory);
        // With "Books", rawChestName is "books" and chestCategory is "kitaplar", so an item whose
        // category is "kitaplar" matches.
        String chestCategory = getCategoryFromChestName(inputCategory);
        String normalizedItemCat = normalize(itemCategory);

        if (chestCategory.equalsIgnoreCase(normalizedItemCat)) return true;
        // Lets a chest named directly with a key that has no alias, such as an override category,
        // match items carrying that key.
        if (rawChestName.equalsIgnoreCase(normalizedItemCat)) return true;

        // The name-based fallbacks need a non-empty stack; otherwise only the category checks
        // above decide.
        if (!stack.method_7960()) {
            String displayName = normalize(stack.method_7964().getString());
            String itemId = normalize(class_7923.field_41178.method_10221(stack.method_7909()).method_12832());
            
            // Containment is checked both ways, so a chest named "diamond" matches an item whose
            // display name contains "diamond", and a long chest name matches an item whose shorter
            // name it contains.
            if (displayName.contains(rawChestName) || rawChestName.contains(displayName)) return true;
            // A chest named "diamond" also matches an item whose id text contains "diamond", such
            // as "diamond_sword".
            if (itemId.contains(rawChestName)) return true;
        }
        return false;
    }
}
