// Stand-in for Minecraft's MobEffectInstance, not the real one: an effect, for how long and how strong.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effect;
    private final int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffect */
    public class_6880<class_1291> method_5579() {
        return this.effect;
    }

    /** getDuration */
    public int method_5584() {
        return this.duration;
    }
}
