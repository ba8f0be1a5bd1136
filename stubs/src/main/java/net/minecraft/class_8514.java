// Stand-in for Minecraft's VibrationSystem, not the real one: a thing that hears vibrations through
// its user. Its listener hands a vibration to the user at once (the game schedules it and delivers
// it some ticks later), with the distance it travelled.
package net.minecraft;

import java.util.Optional;

public interface class_8514 {
    /** getVibrationUser */
    class_5719 method_51299();

    /** getRedstoneStrengthForDistance: 15 at the listener, falling evenly to 1 at its radius and beyond. */
    static int method_51384(float distance, int radius) {
        return Math.max(1, 15 - (int) Math.floor(15.0 * distance / radius));
    }

    /** User: what a vibration system listens with, and what it does with a vibration. */
    interface class_5719 {
        /** getListenerRadius */
        int method_49797();

        /** getPositionSource */
        class_5716 method_51300();

        /** onReceiveVibration */
        void method_32969(class_3218 level, class_2338 pos, class_6880<class_5712> event, class_1297 sourceEntity, class_1297 projectileOwner, float distance);
    }

    /** Listener: the game event listener of a vibration system. */
    class class_8516 implements class_5714 {
        private final class_8514 system;

        public class_8516(class_8514 system) {
            this.system = system;
        }

        @Override
        public class_5716 method_32946() {
            return this.system.method_51299().method_51300();
        }

        @Override
        public int method_32948() {
            return this.system.method_51299().method_49797();
        }

        @Override
        public boolean method_32947(class_3218 level, class_6880<class_5712> event, class_5712.class_7397 context, class_243 pos) {
            class_5719 user = this.system.method_51299();
            Optional<class_243> at = user.method_51300().method_32956(level);
            if (at.isEmpty()) return false;
            user.method_32969(level, class_2338.method_49638(pos), event, context.comp_713(), null, (float) Math.sqrt(at.get().method_1025(pos)));
            return true;
        }
    }
}
