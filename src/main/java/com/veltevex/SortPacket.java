/*
 * A client-to-server packet with no payload triggers a server-side sort by calling handleServer.
 * That method walks a cube around the player and picks each block entity whose ChestNameData
 * category is non-blank. Into each one it moves items from inventory slots 9 to 35 that
 * CategoryManager.isMatch accepts. Items go through the Fabric ItemStorage.SIDED lookup inside a
 * transaction when a Storage is found; otherwise they are written slot by slot if the block entity
 * is a class_1263. After the scan it calls method_7623 once and sends one of three messages,
 * chosen by whether a categorized chest was seen and how many items moved.
 */
package com.veltevex;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record SortPacket() implements class_8710 {
    public static final class_8710.class_9154<SortPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("veltevex",
            "sort_packet"));
    /**
     * encode writes nothing and decode returns a new instance, so receiving the packet is itself
     * the whole request.
     */
    public static final class_9139<class_2540, SortPacket> CODEC = class_9139.method_56437(
            (buf, value) -> encode(buf, value), buf -> decode(buf));

    /**
     * Returning TYPE lets the networking layer match this payload to the playC2S registration and
     * receiver set up in VelteVex.
     */
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handleServer(class_3222 player, SortPacket payload) {
        class_1661 inventory = player.method_31548();
        class_2338 playerPos = player.method_24515();
        int radius = 8; // Search radius
        int totalTransferred = 0;
        boolean foundAnyMatchingChest = false;

        // The cube spans offsets −8 to +8 on each axis, 17 × 17 × 17 = 4913 positions, before the
        // distance filter below trims it.
        for (class_2338 pos : class_2338.method_10097(
                playerPos.method_10069(-radius, -radius, -radius),
                playerPos.method_10069(radius, radius, radius))) {
            // The 64.0 limit equals radius squared, 8 × 8, the same bound the rename handler
            // applies.
            if (playerPos.method_10262(pos) > 64.0) {
                continue;
            }
            class_2586 be = player.method_37908().method_8321(pos);
            // Positions without a block entity are dropped before any category lookup.
            if (be == null) {
                continue;
            }

            // Check if the chest has an assigned category
            ChestNameData.ChestPos chestPos = new ChestNameData.ChestPos(player.method_37908().method_27983(),
                    pos.method_10062());
            // A null, empty or whitespace-only category counts as unassigned, so that block entity
            // is never filled.
            String savedCategory = ChestNameData.getChestCategory(chestPos);
            if (savedCategory != null && !savedCategory.trim().isEmpty()) {
                // The lookup passes a null side and may return null; that case falls through to
                // the class_1263 branch.
                Storage<ItemVariant> itemStorage = ItemStorage.SIDED.find(player.method_37908(), pos, null);
                // The flag is set as soon as a categorized block entity is found, even if no item
                // matches it, so the no_matching_chest message means no categorized block entity
                // was in range.
                foundAnyMatchingChest = true;

                // Main inventory slots, excluding the hotbar
                for (int i = 9; i < 36; i++) {
                    class_1799 stack = inventory.method_5438(i);
                    if (!stack.method_7960()) {
                        String itemCategory = CategoryManager.getItemCategory(stack);

                        // Check if chest category matches item category
                        if (CategoryManager.isMatch(savedCategory, itemCategory, stack)) {
                            if (itemStorage != null) {
                                // When inserted is 0 the try-with-resources closes without commit,
                                // so the insert is rolled back. The player's stack shrinks only
                                // after a commit and only by the accepted amount: a stack of 64
                                // into storage that takes 40 leaves 24 and adds 40 to
                                // totalTransferred.
                                try (Transaction transaction = Transaction.openOuter()) {
                                    long inserted = itemStorage.insert(ItemVariant.of(stack), stack.method_7947(),
                                            transaction);
                                    if (inserted > 0L) {
                                        transaction.commit();
                                        stack.method_7934((int) inserted);
                                        totalTransferred += (int) inserted;
                                    }
                                }
                            } else if (be instanceof class_1263 container) {
                                // Slots are scanned in order, so an empty slot found before a
                                // partly filled matching one receives the whole stack and ends the
                                // scan.
                                for (int j = 0; j < container.method_5439(); j++) {
                                    class_1799 chestStack = container.method_5438(j);
                                    if (chestStack.method_7960()) {
                                        // Empty slot
                                        container.method_5447(j, stack.method_7972());
                                        totalTransferred += stack.method_7947();
                                        stack.method_7939(0);
                                        break;
                                    }
                                    if (class_1799.method_31577(chestStack, stack)) {
                                        // Partially full, match stack
                                        int maxStackSize = Math.min(container.method_5444(), chestStack.method_7914());
                                        int canTransfer = maxStackSize - chestStack.method_7947();
                                        if (canTransfer > 0) {
                                            int actualTransfer = Math.min(canTransfer, stack.method_7947());
                                            chestStack.method_7933(actualTransfer);
                                            stack.method_7934(actualTransfer);
                                            totalTransferred += actualTransfer;
                                            if (stack.method_7960()) {
                                                break; // Item fully stored
                                            }
                                        }
                                    }
                                }
                                // Called once after the slot scan, even when nothing moved.
                                container.method_5431();
                            }
                        }
                    }
                }
            }
        }

        // Sync inventory changes to client
        player.field_7512.method_7623();

        // Any run that saw a categorized chest but moved nothing, including when items existed but
        // none matched, ends in the inventory_empty message.
        if (!foundAnyMatchingChest) {
            player.method_7353(class_2561.method_43471("message.veltevex.no_matching_chest"), true);
        } else if (totalTransferred > 0) {
            // The message carries the count; the sound plays at volume 0.4 and pitch 1.2 at the
            // player's position.
            player.method_7353(class_2561.method_43469("message.veltevex.sorted_items", totalTransferred), true);
            // Play a confirmation sound
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15197, class_3419.field_15248, 0.4F, 1.2F);
        } else {
            player.method_7353(class_2561.method_43471("message.veltevex.inventory_empty"), true);
        }
    }

    /**
     * The buffer is left unread because encode writes nothing.
     */
    private static SortPacket decode(class_2540 buf) {
        return new SortPacket();
    }

    // The packet carries no data
    private static void encode(class_2540 buf, SortPacket value) {}
}
