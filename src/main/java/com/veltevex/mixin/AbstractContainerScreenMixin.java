/*
 * Hooks into the class_465 container screen to add widgets and slot highlighting. When init
 * returns, a class_490 screen (the inventory screen, per its comment) gets an 18x18 button that
 * sends a SortPacket. Any other screen outside a fixed exclusion list gets a CategoryEditBox bound
 * to the targeted block, prefilled from ChestNameData. That box is kept in a field so keyPressed
 * can stop the inventory key while the box has focus, and renderSlot tints player-inventory slots
 * 27 to 35 before each slot draws.
 */
package com.veltevex.mixin;

import com.veltevex.ChestNameData;
import com.veltevex.ClientInventoryHandler;
import com.veltevex.SortPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_466;
import net.minecraft.class_471;
import net.minecraft.class_472;
import net.minecraft.class_479;
import net.minecraft.class_481;
import net.minecraft.class_486;
import net.minecraft.class_488;
import net.minecraft.class_489;
import net.minecraft.class_490;
import net.minecraft.class_492;
import net.minecraft.class_7919;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin<T extends class_1703> extends class_437 {

    /**
     * Only field_2776, field_2800 and field_2792 are read here, as the left edge, top edge and
     * width used to place the added widgets.
     */
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;
    @Shadow protected int field_2792;
    @Shadow protected int field_2779;
    @Shadow protected class_1735 field_2787;
    @Shadow @Final protected T field_2797;

    /**
     * Stays null unless init builds a category box, so keyPressed does nothing extra on inventory
     * or excluded screens.
     */
    @Unique private ClientInventoryHandler.CategoryEditBox velteVex$editBox = null;

    protected AbstractContainerScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "init", at = @At("RETURN"))
    private void velteVex$onInit(CallbackInfo ci) {
        // Casting through Object is needed because the mixin class is not statically a class_465
        // subtype, though at runtime this is the target screen.
        class_465<?> screen = (class_465<?>)(Object) this;

        if (screen instanceof class_490) {
            // Envanter ekranı: ⇄ butonu
            class_4185 sortBtn = class_4185.method_46430(class_2561.method_43470("⇄"), button -> {
                // The packet is sent only when the client and its method_1562 result exist, so
                // clicking without a connection does nothing.
                if (this.field_22787 != null && this.field_22787.method_1562() != null) {
                    ClientPlayNetworking.send(new SortPacket());
                }
            }).method_46434(this.field_2776 + this.field_2792 - 22, this.field_2800 + 8, 18, 18)
              .method_46436(class_7919.method_47407(class_2561.method_43470("Üst 2 satırdaki eşyaları etraftaki sandıklara aktarır.")))
              .method_46431();

            this.method_37063(sortBtn);
        } else {
            // Sandık vb. ekranlar
            boolean isNonStorage = screen instanceof class_481
                || screen instanceof class_489
                || screen instanceof class_479
                || screen instanceof class_492
                || screen instanceof class_471
                || screen instanceof class_486
                || screen instanceof class_472
                || screen instanceof class_466
                || screen instanceof class_488;

            // field_1687 must be non-null because its method_27983 value becomes part of the
            // ChestPos key.
            if (!isNonStorage && this.field_22787 != null && this.field_22787.field_1687 != null) {
                if (this.field_22787.field_1765 != null
                    && this.field_22787.field_1765.method_17783() == class_239.class_240.field_1332) {

                    // The cast is safe because the previous check admits only hits of type
                    // field_1332; any other hit leaves no box.
                    class_3965 blockHit = (class_3965) this.field_22787.field_1765;
                    class_2338 pos = blockHit.method_17777();
                    ChestNameData.ChestPos chestPos = new ChestNameData.ChestPos(field_22787.field_1687.method_27983(), pos);
                    // The stored category is passed to the box as its starting text.
                    String currentCat = ChestNameData.getChestCategory(chestPos);

                    int boxWidth = 96;
                    int boxHeight = 14;
                    // Centres the box over the screen width, e.g. field_2776 = 100 and field_2792
                    // = 176 give boxX = 100 + 40 = 140.
                    int boxX = this.field_2776 + (this.field_2792 - boxWidth) / 2;
                    // Sixteen pixels up with a height of 14 leaves a 2-pixel gap above field_2800.
                    int boxY = this.field_2800 - 16;

                    this.velteVex$editBox = new ClientInventoryHandler.CategoryEditBox(
                        this.field_22787, boxX, boxY, boxWidth, boxHeight, chestPos, pos, currentCat);

                    this.method_37063(this.velteVex$editBox);
                }
            }
        }
    }

    /**
     * Injecting at HEAD draws the tint before the slot's own rendering, so the slot's contents
     * paint over it.
     */
    @Inject(method = "renderSlot", at = @At("HEAD"))
    private void velteVex$onRenderSlot(class_332 graphics, class_1735 slot, CallbackInfo ci) {
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            // This is an identity comparison, so only slots backed by the player's own inventory
            // object are tinted.
            if (slot.field_7871 == this.field_22787.field_1724.method_31548()) {
                // Oyuncu envanterinin 27-35 numaralı yuvalarını yarı saydam renkle vurgula
                int slotIndex = slot.method_34266();
                // The inclusive range 27 to 35 covers nine slot indexes.
                if (slotIndex >= 27 && slotIndex <= 35) {
                    graphics.method_25294(
                        slot.field_7873, slot.field_7872,
                        slot.field_7873 + 16, slot.field_7872 + 16,
                        0x20FF0000
                    );
                }
            }
        }
    }

    /**
     * setReturnValue on a cancellable inject also cancels the original keyPressed, so the screen
     * never handles that key.
     */
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void velteVex$onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // Kategori kutusuna yazarken envanter tuşu ekranı kapatmasın
        if (this.velteVex$editBox != null && this.velteVex$editBox.method_25370()) {
            // Only the key bound to field_1822 is stopped; other keys still reach the original
            // handler even while the box has focus.
            if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
                cir.setReturnValue(true);
            }
        }
    }
}
