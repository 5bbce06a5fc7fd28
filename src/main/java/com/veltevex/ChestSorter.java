/*
 * Moves items from the player's main inventory into nearby containers whose saved category matches
 * each item's category, on the server side only. It first scans a cube around the player and
 * collects the item handler and category of every block entity with a recognized saved category.
 * It then walks the non-hotbar slots and inserts each stack into matching containers in scan
 * order, shrinking the player's stack by whatever each insert accepts. Category lookups go through
 * the static ChestNameData and CategoryManager helpers.
 */
package com.veltevex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

public class ChestSorter {
    
    /**
     * A radius of 8 makes a 17 by 17 by 17 cube, so each call checks 4913 positions.
     */
    private static final int SCAN_RADIUS = 8; 

    private record TargetChest(IItemHandler handler, String category) {}

    public static void sortInventoryToChests(Player player) {
        Level level = player.level();
        if (level.isClientSide()) return;

        BlockPos playerPos = player.blockPosition();
        List<TargetChest> matchingChests = new ArrayList<>();

        for (BlockPos pos : BlockPos.betweenClosed(playerPos.offset(-SCAN_RADIUS, -SCAN_RADIUS, -SCAN_RADIUS), playerPos.offset(SCAN_RADIUS, SCAN_RADIUS, SCAN_RADIUS))) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity == null) continue; 
            
            // betweenClosed reuses one mutable position as it iterates, so the key is built from
            // an immutable copy.
            ChestNameData.ChestPos chestPos = new ChestNameData.ChestPos(level.dimension(), pos.immutable());
            String savedCategory = ChestNameData.getChestCategory(chestPos);
            String chestCategory = CategoryManager.getCategoryFromChestName(savedCategory);

            if (chestCategory != null) {
                IItemHandler chestHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
                if (chestHandler != null) {
                    matchingChests.add(new TargetChest(chestHandler, chestCategory));
                }
            }
        }

        if (matchingChests.isEmpty()) return; 

        
        // Slots 9 to 35 are the main inventory; the hotbar slots 0 to 8 are never sorted.
        for (int i = 9; i < 36; i++) {
            ItemStack stackInSlot = player.getInventory().getItem(i);

            if (stackInSlot.isEmpty()) continue;
            
            String itemCategory = CategoryManager.getItemCategory(stackInSlot);
            
            if (itemCategory == null) continue;

           
            // A stack can spread over several matching containers, taken in the order they were
            // found.
            for (TargetChest chest : matchingChests) {
                if (chest.category().equals(itemCategory)) {
                    IItemHandler chestHandler = chest.handler();
                    
                    
                    for (int j = 0; j < chestHandler.getSlots(); j++) {
                        // A stack of 64 where this slot accepts 20 returns a remainder of 44, so
                        // 20 are removed from the player's stack.
                        ItemStack remainder = chestHandler.insertItem(j, stackInSlot.copy(), false);
                        
                        int transferred = stackInSlot.getCount() - remainder.getCount();
                        if (transferred > 0) {
                            stackInSlot.shrink(transferred);

                            if (stackInSlot.isEmpty()) break; 
                        }
                    }
                    
                    if (stackInSlot.isEmpty()) break;
                }
            }
        }
    }
}
