// Stand-in for Minecraft's PlayerEntity: a world, a position, an inventory and the messages sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    private final class_1937 world;
    private final class_2338 pos;
    private final class_1661 inventory;
    public class_1703 field_7512;
    public final List<class_2561> messages = new ArrayList<>();

    public class_1657(class_1937 world, class_2338 pos, class_1661 inventory) {
        this.world = world;
        this.pos = pos;
        this.inventory = inventory;
        this.field_7512 = new class_1703(inventory);
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2338 method_24515() {
        return pos;
    }

    public double method_23317() {
        return pos.x() + 0.5;
    }

    public double method_23318() {
        return pos.y();
    }

    public double method_23321() {
        return pos.z() + 0.5;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }
}
