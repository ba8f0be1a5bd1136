/*
 * Moves an entity entering a lander body's atmosphere to a point above ground, then hands players
 * to fromStoredRocket at that final position. On an AsteroidChunkGenerator level the target snaps
 * to a nearby large asteroid's centre. DestinationArrival.landingSurface finds or builds the
 * ground, and SpaceTravel.landingHeight turns it into the arrival Y. The type is generic over
 * config with a public constructor; INSTANCE uses the default config codec.
 */
package dev.galacticraft.mod.content.teleporters;

import com.mojang.serialization.Codec;

import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.landable.teleporter.config.CelestialTeleporterConfig;
import dev.galacticraft.api.universe.celestialbody.landable.teleporter.type.CelestialTeleporterType;
import dev.galacticraft.api.vector.BlockVec3;
import dev.galacticraft.impl.universe.celestialbody.landable.teleporter.config.DefaultCelestialTeleporterConfig;
import dev.galacticraft.mod.world.dimension.SpaceTravel;
import dev.galacticraft.mod.world.gen.custom.AsteroidChunkGenerator;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

/**
 * Arrival logic for lander destinations: the entity is placed above the
 * landing surface of its target column (a large asteroid's centre, if there
 * is one nearby) and a player's parked rocket becomes the arrival vehicle.
 */
public class LanderCelestialTeleporterType<Config extends CelestialTeleporterConfig> extends CelestialTeleporterType<Config> {
    public static final LanderCelestialTeleporterType<DefaultCelestialTeleporterConfig> INSTANCE = new LanderCelestialTeleporterType<>(
            DefaultCelestialTeleporterConfig.CODEC
    );

    public LanderCelestialTeleporterType(Codec<Config> codec) {
        super(codec);
    }

    @Override
    public void onEnterAtmosphere(class_3218 level, class_1297 entity, CelestialBody<?, ?> body, CelestialBody<?, ?> fromBody,
                                  Config config) {
        double targetX = entity.method_23317();
        double targetZ = entity.method_23321();

        // Only asteroid-generated levels look for a large asteroid, using the floored block column
        // of the entity; a null result keeps the entity's own X and Z.
        if (level.method_14178().method_12129() instanceof AsteroidChunkGenerator generator) {
            BlockVec3 asteroid = generator.isLargeAsteroidAt(class_3532.method_15357(targetX), class_3532.method_15357(targetZ));
            if (asteroid != null) {
                // Adding 0.5 centres the target on the asteroid's block column.
                targetX = asteroid.x + 0.5;
                targetZ = asteroid.z + 0.5;
            }
        }

        // In the asteroid dimension this call may place a rock platform under an empty column
        // before the entity arrives there. The entity then faces yaw -90 with pitch 45.
        int groundY = DestinationArrival.landingSurface(level, class_3532.method_15357(targetX), class_3532.method_15357(targetZ));
        entity.method_48105(level, targetX,
                SpaceTravel.landingHeight(level.method_27983(), groundY),
                targetZ, NO_RELATIVE_MOVEMENT, -90.0f, 45.0f);
        if (entity instanceof class_3222 player) {
            DestinationArrival.fromStoredRocket(player, player.method_19538());
        }
    }
}
