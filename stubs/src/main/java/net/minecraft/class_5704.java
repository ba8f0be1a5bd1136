// Stand-in for Minecraft's SculkSensorBlockEntity, not the real one: a sculk sensor's block entity,
// whose vibration listener hears game events through its VibrationUser; it keeps the redstone
// signal of the last vibration it received.
package net.minecraft;

import java.util.Optional;

public class class_5704 extends class_2586 implements class_5714.class_8513<class_8514.class_8516>, class_8514 {
    private final class_8514.class_5719 user;
    private final class_8514.class_8516 listener;
    private int signal;

    public class_5704(class_2338 pos, class_2680 state) {
        // The stand-in has no block entity types for the game's own blocks.
        super(null, pos, state);
        this.user = new class_8241(pos);
        this.listener = new class_8514.class_8516(this);
    }

    @Override
    public class_8514.class_8516 method_51358() {
        return this.listener;
    }

    @Override
    public class_8514.class_5719 method_51299() {
        return this.user;
    }

    /** The redstone signal of the last vibration received, 0 before any (the game keeps it in the sensor's block state). */
    public int signal() {
        return this.signal;
    }

    /** VibrationUser: listens from the middle of the sensor's block, within 8 blocks. */
    public class class_8241 implements class_8514.class_5719 {
        /** blockPos */
        protected final class_2338 field_44617;
        private final class_5716 positionSource;

        public class_8241(class_2338 pos) {
            this.field_44617 = pos;
            this.positionSource = level -> Optional.of(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5));
        }

        @Override
        public int method_49797() {
            return 8;
        }

        @Override
        public class_5716 method_51300() {
            return this.positionSource;
        }

        @Override
        public void method_32969(class_3218 level, class_2338 pos, class_6880<class_5712> event, class_1297 sourceEntity, class_1297 projectileOwner, float distance) {
            class_5704.this.signal = class_8514.method_51384(distance, this.method_49797());
        }
    }
}
