/*
 * Spawns creatures around players on Mercury. tick runs on one game tick in every INTERVAL and
 * only when the Mercury check, a game rule and the difficulty all allow it; it then hands each
 * player not skipped by method_7325 to populate. populate counts skitters and eels in a box around
 * that player and tops each kind up: skitters land on a surface spot picked by surfaceNear, and
 * one eel goes into lava picked by lavaNear. Every helper draws from the level's shared random
 * source and returns how many entities it added, and populate sums these.
 */
package dev.galacticraft.mod.world.dimension.mercury;

import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.mercury.DuskSkitterEntity;
import dev.galacticraft.mod.content.entity.mercury.MagmaEelEntity;
import dev.galacticraft.mod.world.biome.GCBiomes;

import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3486;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

/**
 * Keeps Mercury populated: small packs of {@link DuskSkitterEntity}s spawn on the
 * surface some distance from each player, and a {@link MagmaEelEntity} spawns in
 * nearby lava for players low enough to reach it.
 *
 * <p>Skitter packs spawned while the sun is well above the horizon start buried.
 */
public final class MercuryFauna {
    static final int INTERVAL = 80;
    static final int SKITTER_CAP = 10;
    static final int EEL_CAP = 3;
    static final double RANGE = 56.0;

    private MercuryFauna() {
    }

    public static void tick(class_3218 level) {
        // Runs only when the time value mod 80 equals 13, for example at 13, 93 and 173.
        if (level.method_8510() % INTERVAL != 13 || !MercurySun.isMercury(level)) return;
        if (!level.method_8450().method_8355(class_1928.field_19390) || level.method_8407() == class_1267.field_5801) return;
        for (class_3222 player : level.method_18456()) {
            if (player.method_7325()) continue;
            populate(level, player);
        }
    }

    /**
     * Returns the total added on this call. It is 0 when both caps are full or no spot is found.
     */
    public static int populate(class_3218 level, class_3222 player) {
        int added = 0;
        class_5819 random = level.field_9229;
        // The player's one-block box is grown by 56 on every side, so it is 113 blocks wide. The
        // caps count only entities inside this box.
        class_238 around = new class_238(player.method_24515()).method_1014(RANGE);
        // The cap only decides whether a pack is tried, so a pack can overshoot it: 9 present plus
        // 4 spawned gives 13.
        if (level.method_18467(DuskSkitterEntity.class, around).size() < SKITTER_CAP) {
            added += spawnSkitterPack(level, player, random);
        }
        // Eels are tried only while the player is below y 24.
        if (player.method_23318() < 24.0
                && level.method_18467(MagmaEelEntity.class, around).size() < EEL_CAP) {
            added += spawnEel(level, player, random);
        }
        return added;
    }

    private static int spawnSkitterPack(class_3218 level, class_3222 player, class_5819 random) {
        // Skitters spawned while the sun is well up (sunHeight > 0.25) start buried
        double sun = MercurySun.sunHeight(level);
        boolean day = sun > 0.25;
        // method_43048(3) yields 0 to 2, so a pack holds 2 to 4 skitters.
        int pack = 2 + random.method_43048(3);
        class_2338 center = surfaceNear(level, player, random);
        if (center == null) return 0;
        int added = 0;
        for (int i = 0; i < pack; i++) {
            // Each member is scattered up to 2 blocks in x and z from the centre. Its y is then
            // re-read from the heightmap, so it stands on its own column's surface.
            class_2338 at = center.method_10069(random.method_43048(5) - 2, 0, random.method_43048(5) - 2);
            at = new class_2338(at.method_10263(), level.method_8624(class_2902.class_2903.field_13203, at.method_10263(), at.method_10260()), at.method_10260());
            if (!DuskSkitterEntity.canSpawnAt(level, at)) continue;
            DuskSkitterEntity skitter = GCEntityTypes.DUSK_SKITTER.method_5883(level);
            // A null entity ends the pack early but keeps the count already spawned.
            if (skitter == null) return added;
            skitter.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, random.method_43057() * 360.0F, 0.0F);
            skitter.method_5943(level, level.method_8404(at), class_3730.field_16459, null);
            if (day) skitter.spawnBuried();
            level.method_8649(skitter);
            added++;
        }
        return added;
    }

    private static int spawnEel(class_3218 level, class_3222 player, class_5819 random) {
        class_2338 lava = lavaNear(level, player, random);
        if (lava == null) return 0;
        MagmaEelEntity eel = GCEntityTypes.MAGMA_EEL.method_5883(level);
        if (eel == null) return 0;
        eel.method_5808(lava.method_10263() + 0.5, lava.method_10264() + 0.2, lava.method_10260() + 0.5, random.method_43057() * 360.0F, 0.0F);
        eel.method_5943(level, level.method_8404(lava), class_3730.field_16459, null);
        level.method_8649(eel);
        return 1;
    }

    private static class_2338 surfaceNear(class_3218 level, class_3222 player, class_5819 random) {
        // Four tries on a ring 24 to 48 blocks from the player. A column is skipped if it fails
        // method_8477, is breathable, lies in the cold trap biome, or is more than 24 blocks above
        // or below the player. If all four tries fail it returns null, and no pack spawns.
        for (int attempt = 0; attempt < 4; attempt++) {
            double angle = random.method_43058() * Math.PI * 2.0;
            double distance = 24.0 + random.method_43058() * 24.0;
            int x = (int) Math.floor(player.method_23317() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.method_23321() + Math.sin(angle) * distance);
            class_2338 column = new class_2338(x, 0, z);
            if (!level.method_8477(column)) continue;
            class_2338 at = new class_2338(x, level.method_8624(class_2902.class_2903.field_13203, x, z), z);
            if (level.isBreathable(at)) continue;
            if (level.method_23753(at).method_40225(GCBiomes.Mercury.MERCURY_COLD_TRAP)) continue;
            if (Math.abs(at.method_10264() - player.method_23318()) > 24.0) continue;
            return at;
        }
        return null;
    }

    private static class_2338 lavaNear(class_3218 level, class_3222 player, class_5819 random) {
        // Six tries, each within 24 blocks horizontally and from 12 below to 4 above the player,
        // since nextInt(17) minus 12 gives -12 to 4.
        for (int attempt = 0; attempt < 6; attempt++) {
            class_2338 at = player.method_24515().method_10069(
                    random.method_43048(49) - 24,
                    random.method_43048(17) - 12,
                    random.method_43048(49) - 24);
            if (!level.method_8477(at)) continue;
            if (!level.method_8316(at).method_15767(class_3486.field_15518)) continue;
            // The block below must also be lava, so the eel is placed where the lava is at least
            // two blocks deep.
            if (!level.method_8316(at.method_10074()).method_15767(class_3486.field_15518)) continue;
            // Spots within 12 blocks of the player are rejected, because 144 is 12 squared.
            if (player.method_5649(at.method_10263(), at.method_10264(), at.method_10260()) <= 144.0) continue;
            // Returns the lower lava block, and spawnEel places the eel 0.2 above its base.
            return at.method_10074();
        }
        return null;
    }
}
