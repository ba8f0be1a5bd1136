package dev.galacticraft.mod.compat.map;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.api.event.RocketEvents;
import dev.galacticraft.api.rocket.entity.Rocket;
import dev.galacticraft.mod.network.s2c.LandingSitePayload;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

/**
 * Pings a rocket's landing site to every client aboard when it lands.
 *
 * <p>Any {@link Rocket} that is an entity and for which {@link dev.galacticraft.api.event.RocketEvents#LANDED}
 * fires gets its crew notified.
 */
public final class LandingSites {
    private LandingSites() {
    }

    public static void init() {
        RocketEvents.LANDED.register(rocket -> {
            // Only rockets that are entities have a crew to notify; any other rocket is ignored.
            if (rocket instanceof class_1297 entity) {
                notifyCrew(entity);
            }
        });
    }

    /** Sends the vehicle's current position to every player currently riding it. */
    public static void notifyCrew(class_1297 vehicle) {
        // Nothing is sent when the level's field_9236 flag is set.
        if (vehicle.method_37908().field_9236) {
            return;
        }
        for (class_1297 passenger : vehicle.method_5685()) {
            // Non-player passengers are skipped. Every player aboard receives the same block
            // position, taken from the vehicle at send time.
            if (passenger instanceof class_3222 player) {
                NetworkManager.sendToPlayer(player, new LandingSitePayload(vehicle.method_24515()));
            }
        }
    }
}
