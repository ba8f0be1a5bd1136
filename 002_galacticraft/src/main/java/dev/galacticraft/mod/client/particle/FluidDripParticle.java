package dev.galacticraft.mod.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.jetbrains.annotations.Nullable;

/**
 * A drop of a fluid: a dripping drop hangs still under its block, then falls as the falling drop
 * of its fluid; a falling drop falls until it lands, where it is gone.
 */
public class FluidDripParticle extends class_4003 {
    private final @Nullable class_2400 fallsAs;

    protected FluidDripParticle(class_638 level, double x, double y, double z, class_4002 sprites, @Nullable class_2400 fallsAs) {
        super(level, x, y, z);
        this.fallsAs = fallsAs;
        this.field_3844 = fallsAs == null ? 1.0F : 0.0F;
        this.field_3847 = fallsAs == null ? 200 : 40;
        this.method_18140(sprites);
    }

    @Override
    public void method_3070() {
        if (this.fallsAs != null && this.field_3866 >= this.field_3847) {
            this.field_3851.method_8406(this.fallsAs, this.field_3874, this.field_3854, this.field_3871, 0.0, 0.0, 0.0);
        }
        super.method_3070();
        if (this.fallsAs == null && this.field_3845) {
            this.method_3085();
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
    }

    /** Makes the dripping drops of a fluid (which fall as {@code fallsAs}), or its falling drops (null). */
    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;
        private final @Nullable class_2400 fallsAs;

        protected Provider(class_4002 sprites, @Nullable class_2400 fallsAs) {
            this.sprites = sprites;
            this.fallsAs = fallsAs;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double dx, double dy, double dz) {
            return new FluidDripParticle(level, x, y, z, this.sprites, this.fallsAs);
        }
    }
}
