/*
 * Places an entity arriving at a planet 20 blocks above method_31600, keeping its X, Z, yaw and
 * pitch. Only players whose body config is a PlanetConfig get the extras: the celestial handler
 * supplies a parachest spot and a parachute setting. Parked rocket cargo and fuel from
 * GCServerPlayer go into a parachest at that spot only when some cargo stack is non-empty, and are
 * then cleared. When the handler asks for a parachute, the entity gets a slow descent, zero fall
 * distance and, for players wearing one, an open parachute.
 */
package dev.galacticraft.mod.content.teleporters;

import com.mojang.serialization.Codec;

import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.landable.teleporter.config.CelestialTeleporterConfig;
import dev.galacticraft.api.universe.celestialbody.landable.teleporter.type.CelestialTeleporterType;
import dev.galacticraft.impl.universe.celestialbody.config.PlanetConfig;
import dev.galacticraft.impl.universe.celestialbody.landable.teleporter.config.DefaultCelestialTeleporterConfig;
import dev.galacticraft.mod.attachments.GCServerPlayer;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.ParachestEntity;
import dev.galacticraft.mod.content.item.ParachuteItem;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Planet-atmosphere arrival: non-empty rocket cargo is dropped in a parachest
 * at the planet's chosen spot and the traveller is placed above the world's
 * build limit, falling slowly if the planet uses a parachute.
 */
public class OverworldCelestialTeleporterType<Config extends CelestialTeleporterConfig> extends CelestialTeleporterType<Config> {
    public static final OverworldCelestialTeleporterType<DefaultCelestialTeleporterConfig> INSTANCE = new OverworldCelestialTeleporterType<>(
            DefaultCelestialTeleporterConfig.CODEC
    );

    public OverworldCelestialTeleporterType(Codec<Config> codec) {
        super(codec);
    }

    @Override
    public void onEnterAtmosphere(class_3218 level, class_1297 entity, CelestialBody<?, ?> body, CelestialBody<?, ?> fromBody, Config config) {
        boolean useParachute = false;
        // Non-players and bodies without a PlanetConfig skip both the chest and the parachute, so
        // they keep their current motion after the move.
        if (entity instanceof class_3222 player && body.config() instanceof PlanetConfig planetConfig) {
            class_243 chestSpawn = planetConfig.celestialHandler().getParachestSpawnLocation(level, player, player.method_59922());
            // A null spot means no chest, but the parachute setting below is still read.
            if (chestSpawn != null) {
                GCServerPlayer gcPlayer = GCServerPlayer.get(player);
                class_2371<class_1799> rocketInv = gcPlayer.getRocketStacks();

                boolean rocketInvEmpty = true;
                for (class_1799 stack : rocketInv) {
                    if (!stack.method_7960()) {
                        rocketInvEmpty = false;
                        break;
                    }
                }

                // Fuel travels only with cargo: when every stack is empty no chest is made and the
                // parked fuel stays where it is.
                if (!rocketInvEmpty) {
                    class_1263 invGear = player.galacticraft$getGearInv();
                    class_1767 dyeColor = class_1767.field_7952;
                    for (int i = 0; i < invGear.method_5439(); ++i) {
                        class_1792 thing = invGear.method_5438(i).method_7909();
                        // A parachute without a colour is skipped and the search continues through
                        // later gear slots, falling back to field_7952 if none has one.
                        if (thing instanceof ParachuteItem parachute && parachute.getColor() != null) {
                            dyeColor = parachute.getColor();
                            break;
                        }
                    }

                    ParachestEntity chest = new ParachestEntity(GCEntityTypes.PARACHEST, level, rocketInv, dyeColor, gcPlayer.getFuel());
                    // The chest is built from the list before the list is cleared and the parked
                    // fuel zeroed, then positioned and added to the level.
                    rocketInv.clear();
                    gcPlayer.setFuel(0);
                    chest.method_33574(chestSpawn);
                    level.method_8649(chest);
                }
            }

            useParachute = planetConfig.celestialHandler().useParachute();
        }

        // The new Y is 20 above method_31600 of the level, so a value of 320 gives 340.
        entity.method_48105(
                level,
                entity.method_23317(),
                level.method_31600() + 20.0,
                entity.method_23321(),
                NO_RELATIVE_MOVEMENT,
                entity.method_36454(),
                entity.method_36455()
        );

        // Slow downward motion and zero fall distance apply only when the planet uses a parachute;
        // a player wearing one opens it. Otherwise the entity keeps its current motion.
        if (useParachute) {
            entity.method_18800(0.0, -0.25, 0.0);
            entity.field_6017 = 0;
            if (entity instanceof class_3222 player) {
                class_1263 gear = player.galacticraft$getGearInv();
                // Every parachute slot sets the open flag, so a player with any parachute in gear
                // opens it; without one the flag is left as it was.
                for (int i = 0; i < gear.method_5439(); i++) {
                    if (gear.method_5438(i).method_7909() instanceof ParachuteItem) player.galacticraft$setParachuteOpen(true);
                }
            }
        }
    }
}
