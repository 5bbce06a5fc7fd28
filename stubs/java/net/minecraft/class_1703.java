// Stand-in for Minecraft's ScreenHandler: a slot for each index of each inventory, nine to a row.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();

    public class_1703(class_1263... inventories) {
        for (class_1263 inventory : inventories) {
            for (int i = 0; i < inventory.method_5439(); i++) {
                int n = field_7761.size();
                field_7761.add(new class_1735(inventory, i, 8 + n % 9 * 18, 18 + n / 9 * 18));
            }
        }
    }

    // The client shares the server's inventories here, so there is nothing to send
    public void method_7623() {}
}
