// Stand-in for Minecraft's PacketByteBuf: written, then read from the start.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuffer buf = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public void method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // Length is a 4-byte int here, not a VarInt as in Minecraft, and no length limit is
        // checked.
        buf.putInt(bytes.length).put(bytes);
    }

    public String method_19772() {
        byte[] bytes = new byte[readInt()];
        buf.get(readerIndex, bytes);
        readerIndex += bytes.length;
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void method_10807(class_2338 pos) {
        buf.putInt(pos.x()).putInt(pos.y()).putInt(pos.z());
    }

    public class_2338 method_10811() {
        return new class_2338(readInt(), readInt(), readInt());
    }

    public void method_44116(class_5321<?> key) {
        method_10814(key.method_29177().toString());
    }

    public <T> class_5321<T> method_44112(class_5321<? extends class_2378<T>> registryRef) {
        return class_5321.method_29179(registryRef, class_2960.method_60654(method_19772()));
    }

    private int readInt() {
        int value = buf.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }
}
