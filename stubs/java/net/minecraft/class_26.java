// Stand-in for Minecraft's PersistentStateManager: states read from the world's store, dirty ones saved back into it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> store;

    public class_26(Map<String, class_2487> store) {
        this.store = store;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        // The registry lookup passed is always null here, where Minecraft passes the world's
        // registries.
        return (T) loaded.computeIfAbsent(id, key -> store.containsKey(key)
                ? type.deserializer().apply(store.get(key), null) : type.constructor().get());
    }

    // Save
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.dirty) {
                store.put(id, state.method_75(new class_2487(), null));
                state.dirty = false;
            }
        });
    }
}
