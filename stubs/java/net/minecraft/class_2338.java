// Stand-in for Minecraft's BlockPos.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_2338(int x, int y, int z) {
    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10062() {
        return this;
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10069(direction.offsetX, 0, direction.offsetZ);
    }

    public double method_10262(class_2338 pos) {
        double dx = x - pos.x;
        double dy = y - pos.y;
        double dz = z - pos.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public static Iterable<class_2338> method_10097(class_2338 from, class_2338 to) {
        List<class_2338> box = new ArrayList<>();
        for (int z = Math.min(from.z, to.z); z <= Math.max(from.z, to.z); z++) {
            for (int y = Math.min(from.y, to.y); y <= Math.max(from.y, to.y); y++) {
                for (int x = Math.min(from.x, to.x); x <= Math.max(from.x, to.x); x++) {
                    // A new position each time, unlike Minecraft, which reuses one mutable
                    // position that callers must copy to keep.
                    box.add(new class_2338(x, y, z));
                }
            }
        }
        return box;
    }
}
