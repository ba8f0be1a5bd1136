/*
 * Handles arrival in Jupiter's atmosphere through a singleton teleporter type. A player must pass
 * hasEntryShield, and JupiterLanding.prepare must find a spot near the entity's X and Z. Only then
 * is the entity moved, and a player's parked rocket is turned into an arrival vehicle by
 * DestinationArrival. On either failure the method returns without moving the entity.
 */
package dev.galacticraft.mod.content.teleporters;

import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.landable.teleporter.type.CelestialTeleporterType;
import dev.galacticraft.impl.universe.celestialbody.landable.teleporter.config.DefaultCelestialTeleporterConfig;
import dev.galacticraft.mod.content.item.jupiter.JupiterItems;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterLanding;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Arrival logic for Jupiter. Players need an entry shield (creative mode or an
 * Atmospheric Entry Upgrade in the inventory); otherwise a chat message is
 * shown and the arrival is cancelled. The entity is placed above a prepared
 * landing spot.
 */
public final class JupiterCelestialTeleporterType extends CelestialTeleporterType<DefaultCelestialTeleporterConfig> {
    /**
     * The sole instance, since the constructor is private; it binds the default config codec.
     */
    public static final JupiterCelestialTeleporterType INSTANCE = new JupiterCelestialTeleporterType();

    private JupiterCelestialTeleporterType() {
        super(DefaultCelestialTeleporterConfig.CODEC);
    }

    public static boolean hasEntryShield(class_3222 player) {
        // Creative players always pass; others need a stack of the upgrade item somewhere in their
        // inventory.
        return player.method_7337()
                || player.method_31548().method_7379(new class_1799(JupiterItems.ATMOSPHERIC_ENTRY_UPGRADE));
    }

    @Override
    public void onEnterAtmosphere(class_3218 level, class_1297 entity, CelestialBody<?, ?> body, CelestialBody<?, ?> fromBody,
                                  DefaultCelestialTeleporterConfig config) {
        // Only players are checked, so non-player entities go straight to the landing search.
        if (entity instanceof class_3222 player && !hasEntryShield(player)) {
            player.method_43496(
                    class_2561.method_43471("message.galacticraft.jupiter.entry_shield"));
            return;
        }

        Optional<class_2338> landing = JupiterLanding.prepare(
                level, entity.method_23317(), entity.method_23321()
        );
        // When no spot can be prepared the entity stays where it is; only players are told why.
        if (landing.isEmpty()) {
            if (entity instanceof class_3222 player) {
                player.method_43496(
                        class_2561.method_43471("message.galacticraft.jupiter.no_landing")
                );
            }
            return;
        }

        class_2338 spawn = landing.get();
        // Arrival is 18 blocks above the prepared block, capped at 308. A spot at Y 120 gives 138,
        // and one at Y 300 gives 308.
        double y = Math.min(308.0, spawn.method_10264() + 18.0);
        entity.method_48105(level, spawn.method_10263() + 0.5, y, spawn.method_10260() + 0.5,
                NO_RELATIVE_MOVEMENT, -90.0f, 0.0f);
        if (entity instanceof class_3222 player) {
            // Uses the player's position after the move, so the vehicle appears at the new arrival
            // point.
            DestinationArrival.fromStoredRocket(player, player.method_19538());
        }
    }
}
