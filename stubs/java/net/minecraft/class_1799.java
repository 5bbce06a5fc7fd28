// Stand-in for Minecraft's ItemStack: an item and a count, empty at 0, 64 at most.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_2561 method_7964() {
        return item.method_7848();
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    /**
     * Always 64 here, unlike Minecraft, where the item sets it, such as 16 for eggs or 1 for
     * tools.
     */
    public int method_7914() {
        return 64;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return item.tags.contains(tag);
    }

    public boolean method_57826(class_9331<?> type) {
        return item.components.contains(type);
    }

    // Components live on the item here, so equal items have equal components
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.item == b.item;
    }
}
