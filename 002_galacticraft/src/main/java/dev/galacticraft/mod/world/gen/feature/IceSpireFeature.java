package dev.galacticraft.mod.world.gen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;

public class IceSpireFeature extends Feature<BlockStateConfiguration> {
    private final TagKey<Block> ground;

    public IceSpireFeature(TagKey<Block> ground) {
        super(BlockStateConfiguration.CODEC);
        this.ground = ground;
    }

    @Override
    public boolean place(FeaturePlaceContext<BlockStateConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos pos = context.origin();

        while (level.isEmptyBlock(pos) && pos.getY() > level.getMinBuildHeight() + 2) pos = pos.below();
        // The descent stops two blocks above the build floor. If it found only air, the block here
        // is not ground and placement fails.
        BlockState below = level.getBlockState(pos);
        if (!below.is(this.ground) && !below.is(BlockTags.ICE)) return false;

        int height = 5 + random.nextInt(6); // 5-10 blocks tall
        // One spire in ten grows 8..16 more, up to 26 tall.
        if (random.nextInt(10) == 0) height += 8 + random.nextInt(9);
        // Example: a height of 8 gives a base of 2.0..2.6, and from a height of 13 up the 3.2 cap
        // always applies.
        float base = Math.min(3.2F, height / 4.0F + random.nextFloat() * 0.6F);
        // The lean is under 0.15 blocks per layer, so a 26-tall spire drifts at most about 3.9
        // blocks at its tip.
        float leanX = (random.nextFloat() - 0.5F) * 0.3F;
        float leanZ = (random.nextFloat() - 0.5F) * 0.3F;
        BlockState ice = (context.config()).state;
        int reach = Mth.ceil(base) + 1;

        // Layers -2 and -1 sink into the ground at full radius. From layer 0 up, the radius tapers
        // to 0.4 at the top.
        for (int y = -2; y <= height; y++) {
            float t = Math.max(0, y) / (float) height;
            float radius = base * (float) Math.pow(1.0F - t, 0.85) + 0.4F;
            float cx = leanX * Math.max(0, y);
            float cz = leanZ * Math.max(0, y);
            placeLayer(level, random, pos, ice, y, radius, cx, cz, reach);
        }
        return true;
    }

    private void placeLayer(WorldGenLevel level, RandomSource random, BlockPos pos, BlockState ice, int y, float radius, float cx, float cz, int reach) {
        for (int dx = -reach - 2; dx <= reach + 2; dx++) {
            for (int dz = -reach - 2; dz <= reach + 2; dz++) {
                float distance = Mth.sqrt((dx - cx) * (dx - cx) + (dz - cz) * (dz - cz));
                if (distance > radius) continue;
                // Only layers above ground lose about a third of their rim cells, which gives the
                // rough edge.
                if (distance > radius - 0.7F && y > 0 && random.nextInt(3) == 0) continue;

                // The +1 puts layer 0 directly above the ground block, so layer -1 is the ground
                // block itself.
                BlockPos at = pos.offset(dx, y + 1, dz);
                BlockState existing = level.getBlockState(at);
                if (canReplace(existing, y)) {
                    this.setBlock(level, at, ice);
                }
            }
        }
    }

    private boolean canReplace(BlockState existing, int y) {
        // Below the surface only ground or ice is replaced, and above it only air, so the spire
        // never overwrites other blocks.
        return y < 0 ? (existing.is(this.ground) || existing.is(BlockTags.ICE)) : existing.isAir();
    }
}
