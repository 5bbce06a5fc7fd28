// Stand-in for Minecraft's HandledScreen: centred, draws each slot, closes on the inventory key.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected class_1735 field_2787;
    protected final T field_2797;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        for (class_1735 slot : field_2797.field_7761) {
            method_2385(context, slot);
        }
    }

    protected void method_2385(class_332 context, class_1735 slot) {
        // Draws only the item, not the stack count Minecraft also draws.
        context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return false;
    }
}
