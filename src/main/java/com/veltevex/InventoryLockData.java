package com.veltevex;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public class InventoryLockData {
    // Índices dos slots trancados
    private static final Set<Integer> LOCKED_SLOTS = new HashSet<>();
    private static final Gson GSON = new Gson();
    private static File saveFile;

    static {
        initFile();
        loadLocks();
    }

    // Define o arquivo para salvar as informações e cria a pasta de configuração se necessário
    private static void initFile() {
        File configDir = FabricLoader.getInstance().getConfigDir().toFile();
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        saveFile = new File(configDir, "veltevex_locks.json");
    }

    // Verificações de trancamento
    public static boolean isSlotLocked(int slotIndex) {
        return LOCKED_SLOTS.contains(slotIndex);
    }

    public static void toggleSlotLock(int slotIndex) {
        if (LOCKED_SLOTS.contains(slotIndex)) {
            LOCKED_SLOTS.remove(slotIndex);
        } else {
            LOCKED_SLOTS.add(slotIndex);
        }
        saveLocks();
    }

    public static Set<Integer> getLockedSlots() {
        return LOCKED_SLOTS;
    }

    // Salva as informações em um arquivo JSON
    private static void saveLocks() {
        try (FileWriter writer = new FileWriter(saveFile)) {
            GSON.toJson(LOCKED_SLOTS, writer);
        } catch (Exception e) {}
    }

    /**
     * Carrega os slots trancados do arquivo JSON.
     * Usa TypeToken para desserializar corretamente um HashSet<Integer> genérico —
     * necessário porque o Gson não consegue inferir o tipo parametrizado diretamente.
     */
    private static void loadLocks() {
        if (!saveFile.exists()) return;

        try (FileReader reader = new FileReader(saveFile)) {
            Type setType = new TypeToken<HashSet<Integer>>() {}.getType();
            Set<Integer> loaded = GSON.fromJson(reader, setType);
            if (loaded != null) {
                LOCKED_SLOTS.clear();
                LOCKED_SLOTS.addAll(loaded);
            }
        } catch (Exception e) {
        }
    }
}
