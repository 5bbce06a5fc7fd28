// Stand-in for Fabric API's ItemStorage: SIDED finds a block entity that is an Inventory as one item storage.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

public final class ItemStorage {
    public static final Lookup SIDED = new Lookup();

    public static final class Lookup {
        public Storage<ItemVariant> find(class_1937 world, class_2338 pos, class_2350 side) {
            if (!(world.method_8321(pos) instanceof class_1263 inventory)) {
                return null;
            }
            return (variant, maxAmount, transaction) -> {
                long amount = insert(inventory, variant, maxAmount, false);
                transaction.onCommit(() -> insert(inventory, variant, amount, true));
                return amount;
            };
        }
    }

    // Fills the slots in order, each empty or of the same item, up to the stack limit; only counts unless apply
    private static long insert(class_1263 inventory, ItemVariant variant, long maxAmount, boolean apply) {
        int limit = Math.min(inventory.method_5444(), new class_1799(variant.item()).method_7914());
        long left = maxAmount;
        for (int i = 0; i < inventory.method_5439() && left > 0; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960() || stack.method_7909() == variant.item()) {
                int moved = (int) Math.min(left, limit - stack.method_7947());
                if (moved > 0) {
                    if (apply) {
                        inventory.method_5447(i, new class_1799(variant.item(), stack.method_7947() + moved));
                    }
                    left -= moved;
                }
            }
        }
        if (apply) {
            inventory.method_5431();
        }
        return maxAmount - left;
    }
}
