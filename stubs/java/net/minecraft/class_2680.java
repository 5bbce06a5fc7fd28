// Stand-in for Minecraft's BlockState: its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2680 {
    private final Map<class_2769<?>, Object> values;

    public class_2680() {
        this(Map.of());
    }

    private class_2680(Map<class_2769<?>, Object> values) {
        this.values = values;
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.name());
        }
        return (T) values.get(property);
    }

    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        // Adds any missing property, where Minecraft throws for one the block lacks.
        Map<class_2769<?>, Object> with = new HashMap<>(values);
        with.put(property, value);
        return new class_2680(with);
    }
}
