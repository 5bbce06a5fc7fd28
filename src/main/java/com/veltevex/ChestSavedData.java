/*
 * Saves the chest categories that ChestNameData holds in memory under the saved-data name
 * "veltevex_chests" and puts them back when that data is read. get finds the one instance through
 * the level's server, using its method_30002 world whichever level is passed, so all dimensions
 * share it. load pushes each stored entry back into ChestNameData and returns an empty object,
 * because the categories live in ChestNameData's static store and not in fields here. method_75
 * does the reverse: it copies every category into a fresh "chests" list each time the data is
 * written.
 */
package com.veltevex;

import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

// The chest categories of ChestNameData, kept with the world's saved data
public class ChestSavedData extends class_18 {
    /**
     * The two factories given here are the constructor, for a new empty instance, and load, for
     * one read from stored data.
     */
    private static final class_18.class_8645<ChestSavedData> TYPE = new class_18.class_8645<>(ChestSavedData::new, ChestSavedData::load, null);

    public static ChestSavedData get(class_3218 level) {
        // The name is the key under which the data is stored, so changing it would leave the
        // categories saved under the old name unread.
        return level.method_8503().method_30002().method_17983().method_17924(TYPE, "veltevex_chests");
    }

    // Marks the categories to be written with the next world save
    public void sync() {
        this.method_80();
    }

    private static ChestSavedData load(class_2487 nbt, class_7225.class_7874 registries) {
        // Each entry is one compound holding dimension, x, y, z and name, as written by method_75.
        class_2499 chests = nbt.method_10554("chests", 10);
        for (int i = 0; i < chests.size(); i++) {
            class_2487 chest = chests.method_10602(i);
            // The dimension comes back from its id string, such as "minecraft:overworld", which
            // method_75 wrote with toString.
            class_5321<class_1937> dimension = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(chest.method_10558("dimension")));
            class_2338 pos = new class_2338(chest.method_10550("x"), chest.method_10550("y"), chest.method_10550("z"));
            // Entries go straight into ChestNameData's shared store, so nothing read here is kept
            // on the returned object.
            ChestNameData.setChestCategory(new ChestNameData.ChestPos(dimension, pos), chest.method_10558("name"));
        }
        // The returned instance carries no data; it only gives get something to hand back and to
        // write from later.
        return new ChestSavedData();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 chests = new class_2499();
        // Every category in every dimension is written, taken fresh from ChestNameData at save
        // time.
        for (Map.Entry<ChestNameData.ChestPos, String> entry : ChestNameData.getAllCategories().entrySet()) {
            class_2338 pos = entry.getKey().pos();
            class_2487 chest = new class_2487();
            chest.method_10582("dimension", entry.getKey().dimension().method_29177().toString());
            chest.method_10569("x", pos.method_10263());
            chest.method_10569("y", pos.method_10264());
            chest.method_10569("z", pos.method_10260());
            chest.method_10582("name", entry.getValue());
            chests.add(chest);
        }
        nbt.method_10566("chests", chests);
        return nbt;
    }
}
