package dev.galacticraft.mod.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.galacticraft.mod.world.dimension.GCDimensions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.LevelHeightAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(ClientLevel.ClientLevelData.class)
public abstract class ClientLevelDataMixin {
    @ModifyReturnValue(method = "getHorizonHeight", at = @At("RETURN"))
    private double gc$jupiterHasNoVoidHorizon(double horizon, LevelHeightAccessor level) {
        // Moves the horizon 4096 blocks below the minimum build height; for example, a minimum of
        // -64 gives -4160. The void horizon then never shows on Jupiter.
        return level instanceof ClientLevel client && client.dimension().equals(GCDimensions.JUPITER)
                ? level.getMinBuildHeight() - 512 * 8.0
                : horizon;
    }
}
