package dev.galacticraft.mod.mixin;

import dev.galacticraft.mod.world.atmosphere.VibrationAcoustics;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.gameevent.EuclideanGameEventListenerRegistry;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * On celestial bodies, a vibration listener only gets a postable position when
 * {@link VibrationAcoustics} reports that the sound reaches it; otherwise the
 * event is not delivered. Other listeners and levels pass through untouched.
 */
@Mixin(EuclideanGameEventListenerRegistry.class)
public abstract class EuclideanGameEventListenerRegistryMixin {
    /**
     * Runs at HEAD. For vibration listeners on a celestial body it always sets the return value,
     * so vanilla's own position check is skipped there.
     */
    @Inject(method = "getPostableListenerPosition", at = @At("HEAD"), cancellable = true)
    private static void galacticraft$hearThroughTheAir(ServerLevel level, Vec3 eventPos, GameEventListener listener, CallbackInfoReturnable<Optional<Vec3>> cir) {
        if (!(listener instanceof VibrationSystem.Listener)) return;
        var celestialBody = level.galacticraft$getCelestialBody();
        // A null celestial body means an ordinary level, so vanilla handles the event.
        if (celestialBody == null) return;

        Optional<Vec3> listenerPos = listener.getListenerSource().getPosition(level);
        // A listener with no position cannot hear. Its empty result is returned as is, without
        // asking the acoustics.
        if (listenerPos.isEmpty()) {
            cir.setReturnValue(listenerPos);
            return;
        }

        // Both ends are snapped to block coordinates for the acoustics check.
        BlockPos source = BlockPos.containing(eventPos);
        BlockPos at = BlockPos.containing(listenerPos.get());
        BlockPos anchor = VibrationAcoustics.anchor(listener.getListenerSource(), listenerPos.get());
        // An empty result means the event is not delivered to this listener.
        cir.setReturnValue(VibrationAcoustics.reaches(level, source, at, anchor, listener.getListenerRadius())
                ? listenerPos : Optional.empty());
    }
}
