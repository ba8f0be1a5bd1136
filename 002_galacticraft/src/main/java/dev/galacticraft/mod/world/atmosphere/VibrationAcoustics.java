package dev.galacticraft.mod.world.atmosphere;

import dev.galacticraft.mod.mixin.EntityPositionSourceAccessor;

import java.util.function.Predicate;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_5709;
import net.minecraft.class_5716;

/**
 * How far vibrations travel depending on atmospheric density, plus a short path through solid
 * blocks next to the source.
 */
public final class VibrationAcoustics {
    /**
     * Exponent applied to density to get the range multiplier.
     */
    private static final double RANGE_EXPONENT = 0.25;

    /**
     * Squared distance between source and anchor within which a vibration may be carried through
     * solid blocks.
     */
    private static final double MAX_CONTACT_DISTANCE_SQR = 9;

    private VibrationAcoustics() {}

    /** The distance multiplier for a density reading — 0 in a vacuum. */
    public static float rangeMultiplier(float density) {
        float rated = AtmosphericDensity.clamp(density);
        // Fourth root: density 1 gives 1, 16 gives 2, 0.0625 gives 0.5, and the 40 cap gives about
        // 2.51.
        return rated == 0f ? 0f : (float) Math.pow(rated, RANGE_EXPONENT);
    }

    /**
     * The multiplier between two points, taken from the thinner end.
     */
    public static float rangeMultiplier(class_1937 level, class_2338 a, class_2338 b) {
        // The thinner end wins, so a habitat next to vacuum yields 0.
        return rangeMultiplier(Math.min(AtmosphericDensity.at(level, a), AtmosphericDensity.at(level, b)));
    }

    /**
     * The multiplier of the level's open air, never below 1.
     */
    public static float widestMultiplier(class_1937 level) {
        // Upper bound for the pairwise multiplier. at() returns either the dimension density or 1,
        // so max(1, …) covers both cases.
        return Math.max(1f, rangeMultiplier(AtmosphericDensity.of(level)));
    }

    /**
     * Whether a vibration reaches the listener: through the air within the density-scaled radius,
     * or through solid blocks when the source is close to the anchor.
     */
    public static boolean reaches(class_1937 level, class_2338 from, class_2338 to, class_2338 anchor, int radius) {
        // The squared-distance pre-check below avoids the per-position density lookups for far
        // sources.
        double distanceSqr = from.method_10262(to);
        double widest = radius * widestMultiplier(level);
        boolean contact = from.method_10262(anchor) <= MAX_CONTACT_DISTANCE_SQR;
        // Out of reach even for the widest air range, and too far for contact.
        if (distanceSqr > widest * widest && !contact) {
            return false;
        }

        double stretched = radius * rangeMultiplier(level, from, to);
        // && binds tighter than ||, so contact is tried only after the air check fails.
        return distanceSqr <= stretched * stretched
                || contact && conducts(from, anchor, pos -> conductive(level.method_8320(pos)));
    }

    /**
     * The distance the listener perceives: scaled by the air multiplier when carried through the
     * air, or the real distance when carried through solid blocks, whichever is shorter; the given
     * distance if neither applies.
     */
    public static float perceivedDistance(class_1937 level, class_2338 from, class_2338 to, class_2338 anchor,
            float distance, int radius) {
        float best = Float.MAX_VALUE;
        float multiplier = rangeMultiplier(level, from, to);
        // A multiplier of 0 is skipped to avoid dividing by zero. Example: distance 8 with
        // multiplier 2 reads as 4, and radius 8 allows air up to 16.
        if (multiplier > 0f && distance <= radius * multiplier) {
            best = distance / multiplier;
        }

        // Contact is considered only when it beats the air reading, that is, when the multiplier
        // is below 1 or air failed.
        if (distance < best && from.method_10262(anchor) <= MAX_CONTACT_DISTANCE_SQR
                && conducts(from, anchor, pos -> conductive(level.method_8320(pos)))) {
            best = distance;
        }

        // MAX_VALUE marks that neither path applied.
        return best == Float.MAX_VALUE ? distance : best;
    }

    /**
     * The block a listener is anchored at; for an entity position source the source's Y offset is
     * taken off first.
     */
    public static class_2338 anchor(class_5716 source, class_243 listener) {
        // For class_5709 sources the Y offset is subtracted before the position is floored to a
        // block.
        if (source instanceof class_5709) {
            return class_2338.method_49637(
                    listener.field_1352,
                    listener.field_1351 - ((EntityPositionSourceAccessor) source).galacticraft$getYOffset(),
                    listener.field_1350);
        }

        return class_2338.method_49638(listener);
    }

    /** Whether a block carries a vibration by contact. */
    public static boolean conductive(class_2680 state) {
        // Air and blocks in the class_3481.field_38835 tag do not conduct.
        return !state.method_26215() && !state.method_26164(class_3481.field_38835);
    }

    /**
     * Whether the source block, or the block below it, carries the vibration to the anchor through
     * solid blocks.
     */
    public static boolean conducts(class_2338 from, class_2338 to, Predicate<class_2338> solid) {
        // The block below is also tried, so a source standing on a block conducts through the
        // floor.
        return carries(from, to, solid) || carries(from.method_10074(), to, solid);
    }

    /**
     * Whether a solid carrier within two steps of the anchor reaches it: directly when adjacent,
     * otherwise through a solid block next to the anchor in the carrier's direction.
     */
    private static boolean carries(class_2338 from, class_2338 to, Predicate<class_2338> solid) {
        int dx = from.method_10263() - to.method_10263();
        int dy = from.method_10264() - to.method_10264();
        int dz = from.method_10260() - to.method_10260();
        // Step count along the axes. Example: a carrier at anchor + (1,1,0) needs solid at anchor
        // + (1,0,0) or anchor + (0,1,0).
        int axes = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
        if (axes > 2 || !solid.test(from)) {
            return false;
        }

        // For the same or an adjacent block, the solid carrier alone suffices; the anchor itself
        // is never tested.
        if (axes <= 1) {
            return true;
        }

        return dx != 0 && solid.test(to.method_10069(Integer.signum(dx), 0, 0))
                || dy != 0 && solid.test(to.method_10069(0, Integer.signum(dy), 0))
                || dz != 0 && solid.test(to.method_10069(0, 0, Integer.signum(dz)));
    }
}
