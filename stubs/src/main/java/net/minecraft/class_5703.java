// Stand-in for Minecraft's SculkSensorBlock, not the real one: a block that makes the sculk sensor's
// block entity, with its vibration listener.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_5703 extends class_2237 {
    private static final MapCodec<class_5703> CODEC = method_54094(class_5703::new);

    public class_5703(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_5703> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_5704(pos, state);
    }
}
