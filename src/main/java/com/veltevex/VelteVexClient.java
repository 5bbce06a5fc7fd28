/*
 * Client-side setup that registers two key bindings, a receiver for rename packets, a per-tick
 * handler and a tooltip callback. Each tick first polls the category binding, which opens
 * CategoryScreen and ends that tick early, then polls the sort binding and sends a SortPacket once
 * per press. The tooltip callback drops lines with either of two exact colors and appends the
 * item's localized category. Rename packets are applied to ChestNameData on the client thread.
 */
package com.veltevex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_5251;

public class VelteVexClient implements ClientModInitializer {
    /**
     * Holds the sort binding's state from the previous tick so a held key sends one packet; it is
     * cleared only when a tick reads the binding as released.
     */
    private static boolean sortKeyPressed = false;

    public static final class_304 SORT_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.veltevex.sort_inventory",
            class_3675.class_307.field_1668,
            82, // Standard key code for 'R'
            "category.veltevex.general"
    ));

    public static final class_304 CATEGORY_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.veltevex.open_category_gui",
            class_3675.class_307.field_1668,
            75, // Standard key code for 'K'
            "category.veltevex.general"
    ));

    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(RenameChestPacket.TYPE,
                (payload, context) -> handleRenamePacket(payload, context));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) {
                return;
            }

            // When this fires, the return skips the sort binding for that tick, so sortKeyPressed
            // keeps its old value.
            if (CATEGORY_KEY.method_1436()) {
                client.method_1507(new CategoryScreen());
                return;
            }

            boolean isPressed = SORT_KEY.method_1434();

            // Send only once per key press
            if (isPressed && !sortKeyPressed) {
                sortKeyPressed = true;
                // With no connection the packet is not sent, but the flag is still set, so the
                // send is not retried while the key stays held.
                if (client.method_1562() != null) {
                    ClientPlayNetworking.send(new SortPacket());
                }
            } else if (!isPressed) {
                sortKeyPressed = false;
            }
        });

        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipType, lines) -> {
            if (stack.method_7960()) {
                return;
            }

            // Remove lines whose text color is one of these two values
            lines.removeIf(component -> {
                class_5251 color = component.method_10866().method_10973();
                // Compares the full 32-bit value, so lines with no color are kept.
                return color != null && (color.method_27716() == 0xFF5555FF || color.method_27716() == 0xFF55FFFF);
            });

            String categoryKey = CategoryManager.getItemCategory(stack);
            // A null or empty key adds no line.
            if (categoryKey != null && !categoryKey.isEmpty()) {
                String displayCategory = ClientInventoryHandler.getLocalizedCategory(categoryKey);
                class_2561 categoryText = class_2561.method_43469("tooltip.veltevex.category", displayCategory)
                        .method_27695(class_124.field_1062, class_124.field_1056);

                // Append to the tooltip lines
                lines.add(categoryText);
            }
        });
    }

    private static void handleRenamePacket(RenameChestPacket payload, ClientPlayNetworking.Context context) {
        // Queues the update onto the client thread, so ChestNameData is changed there rather than
        // on the networking thread.
        context.client().execute(() -> {
            ChestNameData.ChestPos chestPos = new ChestNameData.ChestPos(payload.dimension(), payload.pos());
            ChestNameData.setChestCategory(chestPos, payload.name());
        });
    }
}
