/*
 * Provides a chest-category text box with a suggestion dropdown, and the category localization
 * helper that both screens use. Each text change in CategoryEditBox rebuilds its suggestions,
 * stores the text through ChestNameData.setChestCategory for its chestPos and, while mc.field_1687
 * is non-null, sends a RenameChestPacket with mc.field_1687.method_27983(), the block position and
 * the text. getLocalizedCategory turns a raw key into translated text when a translation exists,
 * and otherwise returns the key unchanged.
 */
package com.veltevex;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1074;
import net.minecraft.class_1109;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;

public class ClientInventoryHandler {

    /**
     * Builds suggestions the same way as CategoryScreen's dropdown, but opens its list above the
     * box, has no delete buttons and plays a sound when a row is picked.
     */
    public static class CategoryEditBox extends class_342 {
        private final class_310 mc;
        private final ChestNameData.ChestPos chestPos;
        private final class_2338 pos;
        private final List<String> rawSuggestions = new ArrayList<>();
        private boolean showDropdown = false;

        public CategoryEditBox(class_310 mc, int x, int y, int width, int height, ChestNameData.ChestPos chestPos, class_2338 pos, String initialValue) {
            super(mc.field_1772, x, y, width, height, class_2561.method_43470(""));
            this.mc = mc;
            this.chestPos = chestPos;
            this.pos = pos;
            this.method_1858(true);
            this.method_1880(20);
            // The initial text is set before the listener is attached, so it is neither stored
            // again nor sent; a null value becomes an empty string.
            this.method_1852(initialValue != null ? initialValue : "");
            // Runs on every change, so each keystroke updates ChestNameData and sends a packet;
            // the send is skipped while mc.field_1687 is null.
            this.method_1863(text -> {
                this.updateSuggestions(text);
                ChestNameData.setChestCategory(chestPos, text);
                if (mc.field_1687 != null) {
                    ClientPlayNetworking.send(new RenameChestPacket(mc.field_1687.method_27983(), pos, text));
                }
            });
        }

        public void updateSuggestions(String input) {
            this.rawSuggestions.clear();

            if (input.trim().isEmpty() || !this.method_25370()) {
                this.showDropdown = false;
                return;
            }

            String query = CategoryManager.normalize(input);
            Set<String> resultSet = new TreeSet<>();

            List<String> baseCategories = List.of("maden", "kitaplar", "nether", "blok", "ahsap", "simya", "alet", "tarim", "yemek", "nadir", "create", "hammadde", "dekor", "islev", "kiziltas", "zirh", "misc");
            for (String cat : baseCategories) {
                // Locale.ROOT keeps the lowercasing independent of the system locale.
                String localized = ClientInventoryHandler.getLocalizedCategory(cat).toLowerCase(Locale.ROOT);
                if (cat.contains(query) || localized.contains(query)) {
                    resultSet.add(cat);
                }
            }

            for (String customCat : CategoryManager.getCustomOverrides().values()) {
                if (CategoryManager.normalize(customCat).contains(query)) {
                    resultSet.add(customCat);
                }
            }

            this.rawSuggestions.addAll(resultSet);
            this.showDropdown = !this.rawSuggestions.isEmpty();
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            if (this.showDropdown && !this.rawSuggestions.isEmpty()) {
                int x = this.method_46426();
                int itemHeight = 12;
                int maxItems = Math.min(this.rawSuggestions.size(), 5);
                int dropHeight = maxItems * itemHeight;

                // The dropdown opens above the box
                int y = this.method_46427() - dropHeight - 2;

                // With 3 suggestions, dropHeight is 36 and the list spans from 38 to 2 pixels
                // above the box; any click inside that area is consumed.
                if (mouseX >= x && mouseX <= x + this.method_25368() && mouseY >= y && mouseY < y + dropHeight) {
                    for (int i = 0; i < maxItems; i++) {
                        int itemY = y + (i * itemHeight);
                        if (mouseY >= itemY && mouseY < itemY + itemHeight) {
                            String selectedRaw = this.rawSuggestions.get(i);
                            String displaySelected = ClientInventoryHandler.getLocalizedCategory(selectedRaw);
                            // Writes the localized text into the box, then plays
                            // class_3417.field_15015 at pitch 1.0 as feedback.
                            this.method_1852(displaySelected);
                            this.showDropdown = false;
                            this.method_25365(true);
                            mc.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                            return true;
                        }
                    }
                    return true;
                }
            }
            return super.method_25402(mouseX, mouseY, button);
        }

        @Override
        public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
            super.method_48579(guiGraphics, mouseX, mouseY, partialTicks);

            // The hint is drawn after super and only while the box is empty, so it shows in place
            // of the text.
            if (this.method_1882().isEmpty()) {
                String hintText = class_2561.method_43471("gui.veltevex.editbox_hint").getString();
                guiGraphics.method_51433(this.mc.field_1772, hintText, this.method_46426() + 4, this.method_46427() + 3, 0x808080, false);
            }

            if (this.method_25370() && this.showDropdown && !this.rawSuggestions.isEmpty()) {
                guiGraphics.method_51448().method_22903();
                // Depth 400 keeps the upward list over nearby widgets; the pop below restores the
                // matrix.
                guiGraphics.method_51448().method_46416(0.0F, 0.0F, 400.0F);

                int x = this.method_46426();
                int width = this.method_25368();
                int itemHeight = 12;
                int maxItems = Math.min(this.rawSuggestions.size(), 5);
                int dropHeight = maxItems * itemHeight;

                int y = this.method_46427() - dropHeight - 2;

                guiGraphics.method_25294(x, y, x + width, y + dropHeight, 0xF01E1E1E);
                guiGraphics.method_25294(x, y, x + width, y + 1, 0xFF373737);
                guiGraphics.method_25294(x, y + dropHeight - 1, x + width, y + dropHeight, 0xFF555555);

                for (int i = 0; i < maxItems; i++) {
                    String rawCat = this.rawSuggestions.get(i);
                    String displayTxt = ClientInventoryHandler.getLocalizedCategory(rawCat);
                    int itemY = y + (i * itemHeight);

                    if (mouseX >= x && mouseX <= x + width && mouseY >= itemY && mouseY < itemY + itemHeight) {
                        guiGraphics.method_25294(x + 1, itemY, x + width - 1, itemY + itemHeight, 0xFF3A3A3A);
                        guiGraphics.method_51433(this.mc.field_1772, displayTxt, x + 4, itemY + 2, 0x55FF55, false);
                    } else {
                        guiGraphics.method_51433(this.mc.field_1772, displayTxt, x + 4, itemY + 2, 0xDDDDDD, false);
                    }
                }
                guiGraphics.method_51448().method_22909();
            }
        }
    }

    /**
     * A null or blank key gives an empty string; otherwise the lowercased key is looked up as
     * "category.veltevex." + key, for example "Maden" becomes "category.veltevex.maden", and with
     * no translation the key is returned with its original case.
     */
    public static String getLocalizedCategory(String catKey) {
        if (catKey == null || catKey.trim().isEmpty()) {
            return "";
        }
        String normalizedKey = catKey.toLowerCase(Locale.ROOT);
        String translationKey = "category.veltevex." + normalizedKey;
        if (class_1074.method_4663(translationKey)) {
            return class_1074.method_4662(translationKey);
        }
        return catKey;
    }
}
