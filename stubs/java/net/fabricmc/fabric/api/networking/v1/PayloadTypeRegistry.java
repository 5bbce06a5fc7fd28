// Stand-in for Fabric API's PayloadTypeRegistry: a codec per payload id, one registry a direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<class_2540, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<class_2540, T> codec) {
        codecs.put(id, codec);
    }

    // Encodes the payload with its registered codec, and decodes it as the other side does
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transfer(T payload) {
        class_9139<class_2540, T> codec = (class_9139<class_2540, T>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered for this direction");
        }
        class_2540 buf = new class_2540();
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
