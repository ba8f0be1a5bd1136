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
 * A column of volcanic ash. Each particle rises from the vent, peeling away from the column's
 * axis, and spreads outward and drifts with the wind once it stops rising.
 * <ul>
 *   <li><b>Fade-in opacity:</b> particles spawn invisible and ramp up to full opacity over the
 *   first tenth of their life, then fade out again towards the end.</li>
 *   <li><b>Shading:</b> each particle is tinted from a shade of a base colour; hot particles
 *   start incandescent and cool towards that shade.</li>
 * </ul>
 * Particles grow from their start size to their end size over their lifetime.
 */
public class VolcanicPlumeParticle extends class_4003 {
    /** Drift with the prevailing wind once a particle stops rising. */
    public static final double WIND = 0.0015;

    /** The incandescent colour of a particle just vented from the vent. */
    private static final float[] HOT = {1.0f, 0.52f, 0.22f};

    private float startSize;
    private float endSize;
    private float opacity = 0.85f;

    /** The vertical line the particle rose along (roughly the vent). */
    private double axisX;
    private double axisZ;

    /** How fast a particle peels away from the column. */
    private double spreadSpeed = 0.0012;

    /** Ticks over which a particle cools from its incandescent spawn colour. */
    private int hotTicks;

    /** The particle's own resting shade; hot particles cool toward this. */
    private float shadeR;
    private float shadeG;
    private float shadeB;

    protected VolcanicPlumeParticle(class_638 world, double x, double y, double z,
                                    double dx, double dy, double dz, class_4002 sprites) {
        // Zero velocity goes to the base constructor and the real velocity is set right after, so
        // the spawn velocity is used exactly as given.
        super(world, x, y, z, 0.0, 0.0, 0.0);
        this.field_3852 = dx;
        this.field_3869 = dy;
        this.field_3850 = dz;

        this.field_28786 = 0.99f;
        this.field_3844 = 0.0f;
        this.field_3862 = false;
        // Lifetime is 220 to 379 ticks.
        this.field_3847 = 220 + this.field_3840.method_43048(160);

        this.axisX = x;
        this.axisZ = z;

        // Start size is 2.5 to 4.5, and the end size is 3 to 4.5 times that; a start of 3.0 grows
        // to between 9.0 and 13.5.
        this.startSize = 2.5f + this.field_3840.method_43057() * 2.0f;
        this.endSize = this.startSize * (3.0f + this.field_3840.method_43057() * 1.5f);

        // Spawn transparent; the tick ramps opacity up and then back down over the
        // particle's life, so the cloud fades in softly and fades out again.
        shade(0.22f + this.field_3840.method_43057() * 0.12f, 1.12f, 1.0f, 0.9f);
        // shade() also sets the colour, but alpha stays 0 until the first tick computes it.
        this.field_3841 = 0.0f;

        this.method_18140(sprites);
    }

    /**
     * Tints the particle to one shade of a base colour: {@code brightness} scales the whole
     * thing, then {@code rb}/{@code gb}/{@code bb} lighten (>1) or darken (<1) each channel.
     */
    public VolcanicPlumeParticle shade(float brightness, float rb, float gb, float bb) {
        // Multipliers above 1 can push a channel past 1, so each is capped; with brightness 0.3
        // and rb 1.12, red is 0.336.
        this.shadeR = Math.min(1.0f, brightness * rb);
        this.shadeG = Math.min(1.0f, brightness * gb);
        this.shadeB = Math.min(1.0f, brightness * bb);
        this.field_3861 = this.shadeR;
        this.field_3842 = this.shadeG;
        this.field_3859 = this.shadeB;
        return this;
    }

    /** Sets the vertical line the particle rises along. */
    public VolcanicPlumeParticle axis(double x, double z) {
        this.axisX = x;
        this.axisZ = z;
        return this;
    }

    /** Starts the particle at its incandescent colour and cools it to its shade over {@code ticks}. */
    public VolcanicPlumeParticle hot(int ticks) {
        this.hotTicks = ticks;
        // A zero or negative tick count leaves the shade colour in place, and tick() never enters
        // its cooling branch.
        if (ticks > 0) {
            this.field_3861 = HOT[0];
            this.field_3842 = HOT[1];
            this.field_3859 = HOT[2];
        }
        return this;
    }

    /** Sets the start size and the growth multiplier, and the lifetime. */
    public VolcanicPlumeParticle size(float start, float growth, int lifetime) {
        this.startSize = start;
        this.endSize = start * growth;
        // This lifetime also scales the fade and growth curves, because both divide age by it.
        this.field_3847 = lifetime;
        return this;
    }

    /** Sets how fast the particle peels away from the column, its drag, and its opacity. */
    public VolcanicPlumeParticle spread(double speed, float drag, float opacity) {
        this.spreadSpeed = speed;
        this.field_28786 = drag;
        this.opacity = opacity;
        return this;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        float fade = (float) this.field_3866 / (float) this.field_3847;
        // Alpha ramps up linearly until a tenth of the lifetime, then falls off quadratically to 0
        // at death. With opacity 0.85: fade 0.05 gives about 0.42, fade 0.1 about 0.84, fade 0.5
        // about 0.64.
        this.field_3841 = Math.min(1.0f, fade * 10.0f) * (1.0f - fade * fade) * this.opacity;

        double ox = this.field_3874 - this.axisX;
        double oz = this.field_3871 - this.axisZ;
        double hyp = Math.sqrt(ox * ox + oz * oz);

        // The direction is picked again on every tick that the particle stays within 0.05 of the
        // axis.
        if (hyp < 0.05) {
            // Too close to the axis to know which way it leaned; pick a random direction.
            double angle = this.field_3840.method_43058() * Math.PI * 2.0;
            ox = Math.cos(angle);
            oz = Math.sin(angle);
            hyp = 1.0;
        }

        // A vertical speed above 0.08 counts as still rising.
        if (this.field_3869 > 0.08) {
            // Still rising: it peels off horizontally. No wind yet.
            this.field_3852 += ox / hyp * this.spreadSpeed;
            this.field_3850 += oz / hyp * this.spreadSpeed;
        } else {
            // Stopped rising: push it sideways and let the prevailing wind carry the cloud.
            if (this.spreadSpeed > 0.0) {
                // Each tick keeps 92% of the vertical speed, so the upward motion dies away.
                this.field_3869 *= 0.92;
                this.field_3852 += ox / hyp * this.spreadSpeed * 3.0;
                this.field_3850 += oz / hyp * this.spreadSpeed * 3.0;
            }
            this.field_3852 += WIND;
        }

        // Cool from the hot spawn colour to the resting shade.
        if (this.field_3866 < this.hotTicks) {
            // Squaring t keeps the particle near its hot colour early and cools it faster later;
            // halfway through, it is only 25% of the way to its shade.
            float t = (float) this.field_3866 / (float) this.hotTicks;
            t = t * t;
            this.field_3861 = HOT[0] + (this.shadeR - HOT[0]) * t;
            this.field_3842 = HOT[1] + (this.shadeG - HOT[1]) * t;
            this.field_3859 = HOT[2] + (this.shadeB - HOT[2]) * t;
        } else {
            this.field_3861 = this.shadeR;
            this.field_3842 = this.shadeG;
            this.field_3859 = this.shadeB;
        }
    }

    @Override
    protected int method_3068(float partialTick) {
        // While hot, raise the light level to a glow that fades back to world light
        // by the time the particle has cooled.
        int sampled = super.method_3068(partialTick);
        if (this.field_3866 >= this.hotTicks) {
            return sampled;
        }

        // The glow falls linearly from light level 15 at spawn to 0 when cooling ends, and each
        // half of the packed light value keeps the larger of the sampled and glow levels.
        float fade = 1.0f - (this.field_3866 + partialTick) / Math.max(1, this.hotTicks);
        int hot = (int) (fade * 15.0f);
        int blockHot = hot << 4;
        int block = Math.max(sampled & 0xFFFF, blockHot);
        int sky = Math.max((sampled >> 16) & 0xFFFF, blockHot);
        return (sky << 16) | block;
    }

    @Override
    public float method_18132(float partialTick) {
        // The square root front-loads growth: at half the lifetime the particle has covered about
        // 71% of its growth. Progress is capped at 1 so the size never passes endSize.
        float progress = Math.min(1.0f, (this.field_3866 + partialTick) / this.field_3847);
        return this.startSize + (this.endSize - this.startSize) * (float) Math.sqrt(progress);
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
            return new VolcanicPlumeParticle(world, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
