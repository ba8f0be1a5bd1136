/*
 * Plays a looping ambient dust-storm sound on the client, tracked in one shared static field.
 * tickAmbient starts an instance when a storm is active above 0.02 intensity and no earlier
 * instance is pending. Each tick stops the sound when there is no player or world, the world lacks
 * the dust-storm tag, or intensity falls, and otherwise eases the volume toward a wind-scaled
 * target.
 */
package dev.galacticraft.mod.client.sounds;

import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.mod.client.render.dimension.duststorm.ClientDustStorms;
import dev.galacticraft.mod.content.GCSounds;
import dev.galacticraft.mod.world.dimension.duststorm.DustStormExposure;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_746;

public class DustStormSound extends class_1101 {
    /**
     * Each tick closes a tenth of the gap, so from 0 toward 0.8 the volume goes 0.08, then 0.152.
     */
    private static final float EASING = 0.1f;

    private static DustStormSound active;

    private DustStormSound(class_310 mc) {
        super(GCSounds.AMBIENT_DUST_STORM, class_3419.field_15252, mc.field_1687.method_8409());
        this.field_5440 = class_1113.class_1114.field_5478;
        this.field_18936 = true;
        this.field_5446 = true;
        this.field_5451 = 0;
        // Starting at zero lets the easing fade the sound in.
        this.field_5442 = 0.0f;
    }

    @Override
    public boolean method_4785() {
        return true;
    }

    public static void tickAmbient() {
        if (!ClientDustStorms.isStormActive() || ClientDustStorms.intensity() <= 0.02f) return;
        // A new instance starts only when none exists or the previous one reports method_4793.
        if (active != null && !active.method_4793()) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        active = new DustStormSound(mc);
        mc.method_1483().method_4873(active);
    }

    @Override
    public void method_16896() {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || !CelestialBodyTags.is(mc.field_1687, CelestialBodyTags.DUST_STORMS)) {
            this.method_24876();
            return;
        }
        float intensity = ClientDustStorms.intensity();
        if (intensity <= 0.02f) {
            this.method_24876();
            return;
        }
        // Intensity 0.5 gives 0.35 + 0.425 = 0.775, and any intensity from about 0.765 up caps at
        // 1.0 before the DustStormExposure.wind factor.
        float target = Math.min(1.0f, 0.35f + intensity * 0.85f)
                * DustStormExposure.wind(mc.field_1687, DustStormExposure.eyeBlock(player));
        // ease toward the target volume
        this.field_5442 += (target - this.field_5442) * EASING;
    }
}
