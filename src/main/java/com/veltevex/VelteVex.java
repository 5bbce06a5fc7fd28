/*
 * Mod entry point: it loads CustomCategoryConfig, then registers RenameChestPacket in both
 * directions and SortPacket client-to-server only, and attaches their server receivers. Both
 * receivers hand their work to the server through execute. A rename request is checked for
 * dimension and range, stored in ChestNameData and synced. It is copied to the other half of a
 * double chest and broadcast to every player. On join, each stored category is sent to the joining
 * player as its own RenameChestPacket.
 */
package com.veltevex;

import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class VelteVex implements ModInitializer {
    public static final String MODID = "veltevex";

    public void onInitialize() {
        CustomCategoryConfig.init();
        PayloadTypeRegistry.playC2S().register(RenameChestPacket.TYPE, RenameChestPacket.CODEC);
        // The server-to-client registration is needed because the server reuses RenameChestPacket
        // to push categories on join and after each rename.
        PayloadTypeRegistry.playS2C().register(RenameChestPacket.TYPE, RenameChestPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(SortPacket.TYPE, SortPacket.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SortPacket.TYPE,
                (payload, context) -> handleSortPacket(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(RenameChestPacket.TYPE,
                (payload, context) -> handleRenamePacket(payload, context));
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // The returned data is discarded; the call comes before the loop that reads
            // ChestNameData.
            ChestSavedData.get(player.method_51469());
            // Sync mappings to the player
            for (Map.Entry<ChestNameData.ChestPos, String> entry : ChestNameData.getAllCategories().entrySet()) {
                ServerPlayNetworking.send(player,
                        new RenameChestPacket(entry.getKey().dimension(), entry.getKey().pos(), entry.getValue()));
            }
        });
    }

    private static void handleRenamePacket(RenameChestPacket payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            class_3222 player = context.player();
            class_5321<class_1937> dimension = payload.dimension();
            class_2338 pos = payload.pos();
            String name = payload.name();
            // Ignore requests for chests in another dimension or further than 8 blocks away
            if (dimension == null || !dimension.equals(player.method_37908().method_27983())) {
                return;
            }
            if (player.method_24515().method_10262(pos) > 64.0) {
                return;
            }
            ChestNameData.ChestPos chestPos = new ChestNameData.ChestPos(dimension, pos);
            // The name is stored without checks, so a blank name is kept as given; SortPacket
            // later treats it as unassigned.
            ChestNameData.setChestCategory(chestPos, name);
            // The sync only runs when the player's level is a class_3218.
            if (player.method_37908() instanceof class_3218 serverLevel) {
                ChestSavedData.get(serverLevel).sync();
            }
            // A double chest shares its category with the connected half
            class_2680 state = player.method_37908().method_8320(pos);
            // Only states with the field_10770 property qualify; any value other than field_12569
            // also updates the position offset by method_9758(state).
            if (state.method_28498(class_2281.field_10770)) {
                class_2745 chestType = state.method_11654(class_2281.field_10770);
                if (chestType != class_2745.field_12569) {
                    class_2338 connectedPos = pos.method_10093(class_2281.method_9758(state));
                    ChestNameData.ChestPos connectedChestPos = new ChestNameData.ChestPos(dimension, connectedPos);
                    ChestNameData.setChestCategory(connectedChestPos, name);
                    RenameChestPacket connectedPacket = new RenameChestPacket(dimension, connectedPos, name);
                    // The connected half is broadcast before the requested position, and every
                    // player from method_14571 gets both packets.
                    for (class_3222 p : player.field_13995.method_3760().method_14571()) {
                        ServerPlayNetworking.send(p, connectedPacket);
                    }
                }
            }
            // The sender is included in the broadcast, so every client gets the same category.
            RenameChestPacket broadcastPacket = new RenameChestPacket(dimension, pos, name);
            for (class_3222 p : player.field_13995.method_3760().method_14571()) {
                ServerPlayNetworking.send(p, broadcastPacket);
            }
        });
    }

    private static void handleSortPacket(SortPacket payload, ServerPlayNetworking.Context context) {
        // handleServer likewise runs through execute rather than inside the receiver callback.
        context.server().execute(() -> SortPacket.handleServer(context.player(), payload));
    }
}
