/*
 * Keeps CategoryManager's custom overrides, a map from item id to category, in
 * veltevex_categories.json in the Fabric config folder. init must run first, because it sets
 * saveFile. It then loads the file into CategoryManager once and registers a shutdown hook that
 * writes the current overrides back when the JVM exits. Read and write errors are caught and
 * dropped without a message, so a malformed file is simply skipped.
 */
package com.veltevex;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class CustomCategoryConfig {
    private static final Gson GSON = new Gson();
    /**
     * Stays null until init runs, so loadOverrides and saveOverrides depend on init having been
     * called.
     */
    private static File saveFile;

    // Loads the custom categories (item id -> category) and writes them back when the game stops
    public static void init() {
        File configDir = FabricLoader.getInstance().getConfigDir().toFile();
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        saveFile = new File(configDir, "veltevex_categories.json");
        loadOverrides();
        // Overrides changed at any time after init are saved, because the hook reads them only at
        // exit; a process killed outright never runs the hook.
        Runtime.getRuntime().addShutdownHook(new Thread(CustomCategoryConfig::saveOverrides));
    }

    private static void loadOverrides() {
        // On a first start there is no file, so no overrides are loaded; the hook creates the file
        // at exit.
        if (!saveFile.exists()) return;

        try (FileReader reader = new FileReader(saveFile)) {
            Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();
            // Gson gives null for an empty file, which the check below treats as no overrides.
            Map<String, String> loaded = GSON.fromJson(reader, mapType);
            if (loaded != null) {
                loaded.forEach(CategoryManager::setCustomOverride);
            }
        } catch (Exception e) {
        }
    }

    private static void saveOverrides() {
        // FileWriter empties any existing file first, so the saved map replaces the old one in
        // full.
        try (FileWriter writer = new FileWriter(saveFile)) {
            GSON.toJson(CategoryManager.getCustomOverrides(), writer);
        } catch (Exception e) {}
    }
}
