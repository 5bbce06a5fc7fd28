// Stand-in for Minecraft's KeyBinding: a key code, pressed and released by the host.
package net.minecraft;

public class class_304 {
    private final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        // Only the code is kept; Minecraft also keeps name, type and category.
        this.code = code;
    }

    public void method_23481(boolean pressed) {
        if (pressed && !this.pressed) {
            timesPressed++;
        }
        this.pressed = pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == code;
    }
}
