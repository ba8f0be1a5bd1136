/*
 * Runs an unattended descent whose behaviour depends on a Kind fixed at construction. Each
 * tickInAir call recomputes the synced PARACHUTE and ENTRY_FLAMES flags from altitude and height
 * above ground, then sets the velocity for the kind. onGroundHit clears both flags and then either
 * starts another balloon bounce, counted in the synced BOUNCES value, or calls awardSafeLanding.
 * Only BOUNCES is saved; the flags are rebuilt on the next tickInAir.
 */
package dev.galacticraft.mod.content.entity.vehicle;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_4048;

/**
 * An unattended descent (the landing balloons, the asteroid pods,
 * and the Venus pod): it flies itself down and, for balloons, rides
 * out a few bounces after touching the ground.
 */
public final class AutomaticLanderEntity extends LanderEntity {
    public enum Kind { BALLOONS, ASTEROID_POD, VENUS_POD }

    /**
     * Values are kept in field_6011, with defaults registered in method_5693.
     */
    private static final class_2940<Boolean> PARACHUTE =
            class_2945.method_12791(AutomaticLanderEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> ENTRY_FLAMES =
            class_2945.method_12791(AutomaticLanderEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> BOUNCES =
            class_2945.method_12791(AutomaticLanderEntity.class, class_2943.field_13327);

    private final Kind kind;

    public AutomaticLanderEntity(class_1299<?> type, class_1937 level, Kind kind) {
        super(type, level);
        this.kind = kind;
    }

    public Kind kind() {
        return this.kind;
    }

    public boolean hasParachute() {
        return this.field_6011.method_12789(PARACHUTE);
    }

    public boolean hasEntryFlames() {
        return this.field_6011.method_12789(ENTRY_FLAMES);
    }

    public int bounces() {
        return this.field_6011.method_12789(BOUNCES);
    }

    @Override
    public boolean hasManualControls() {
        return false;
    }

    @Override
    public class_1309 method_5642() {
        return null;
    }

    @Override
    public boolean shouldSpawnParticles() {
        return false;
    }

    @Override
    protected class_243 method_52533(final class_1297 passenger, final class_4048 dimensions, final float scaleFactor) {
        // Returns the same offset for every passenger, whatever its dimensions or scale.
        return new class_243(0.0, 1.5, 0.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(PARACHUTE, false);
        builder.method_56912(ENTRY_FLAMES, false);
        builder.method_56912(BOUNCES, 0);
    }

    @Override
    public void startDescent() {
        super.startDescent();
        // Only the Venus pod is given a fixed starting fall of 2.5.
        if (this.kind == Kind.VENUS_POD) {
            this.method_18800(0.0, -2.5, 0.0);
        }
    }

    @Override
    public void tickInAir() {
        // height is the distance above the heightmap top at this column; venusSky holds at or
        // below y 242 or within 30 blocks of the ground.
        double height = this.method_23318() - this.method_37908().method_8624(class_2902.class_2903.field_13203, this.method_31477(), this.method_31479());
        boolean venusSky = this.method_23318() <= 242.0 || height <= 30.0;
        // The parachute never shows after a bounce; balloons use it at or above y 500 when more
        // than 20 up, and the Venus pod inside venusSky when more than 5 up.
        boolean parachute = this.bounces() == 0 && switch (this.kind) {
            case BALLOONS -> this.method_23318() >= 500.0 && height > 20.0;
            case ASTEROID_POD -> false;
            case VENUS_POD -> height > 5.0 && venusSky;
        };
        this.field_6011.method_12778(PARACHUTE, parachute);
        this.field_6011.method_12778(ENTRY_FLAMES, this.kind == Kind.VENUS_POD && !venusSky);
        // Balloons fall fast until the first bounce, the asteroid pod is
        // capped at a settling speed, and the Venus pod is slowed by drag
        // and, low enough, by its parachute.
        class_243 v = this.method_18798();
        double descent = switch (this.kind) {
            // Before the first bounce, balloons fall at y/50 but never less than 1.2: at y 500
            // that is 10, and at y 60 it is 1.2. After a bounce the speed decays 5% and gains 0.08
            // downward.
            case BALLOONS -> this.bounces() == 0
                    ? -Math.max(1.2, this.method_23318() / 50.0)
                    : v.field_1351 * 0.95 - 0.08;
            // Speeds up by 0.002 per call, capped at 0.7 downward.
            case ASTEROID_POD -> Math.max(-0.7, v.field_1351 - 0.002);
            case VENUS_POD -> {
                // Past 0.7 downward the speed is trimmed 0.6%; inside venusSky it is trimmed again
                // by 0.5%, or only 0.05% within 5 blocks of the ground.
                double d = v.field_1351 - 0.002;
                if (d < -0.7) d *= 0.994;
                if (venusSky) d *= height > 5.0 ? 0.995 : 0.9995;
                yield d;
            }
        };
        this.method_18800(v.field_1352 * 0.95, descent, v.field_1350 * 0.95);
    }

    @Override
    public void onGroundHit() {
        this.field_6011.method_12778(PARACHUTE, false);
        this.field_6011.method_12778(ENTRY_FLAMES, false);
        // Balloons bounce up to 14 times; the 15th hit, and any hit for other kinds, awards the
        // landing.
        if (this.kind == Kind.BALLOONS && this.bounces() < 14) {
            this.field_6011.method_12778(BOUNCES, this.bounces() + 1);
            // The first bounce goes up at 1.2, the second at 0.6 and the 14th at about 0.086, with
            // a third of that sideways in a random direction.
            double bounce = 1.2 / this.bounces();
            double direction = this.field_5974.method_43058() * Math.PI * 2.0;
            this.method_24830(false);
            this.method_18800(Math.cos(direction) * bounce / 3.0, bounce, Math.sin(direction) * bounce / 3.0);
            this.field_6007 = true;
        } else {
            this.awardSafeLanding();
        }
    }

    @Override
    protected void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("Bounces", this.bounces());
    }

    @Override
    protected void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Clamps the count to 0..14, the range onGroundHit keeps.
        this.field_6011.method_12778(BOUNCES, Math.clamp(tag.method_10550("Bounces"), 0, 14));
    }
}
