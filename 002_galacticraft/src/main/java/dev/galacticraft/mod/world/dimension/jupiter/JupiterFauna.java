/*
 * Periodically tops up two creature populations around each player in the Jupiter dimension. tick
 * filters passes by level time, dimension and a game rule, then hands each remaining player to
 * populate. populate compares a nearby count of each kind against its cap and calls trySpawn at
 * most once per kind, so one pass adds at most two creatures per player. trySpawn samples up to
 * four spots in a ring around the player and spawns at the first that passes its checks.
 */
package dev.galacticraft.mod.world.dimension.jupiter;

import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.jupiter.CloudRayEntity;
import dev.galacticraft.mod.content.entity.jupiter.StaticJellyEntity;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/** Population tick for the storm populations. Server-side, players nearby only. */
public final class JupiterFauna {
    /**
     * Together with the offset check in tick, passes run only when the level time is 7, 107, 207
     * and so on.
     */
    public static final int INTERVAL = 100;
    public static final int RAY_CAP = 4;
    /**
     * Upper bound only; populate scales it down by local storm activity.
     */
    public static final int JELLY_CAP = 6;

    /**
     * Inclusive y range for jelly spawns; populate clamps the player's band into it.
     */
    public static final int STORM_TOP = 143;
    public static final int STORM_BOTTOM = 64;

    /** Counting ranges around each player. */
    public static final double RAY_RANGE = 96.0;
    public static final double JELLY_RANGE = 64.0;
    /**
     * Any candidate spot with a player closer than this is rejected.
     */
    public static final double MIN_PLAYER_DISTANCE = 16.0;

    private JupiterFauna() {
    }

    public static void tick(class_3218 level) {
        if (level.method_8510() % INTERVAL != 7L) return;
        if (!level.method_27983().equals(GCDimensions.JUPITER)) return;
        if (!level.method_8450().method_8355(class_1928.field_19390)) return;

        for (class_3222 player : level.method_18456()) {
            // Players for whom this check holds get no pass.
            if (player.method_7325()) continue;
            populate(level, player);
        }
    }

    /** @return how many creatures were added. */
    public static int populate(class_3218 level, class_3222 player) {
        int added = 0;

        // Rays drift high, between y=200 and y=255.
        if (count(level, CloudRayEntity.class, player, RAY_RANGE) < RAY_CAP
                && trySpawn(level, GCEntityTypes.CLOUD_RAY, player, 200, 255) != null) {
            added++;
        }

        // Jellies only for players below y=160 and outside peaceful, capped by the local storm activity.
        if (player.method_23318() < 160.0 && level.method_8407() != class_1267.field_5801) {
            // Activity is sampled at y=104 in the player's column. An activity of 0.5 gives
            // round(6 × 0.5) = 3, and one that rounds the cap to 0 blocks jellies, since a count
            // is never below 0.
            int cap = Math.round(JELLY_CAP * JupiterStorms.activity(level,
                    class_2338.method_49637(player.method_23317(), 104.0, player.method_23321())));
            if (count(level, StaticJellyEntity.class, player, JELLY_RANGE) < cap) {
                // Within 20 blocks of the player's own depth, inside the storm band.
                int band = class_3532.method_15340((int) player.method_23318() - 20, STORM_BOTTOM, STORM_TOP);
                // A player at y=100 gets 80..120, at y=150 the band clamps to 130..143, and at
                // y=40 both ends clamp to 64, so jellies appear only at y=64.
                int bandTop = class_3532.method_15340((int) player.method_23318() + 20, STORM_BOTTOM, STORM_TOP);
                if (trySpawn(level, GCEntityTypes.STATIC_JELLY, player, band, bandTop) != null) added++;
            }
        }

        return added;
    }

    private static int count(class_3218 level, Class<? extends class_1308> type, class_3222 player, double range) {
        // The box reaches range blocks from the player's block on every axis, vertical included.
        return level.method_18467(type, new class_238(player.method_24515()).method_1014(range)).size();
    }

    /**
     * Rejection-sample a spot 24-48 blocks out in a random direction, y between the
     * bounds: loaded, no player within 16 blocks, and with room for the creature.
     */
    @Nullable
    private static <T extends class_1308> T trySpawn(class_3218 level, class_1299<T> type, class_3222 player, int minY, int maxY) {
        // An inverted range would make the random bound below zero or negative.
        if (maxY < minY) return null;
        class_5819 random = level.field_9229;
        for (int attempt = 0; attempt < 4; attempt++) {
            double angle = random.method_43058() * Math.PI * 2;
            // Horizontal distance is uniform in 24..48 blocks, so creatures never appear right
            // next to the player.
            double distance = 24 + random.method_43058() * 24;
            class_243 pos = new class_243(
                    player.method_23317() + Math.cos(angle) * distance,
                    minY + random.method_43048(maxY - minY + 1),
                    player.method_23321() + Math.sin(angle) * distance);

            class_2338 blockPos = class_2338.method_49638(pos);
            if (!level.method_8477(blockPos)) continue;
            if (level.method_18459(pos.field_1352, pos.field_1351, pos.field_1350, MIN_PLAYER_DISTANCE, false) != null) continue;
            // The creature's own bounding box at the candidate spot must have room.
            if (!level.method_18026(type.method_58629(pos.field_1352, pos.field_1351, pos.field_1350))) continue;

            T creature = type.method_5883(level);
            // A failed creation ends the whole search rather than trying the remaining attempts.
            if (creature == null) return null;
            creature.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, random.method_43057() * 360f, 0f);
            // The creature is initialised before it is added to the level.
            creature.method_5943(level, level.method_8404(creature.method_24515()), class_3730.field_16459, null);
            level.method_8649(creature);
            return creature;
        }
        // Reached only when all four attempts were rejected.
        return null;
    }
}
