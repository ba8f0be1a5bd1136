package dev.galacticraft.mod.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.galacticraft.mod.world.atmosphere.VibrationAcoustics;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * On celestial bodies, replaces the distance used for the sculk sensor's
 * redstone strength with the perceived distance computed by
 * {@link VibrationAcoustics}.
 */
@Mixin(targets = "net.minecraft.world.level.block.entity.SculkSensorBlockEntity$VibrationUser")
public abstract class SculkSensorVibrationUserMixin {
    @Shadow
    @Final
    protected BlockPos blockPos;

    /**
     * Replaces only argument 0, the distance. The radius argument stays as vanilla passes it.
     */
    @ModifyArg(method = "onReceiveVibration", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/gameevent/vibrations/VibrationSystem;getRedstoneStrengthForDistance(FI)I"), index = 0)
    private float galacticraft$perceivedDistance(float distance, @Local(argsOnly = true) ServerLevel level, @Local(argsOnly = true) BlockPos source) {
        // Ordinary levels keep the vanilla distance.
        if (level.galacticraft$getCelestialBody() == null) return distance;

        int radius = ((VibrationSystem.User) this).getListenerRadius();
        // The sensor's block position is used as both listener position and anchor. The vanilla
        // distance and radius are passed in for the acoustics to adjust.
        return VibrationAcoustics.perceivedDistance(level, source, this.blockPos, this.blockPos, distance, radius);
    }
}
