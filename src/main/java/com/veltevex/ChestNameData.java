/*
 * Keeps one shared, thread-safe map from a dimension-and-position key to a trimmed category label.
 * Setting a null or blank label removes the entry, and lookups return an empty string instead of
 * null.
 */
package com.veltevex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

public class ChestNameData {
    public record ChestPos(class_5321<class_1937> dimension, class_2338 pos) {}

    private static final Map<ChestPos, String> CHEST_CATEGORIES = new ConcurrentHashMap<>();

    public static void setChestCategory(ChestPos chestPos, String name) {
        // A null key or null position is ignored, so the map never stores an entry without a
        // position.
        if (chestPos == null || chestPos.pos() == null) return;
        if (name == null || name.trim().isEmpty()) {
            CHEST_CATEGORIES.remove(chestPos);
        } else {
            CHEST_CATEGORIES.put(chestPos, name.trim());
        }
    }

    public static String getChestCategory(ChestPos chestPos) {
        if (chestPos == null || chestPos.pos() == null) return "";
        return CHEST_CATEGORIES.getOrDefault(chestPos, "");
    }

    /**
     * The live map is returned rather than a copy, so changes made through it affect every later
     * lookup.
     */
    public static Map<ChestPos, String> getAllCategories() {
        return CHEST_CATEGORIES;
    }
}
