/*
 * Registers the sort, lock and category key mappings held in VelteVexClient on the mod event bus,
 * on the physical client only.
 */
package com.veltevex;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = "veltevex", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class VelteVexClientModEvents {

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        // Registra as teclas do mod
        event.register(VelteVexClient.SORT_KEY);
        event.register(VelteVexClient.LOCK_KEY);
        event.register(VelteVexClient.CATEGORY_KEY);
    }
}
