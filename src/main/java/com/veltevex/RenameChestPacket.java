/*
 * Carries a dimension key, a block position and a label as a network payload with its own type id.
 * The codec writes the three fields in that order and reads them back in the same order, so
 * changing one side means changing the other.
 */
package com.veltevex;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RenameChestPacket(class_5321<class_1937> dimension, class_2338 pos, String name) implements class_8710 {
    public static final class_8710.class_9154<RenameChestPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("veltevex", "rename_chest_packet"));

    public static final class_9139<class_2540, RenameChestPacket> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_44116(value.dimension());
                buf.method_10807(value.pos());
                // A null name is encoded as an empty string, so the receiver gets an empty name
                // rather than null.
                buf.method_10814(value.name() == null ? "" : value.name());
            },
            buf -> new RenameChestPacket(
                    buf.method_44112(class_7924.field_41223),
                    buf.method_10811(),
                    buf.method_19772()
            )
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
