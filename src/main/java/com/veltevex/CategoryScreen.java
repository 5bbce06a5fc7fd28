/*
 * Lets the user search every item in the registry class_7923.field_41178, pick one from a six-row
 * scrolling list, and set or clear that item's category override through CategoryManager. Typing
 * in searchBox lowercases the query, resets scrollOffset and rebuilds filteredItems. The wheel
 * handler, click handler and render method then all read the same scrollOffset and filteredItems,
 * and they use matching offsets from the screen centre so that the hit areas line up with the
 * drawn rows. selectItem keeps selectedStack, selectedItemId and the category box text in step,
 * and the inner DropdownEditBox lists matching category keys under that box.
 */
package com.veltevex;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class CategoryScreen extends class_437 {
    /**
     * Stored lowercased, so the contains checks in updateFilteredItems compare it against a
     * lowercased name and id and ignore case.
     */
    private String searchQuery = "";
    private class_342 searchBox;
    private DropdownEditBox categoryBox;

    /**
     * method_25426 auto-selects the first filtered item only while selectedStack.method_7960() is
     * true, so this starting value decides whether that happens.
     */
    private class_1799 selectedStack = class_1799.field_8037;
    /**
     * Registry id of the selected item, used as the override key; while it is empty the Save and
     * Reset buttons do nothing.
     */
    private String selectedItemId = "";

    /**
     * Index in filteredItems of the top visible row; method_25401 keeps it between 0 and size
     * minus 6, and each search change resets it to 0.
     */
    private int scrollOffset = 0;
    private List<class_1792> filteredItems = new ArrayList<>();

    public CategoryScreen() {
        super(class_2561.method_43471("gui.veltevex.category_title"));
    }

    @Override
    protected void method_25426() {
        // Every widget and panel is placed by offset from the centre; for example, a 400 by 300
        // screen gives centerX 200, centerY 150 and a search box at (80, 70).
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        this.searchBox = new class_342(this.field_22793, centerX - 120, centerY - 80, 115, 16, class_2561.method_43470(""));
        this.searchBox.method_1880(50);
        this.searchBox.method_47404(class_2561.method_43471("gui.veltevex.search_hint"));
        // The scroll position is reset before refiltering so that a shorter result list is not
        // shown from an offset past its end.
        this.searchBox.method_1863(text -> {
            this.searchQuery = text.toLowerCase();
            this.scrollOffset = 0;
            updateFilteredItems();
        });
        this.method_37063(this.searchBox);

        this.categoryBox = new DropdownEditBox(centerX + 10, centerY - 2, 110, 16);
        this.categoryBox.method_1880(30);
        this.method_37063(this.categoryBox);

        // Saves the trimmed box text as the override for the selected item; a blank box writes the
        // same empty string that the reset button writes.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.veltevex.save"), (btn) -> {
            if (!selectedItemId.isEmpty()) {
                CategoryManager.setCustomOverride(selectedItemId, categoryBox.method_1882().trim());
            }
        }).method_46434(centerX + 10, centerY + 52, 52, 20).method_46431());

        // Clears the override, then reloads the box from getItemCategory so that it shows whatever
        // category now applies without the override.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.veltevex.reset_default"), (btn) -> {
            if (!selectedItemId.isEmpty()) {
                CategoryManager.setCustomOverride(selectedItemId, "");
                if (!selectedStack.method_7960()) {
                    categoryBox.method_1852(CategoryManager.getItemCategory(selectedStack));
                }
            }
        }).method_46434(centerX + 68, centerY + 52, 52, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.veltevex.close"), (btn) -> {
            this.method_25419();
        }).method_46434(centerX - 35, centerY + 86, 70, 20).method_46431());

        // The list is built once at start, and the first entry is picked only if nothing is
        // selected, which leaves an existing selectedStack as it is.
        updateFilteredItems();
        if (!filteredItems.isEmpty() && selectedStack.method_7960()) {
            selectItem(new class_1799(filteredItems.get(0)));
        }
    }

    /**
     * Walks the registry in its own order and keeps an item if the query is empty or is contained
     * in the item's lowercased method_7848 name or its registry id string; for example, the query
     * "oak" keeps any item whose id contains "oak".
     */
    private void updateFilteredItems() {
        filteredItems.clear();
        for (class_1792 item : class_7923.field_41178) {
            String name = item.method_7848().getString().toLowerCase();
            String id = class_7923.field_41178.method_10221(item).toString().toLowerCase();
            if (searchQuery.isEmpty() || name.contains(searchQuery) || id.contains(searchQuery)) {
                filteredItems.add(item);
            }
        }
    }

    /**
     * The id is taken from the stack's item rather than the stack, so it matches the key that
     * updateFilteredItems and the Save button use.
     */
    private void selectItem(class_1799 stack) {
        this.selectedStack = stack;
        this.selectedItemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        String currentCat = CategoryManager.getItemCategory(stack);
        this.categoryBox.method_1852(currentCat);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        // These bounds are the list background that method_25394 draws, so the wheel scrolls the
        // list only while the pointer is over it.
        int leftBack = centerX - 122;
        int rightBack = centerX - 5;
        int topBack = centerY - 58;
        int bottomBack = centerY + 78;

        if (mouseX >= leftBack && mouseX <= rightBack && mouseY >= topBack && mouseY <= bottomBack) {
            // A negative scrollY moves down one row, up to size minus 6 so the last item stays on
            // the bottom row; with 10 items the offset stops at 4, which shows items 4 to 9, and
            // with six or fewer items it never rises above 0.
            if (scrollY < 0) {
                if (scrollOffset < filteredItems.size() - 6) {
                    scrollOffset++;
                }
            } else if (scrollY > 0) {
                if (scrollOffset > 0) {
                    scrollOffset--;
                }
            }
            // Returns true for any wheel event inside the list, even at either end, so the event
            // is not passed on to super.
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int startX = centerX - 120;
        int startY = centerY - 56;

        // Rows start 21 pixels apart with a 20-pixel hit area; a click at centerY - 14 falls in
        // row i = 2 (centerY - 14 to centerY + 6) and selects index scrollOffset + 2.
        for (int i = 0; i < 6; i++) {
            int index = scrollOffset + i;
            if (index < filteredItems.size()) {
                int itemY = startY + (i * 21);
                // The pixel line at itemY + 20 belongs to no row, so a click on the gap between
                // two rows falls through to super.
                if (mouseX >= startX && mouseX <= centerX - 7 && mouseY >= itemY && mouseY < itemY + 20) {
                    class_1792 item = filteredItems.get(index);
                    selectItem(new class_1799(item));
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Left empty, so the only backdrop is the translucent full-screen fill that method_25394 draws
     * itself.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x99000000);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        drawBox(guiGraphics, centerX - 130, centerY - 100, centerX + 130, centerY + 115, 0xFF4A4A4A, 0xFF373737);
        guiGraphics.method_51439(this.field_22793, this.field_22785, centerX - 120, centerY - 92, 0xA0A0A0, false);

        int leftBack = centerX - 122;
        int rightBack = centerX - 5;
        int topBack = centerY - 58;
        int bottomBack = centerY + 78;
        drawBox(guiGraphics, leftBack, topBack, rightBack, bottomBack, 0xFF373737, 0xFF282828);

        int startX = centerX - 120;
        int startY = centerY - 55;

        // Draws the same six rows that the click handler tests, each with a highlight under the
        // pointer, a framed item icon and a name.
        for (int i = 0; i < 6; i++) {
            int index = scrollOffset + i;
            if (index < filteredItems.size()) {
                class_1792 item = filteredItems.get(index);
                class_1799 stack = new class_1799(item);
                int itemY = startY + (i * 21);

                if (mouseX >= startX && mouseX <= centerX - 7 && mouseY >= itemY && mouseY < itemY + 20) {
                    guiGraphics.method_25294(startX, itemY, centerX - 7, itemY + 20, 0x40FFFFFF);
                }

                drawBox(guiGraphics, startX + 2, itemY + 1, startX + 20, itemY + 19, 0xFF282828, 0xFF1A1A1A);
                guiGraphics.method_51427(stack, startX + 3, itemY + 2);

                String itemName = stack.method_7964().getString();
                // Names over 14 characters are cut to their first 12 plus "..", so the result is
                // again 14 characters long; the selected-item label below uses 12 and 10 the same
                // way.
                if (itemName.length() > 14) {
                    itemName = itemName.substring(0, 12) + "..";
                }
                guiGraphics.method_51433(this.field_22793, itemName, startX + 24, itemY + 6, 0xE0E0E0, false);
            }
        }

        int rightPanelLeft = centerX + 2;
        int rightPanelRight = centerX + 122;
        drawBox(guiGraphics, rightPanelLeft, centerY - 58, rightPanelRight, centerY + 78, 0xFF373737, 0xFF282828);

        if (!selectedStack.method_7960()) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.veltevex.selected_item"), rightPanelLeft + 8, centerY - 50, 0xA0A0A0, false);

            drawBox(guiGraphics, rightPanelLeft + 8, centerY - 38, rightPanelLeft + 26, centerY - 20, 0xFF1E1E1E, 0xFF101010);
            guiGraphics.method_51427(selectedStack, rightPanelLeft + 9, centerY - 37);

            String selectedName = selectedStack.method_7964().getString();
            if (selectedName.length() > 12) {
                selectedName = selectedName.substring(0, 10) + "..";
            }
            guiGraphics.method_51433(this.field_22793, selectedName, rightPanelLeft + 32, centerY - 32, 0xFFFFFF, false);

            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.veltevex.current_category"), rightPanelLeft + 8, centerY - 16, 0xA0A0A0, false);
            String catKey = CategoryManager.getItemCategory(selectedStack);
            // An empty key or "misc" / "diğer" (in any case) is drawn in the first colour, and any
            // other key in the second.
            int catColor = (catKey.isEmpty() || catKey.equalsIgnoreCase("misc") || catKey.equalsIgnoreCase("diğer")) ? 0xFF5555 : 0x55FF55;
            String displayCatStr = catKey.isEmpty() ? class_2561.method_43471("gui.veltevex.none").getString() : ClientInventoryHandler.getLocalizedCategory(catKey);
            // The value is drawn at the label's start plus its measured width plus 4 pixels, so it
            // always sits just after the label, whatever the label's translated length.
            int labelWidth = this.field_22793.method_27525(class_2561.method_43471("gui.veltevex.current_category"));
            guiGraphics.method_51433(this.field_22793, displayCatStr, rightPanelLeft + 12 + labelWidth, centerY - 16, catColor, false);
        }

        // super runs last, so the added widgets, including the dropdown, are drawn over the
        // panels.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Fills the rectangle and then draws a one-pixel border just inside each of its four edges in
     * borderColor.
     */
    private void drawBox(class_332 guiGraphics, int x1, int y1, int x2, int y2, int bgColor, int borderColor) {
        guiGraphics.method_25294(x1, y1, x2, y2, bgColor);
        guiGraphics.method_25294(x1, y1, x2, y1 + 1, borderColor);
        guiGraphics.method_25294(x1, y1, x1 + 1, y2, borderColor);
        guiGraphics.method_25294(x1, y2 - 1, x2, y2, borderColor);
        guiGraphics.method_25294(x2 - 1, y1, x2, y2, borderColor);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * A non-static inner class, because it uses the enclosing screen's field_22793; its listener
     * recomputes the suggestions on each text change.
     */
    private class DropdownEditBox extends class_342 {
        private List<String> rawSuggestions = new ArrayList<>();
        private boolean showDropdown = false;

        public DropdownEditBox(int x, int y, int width, int height) {
            super(CategoryScreen.this.field_22793, x, y, width, height, class_2561.method_43470(""));
            this.method_1863(this::updateSuggestions);
        }

        private void updateSuggestions(String input) {
            this.rawSuggestions.clear();

            // Blank input, or method_25370() being false, clears and hides the list.
            if (input.trim().isEmpty() || !this.method_25370()) {
                this.showDropdown = false;
                return;
            }

            // The input is normalized with CategoryManager.normalize; base keys are tested raw and
            // by their lowercased localized name, and custom values by their normalized form.
            String query = CategoryManager.normalize(input);
            // A TreeSet sorts the results and drops duplicates, so a custom value equal to a base
            // key is listed once.
            Set<String> resultSet = new TreeSet<>();

            // Geçerli orijinal anahtar kelimeleri topla
            List<String> baseCategories = List.of("maden", "kitaplar", "nether", "blok", "ahsap", "simya", "alet", "tarim", "yemek", "nadir", "create", "hammadde", "dekor", "islev", "kiziltas", "zirh", "misc");
            for (String cat : baseCategories) {
                String localized = ClientInventoryHandler.getLocalizedCategory(cat).toLowerCase();
                if (cat.contains(query) || localized.contains(query)) {
                    resultSet.add(cat);
                }
            }

            // Özel tanımlamalarda geçiyorsa sete ekle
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
                // The list opens 2 pixels below the box and shows at most 5 rows of 12 pixels
                // each, which matches the layout in method_48579.
                int y = this.method_46427() + this.method_25364() + 2;
                int itemHeight = 12;

                for (int i = 0; i < Math.min(this.rawSuggestions.size(), 5); i++) {
                    int itemY = y + (i * itemHeight);
                    int itemWidth = this.method_25368();

                    if (mouseX >= x && mouseX <= x + itemWidth && mouseY >= itemY && mouseY < itemY + itemHeight) {
                        String selectedRaw = this.rawSuggestions.get(i);

                        // Eğer tıklanan bir CustomOverride ise ve X butonuna (sağ uç kesiti) tıklandıysa silme yap!
                        if (mouseX >= x + itemWidth - 14 && CategoryManager.getCustomOverrides().containsValue(selectedRaw)) {
                            // Removes every override whose value equals the clicked one ignoring
                            // case, so all items mapped to that category lose their override; the
                            // suggestions are then rebuilt from the current text.
                            CategoryManager.getCustomOverrides().values().removeIf(v -> v.equalsIgnoreCase(selectedRaw));
                            this.updateSuggestions(this.method_1882());
                            return true;
                        }

                        // The box receives the localized text, not the raw key, so a following
                        // Save stores that localized string as the override.
                        String displaySelected = ClientInventoryHandler.getLocalizedCategory(selectedRaw);
                        this.method_1852(displaySelected);
                        this.showDropdown = false;
                        this.method_25365(true);
                        return true;
                    }
                }
            }
            return super.method_25402(mouseX, mouseY, button);
        }

        @Override
        public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
            super.method_48579(guiGraphics, mouseX, mouseY, partialTicks);

            if (this.method_25370() && this.showDropdown && !this.rawSuggestions.isEmpty()) {
                guiGraphics.method_51448().method_22903();
                // Raises the drawing depth to 300 between the push and the pop, so the list draws
                // over the widgets drawn before it.
                guiGraphics.method_51448().method_46416(0.0F, 0.0F, 300.0F);

                int x = this.method_46426();
                int y = this.method_46427() + this.method_25364() + 2;
                int width = this.method_25368();
                int itemHeight = 12;
                int maxItems = Math.min(this.rawSuggestions.size(), 5);
                int dropHeight = maxItems * itemHeight;

                guiGraphics.method_25294(x, y, x + width, y + dropHeight, 0xF01E1E1E);
                guiGraphics.method_25294(x, y, x + width, y + 1, 0xFF373737);
                guiGraphics.method_25294(x, y, x + 1, y + dropHeight, 0xFF373737);
                guiGraphics.method_25294(x, y + dropHeight - 1, x + width, y + dropHeight, 0xFF555555);
                guiGraphics.method_25294(x + width - 1, y, x + width, y + dropHeight, 0xFF555555);

                for (int i = 0; i < maxItems; i++) {
                    String rawCat = this.rawSuggestions.get(i);
                    String displayTxt = ClientInventoryHandler.getLocalizedCategory(rawCat);
                    int itemY = y + (i * itemHeight);
                    boolean isCustom = CategoryManager.getCustomOverrides().containsValue(rawCat);

                    if (mouseX >= x && mouseX <= x + width && mouseY >= itemY && mouseY < itemY + itemHeight) {
                        guiGraphics.method_25294(x + 1, itemY, x + width - 1, itemY + itemHeight, 0xFF3A3A3A);
                        guiGraphics.method_51433(CategoryScreen.this.field_22793, displayTxt, x + 4, itemY + 2, 0x55FF55, false);
                        if (isCustom) {
                            int xBtnX = x + width - 12;
                            // The delete hover zone starts at x + width - 14, the same threshold
                            // the click handler uses to delete.
                            boolean hoverX = mouseX >= xBtnX - 2 && mouseX <= x + width && mouseY >= itemY && mouseY < itemY + itemHeight;
                            if (hoverX) {
                                guiGraphics.method_25294(xBtnX - 2, itemY + 1, x + width - 2, itemY + itemHeight - 1, 0x66FF0000);
                            }
                            guiGraphics.method_51433(CategoryScreen.this.field_22793, "x", xBtnX, itemY + 2, hoverX ? 0xFF2222 : 0xFF5555, false);
                        }
                    } else {
                        guiGraphics.method_51433(CategoryScreen.this.field_22793, displayTxt, x + 4, itemY + 2, 0xDDDDDD, false);
                        if (isCustom) {
                            guiGraphics.method_51433(CategoryScreen.this.field_22793, "x", x + width - 12, itemY + 2, 0xFF5555, false);
                        }
                    }
                }
                guiGraphics.method_51448().method_22909();
            }
        }
    }
}
