/*
 * Checks what the mod reads and writes in the config folder: custom categories loaded at start and
 * written back when the game stops, slot locks kept across a fresh load, and a text for each
 * translation key the sources name. The stop case runs the game in a child JVM through main, with
 * its own game directory.
 */
package com.veltevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1074;
import net.minecraft.class_1799;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class FilesTest {
    private final Path config = FabricLoader.getInstance().getConfigDir();

    // Run in a child JVM: the game starts, sets the override given, and stops
    public static void main(String[] args) throws Exception {
        // CategoryManager is taken from the class loader that Knot.launch returns and called by
        // reflection, with the first argument as item id and the second as category.
        Knot.launch().loadClass("com.veltevex.CategoryManager").getMethod("setCustomOverride", String.class, String.class).invoke(null, args[0], args[1]);
    }

    @Test
    void customCategoriesInTheConfigFileApplyOnceTheModStarts() throws Exception {
        Files.writeString(config.resolve("veltevex_categories.json"), "{\"minecraft:cobblestone\":\"nadir\"}");
        CustomCategoryConfig.init();
        assertEquals("nadir", CategoryManager.getItemCategory(new class_1799(Main.item("minecraft:cobblestone"))));
    }

    @Test
    void customCategoriesOfTheSessionAreWrittenBackWhenTheGameStops() throws Exception {
        // A game directory beside the config folder keeps the child's file apart from the one this
        // JVM uses.
        Path gameDir = config.resolveSibling("stopped");
        Files.createDirectories(gameDir.resolve("config"));
        Path file = gameDir.resolve("config/veltevex_categories.json");
        Files.writeString(file, "{\"minecraft:stick\":\"nadir\",\"minecraft:bone\":\"nadir\"}");
        // The child gets the same classpath and an empty category for bone, which removes that
        // override, so the file written at stop keeps only stick.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dfabric.gameDir=" + gameDir,
                FilesTest.class.getName(), "minecraft:bone", "").inheritIO().start();
        assertEquals(0, game.waitFor());
        assertEquals("{\"minecraft:stick\":\"nadir\"}", Files.readString(file));
    }

    @Test
    void slotLocksAreWrittenAndReadBackByAFreshStart() throws Exception {
        Files.deleteIfExists(config.resolve("veltevex_locks.json"));
        // Each toggle writes the file at once, and toggling 5 twice leaves it unlocked, so the
        // file holds [7].
        InventoryLockData.toggleSlotLock(7);
        InventoryLockData.toggleSlotLock(5);
        InventoryLockData.toggleSlotLock(5);
        assertEquals("[7]", Files.readString(config.resolve("veltevex_locks.json")));
        // The class as the app class loader holds it has not started yet: loading it is a fresh start
        Class<?> fresh = Class.forName(InventoryLockData.class.getName(), true, ClassLoader.getSystemClassLoader());
        assertEquals(true, fresh.getMethod("isSlotLocked", int.class).invoke(null, 7));
        assertEquals(false, fresh.getMethod("isSlotLocked", int.class).invoke(null, 5));
    }

    @Test
    void everyTranslationKeyThatTheCodeNamesHasAText() throws Exception {
        // Matches a quoted key with one of the five prefixes, then .veltevex. and lowercase
        // letters or underscores.
        Pattern key = Pattern.compile("\"((gui|key|message|tooltip|category)\\.veltevex\\.[a-z_]+)\"");
        // The path is relative, so the test must run from the project root.
        try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
            for (Path source : sources.filter(Files::isRegularFile).toList()) {
                Matcher matcher = key.matcher(Files.readString(source));
                while (matcher.find()) {
                    assertTrue(class_1074.method_4663(matcher.group(1)), matcher.group(1));
                }
            }
        }
        // Category keys are checked by id, since a key joined from category.veltevex. and an id is
        // no whole literal the pattern could find.
        for (String category : List.of("maden", "kitaplar", "nether", "blok", "ahsap", "simya", "alet", "tarim", "yemek",
                "nadir", "create", "hammadde", "dekor", "islev", "kiziltas", "zirh", "misc")) {
            assertTrue(class_1074.method_4663("category.veltevex." + category), category);
        }
    }
}
