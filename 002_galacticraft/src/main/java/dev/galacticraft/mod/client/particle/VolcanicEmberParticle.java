package dev.galacticraft.mod.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.jetbrains.annotations.NotNull;

/**
 * A glowing ember of lava, thrown up by a fountain or shed by a lava bomb. It flies off as thrown,
 * falls back, and cools from yellow to a dull red as it fades out. It glows at full light.
 */
public class VolcanicEmberParticle extends class_4003 {
    protected VolcanicEmberParticle(class_638 world, double x, double y, double z,
                                    double dx, double dy, double dz, class_4002 sprites) {
        super(world, x, y, z, dx, dy, dz);
        this.field_3844 = 1.0f;
        this.field_28786 = 0.98f;
        this.field_3847 = 40 + this.field_3840.method_43048(20);
        this.field_3861 = 1.0f;
        this.field_3842 = 0.8f;
        this.field_3859 = 0.3f;
        this.method_18140(sprites);
    }

    /** Sets how many ticks the ember lives. */
    public VolcanicEmberParticle life(int ticks) {
        this.field_3847 = ticks;
        return this;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        float t = (float) this.field_3866 / (float) this.field_3847;
        // Green and blue drain as the ember cools, leaving red; it fades out over its last half.
        this.field_3842 = 0.8f * (1.0f - t);
        this.field_3859 = 0.3f * (1.0f - t);
        this.field_3841 = Math.min(1.0f, 2.0f * (1.0f - t));
    }

    @Override
    protected int method_3068(float partialTick) {
        // full block and sky light
        return 15 << 20 | 15 << 4;
    }

    @NotNull
    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z,
                                     double dx, double dy, double dz) {
            return new VolcanicEmberParticle(world, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
