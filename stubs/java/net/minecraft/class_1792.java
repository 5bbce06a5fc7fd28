// Stand-in for Minecraft's Item: its tags and data components are sets that the host fills.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1792 {
    public final Set<class_6862<class_1792>> tags = new HashSet<>();
    public final Set<class_9331<?>> components = new HashSet<>();

    public class_2561 method_7848() {
        return class_2561.method_43471("item." + class_7923.field_41178.method_10221(this).toString().replace(':', '.'));
    }

    public interface class_9635 {}
}
