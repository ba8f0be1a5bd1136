/*
 * Turns a player's parked rocket cargo and fuel, held in GCServerPlayer, into something in the
 * destination world. fromStoredRocket hands them to spawn, which picks a parachest plus free fall
 * or a lander variant by dimension. returnParkedCargo and dropParkedCargoAtStation first move
 * parked fuel onto a rocket item through foldParkedFuelIntoRocket. fromStoredRocket,
 * returnParkedCargo and dropParkedCargoAtStation all clear the parked cargo list once they are
 * done. landingSurface and crewOffset are standalone position helpers for callers choosing an
 * arrival point.
 */
package dev.galacticraft.mod.content.teleporters;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.mod.attachments.GCServerPlayer;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.ParachestEntity;
import dev.galacticraft.mod.content.entity.vehicle.LanderEntity;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.content.item.ParachuteItem;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import net.minecraft.class_1297;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * Server-side helpers for arriving at a destination. Rocket cargo and fuel
 * parked in {@link GCServerPlayer} become a lander or a parachest on arrival,
 * and the parked data is cleared.
 */
public final class DestinationArrival {
    private DestinationArrival() {
    }

    /** Surface height of a column; on the asteroid an empty column gets a small rock platform. */
    public static int landingSurface(class_3218 level, int x, int z) {
        int y = level.method_8624(class_2902.class_2903.field_13203, x, z);

        // An empty column's heightmap reads as the world's lowest Y, so only asteroid columns with
        // nothing in them fall through to build a platform; every other case returns the heightmap
        // value unchanged.
        if (!level.method_27983().equals(GCDimensions.ASTEROID) || y > level.method_31607()) {
            return y;
        }

        // The platform height is 128 clamped to one above the bottom and one below method_31600.
        // For example, bottom -64 and top 320 give 128, while a top of 100 gives 99.
        y = Math.clamp(128L, level.method_31607() + 1, level.method_31600() - 1);
        // Fills a 5x5 square one block below the returned height, centred on the column and
        // replacing only air, so an entity placed at y stands on rock.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                class_2338 pos = new class_2338(x + dx, y - 1, z + dz);
                if (level.method_22347(pos)) {
                    level.method_8501(pos, GCBlocks.ASTEROID_ROCK.method_9564());
                }
            }
        }
        return y;
    }

    /**
     * Lays crew members out on a grid three wide with 4-block spacing on X and Z. Index 4 gives
     * (4, 0, 4) and index 5 gives (8, 0, 4).
     */
    public static class_243 crewOffset(int index) {
        return new class_243((index % 3) * 4.0, 0.0, (index / 3) * 4.0);
    }

    /**
     * Spawns the arrival vehicle from the player's parked rocket cargo and
     * fuel, then clears them.
     */
    public static class_1297 fromStoredRocket(class_3222 player, class_243 landing) {
        GCServerPlayer stored = GCServerPlayer.get(player);
        // spawn runs before the parked data is cleared, so it receives the full cargo list and
        // fuel amount.
        class_1297 vehicle = spawn(player, landing, stored.getRocketStacks(), stored.getFuel());
        stored.getRocketStacks().clear();
        stored.setFuel(0L);
        return vehicle;
    }

    /** Returns parked rocket cargo to the player's inventory; fuel goes into a rocket item where possible. */
    public static void returnParkedCargo(class_3222 player) {
        GCServerPlayer stored = GCServerPlayer.get(player);
        // Leftover fuel is what no fuel-less rocket item could take; it is written back at the end
        // so it stays parked.
        long fuel = foldParkedFuelIntoRocket(stored);
        for (class_1799 stack : stored.getRocketStacks()) {
            // Empty slots are skipped; every other parked stack is offered to the player's
            // inventory.
            if (!stack.method_7960()) {
                player.method_31548().method_7398(stack.method_7972());
            }
        }
        stored.getRocketStacks().clear();
        stored.setFuel(fuel);
    }

    /**
     * Drops the parked rocket cargo and fuel in a parachest above the station.
     * If there is no floor under the drop point, the parked cargo is returned
     * to the player instead.
     */
    public static void dropParkedCargoAtStation(class_3222 player, class_2338 station) {
        // The drop point is 27 blocks above the station block and centred on it, so station (10,
        // 64, -5) gives (11.5, 91.0, -3.5).
        class_243 drop = class_243.method_49273(station, 1.5, 27.0, 1.5);
        // With no collidable block anywhere below the drop point nothing is spawned, and the
        // parked items go to the player through returnParkedCargo.
        if (!hasFloorBelow(player.method_51469(), class_2338.method_49638(drop))) {
            returnParkedCargo(player);
            return;
        }

        GCServerPlayer stored = GCServerPlayer.get(player);
        // Fuel is folded first so a fuel-less rocket in the cargo carries it; only the remainder
        // becomes the chest's separate fuel.
        long fuel = foldParkedFuelIntoRocket(stored);
        class_2371<class_1799> cargo = stored.getRocketStacks();
        // A chest is spawned only when there is something to carry; with all stacks empty and no
        // leftover fuel the parked data is simply cleared.
        if (fuel > 0L || cargo.stream().anyMatch(stack -> !stack.method_7960())) {
            ParachestEntity chest = new ParachestEntity(GCEntityTypes.PARACHEST,
                    player.method_51469(), cargo, parachuteColor(player), fuel);
            chest.method_33574(drop);
            // Throwing here happens before the clear below, so the cargo stays parked if the chest
            // cannot be added.
            if (!player.method_51469().method_8649(chest)) {
                throw new IllegalStateException("Could not spawn station parachest");
            }
        }
        cargo.clear();
        stored.setFuel(0L);
    }

    /**
     * Walks straight down from the start block, inclusive, to the world's bottom row and reports
     * whether any block has a non-empty collision shape. An all-air column returns false.
     */
    private static boolean hasFloorBelow(class_3218 level, class_2338 from) {
        class_2338.class_2339 pos = from.method_25503();
        while (pos.method_10264() >= level.method_31607()) {
            if (!level.method_8320(pos).method_26220(level, pos).method_1110()) {
                return true;
            }
            pos.method_10100(0, -1, 0);
        }
        return false;
    }

    private static long foldParkedFuelIntoRocket(GCServerPlayer stored) {
        long fuel = stored.getFuel();
        // Store the parked fuel on the first rocket item that has no fuel component.
        for (class_1799 stack : stored.getRocketStacks()) {
            // Once fuel reaches zero the condition fails, and rockets that already carry a fuel
            // component are passed over. For example, 1000 parked fuel with stacks [dirt, fuelled
            // rocket, bare rocket] puts 1000 on the bare rocket and returns 0.
            if (fuel > 0L && stack.method_31574(GCItems.ROCKET)
                    && !stack.method_57826(GCDataComponents.ROCKET_FUEL)) {
                stack.method_57379(GCDataComponents.ROCKET_FUEL, fuel);
                fuel = 0L;
            }
        }
        // Returns the untouched amount when no rocket item qualified, otherwise 0.
        return fuel;
    }

    /**
     * Only the first parachute in the gear inventory counts; field_7952 is used when that
     * parachute has no colour or none is worn.
     */
    private static class_1767 parachuteColor(class_3222 player) {
        for (int i = 0; i < player.galacticraft$getGearInv().method_5439(); i++) {
            if (player.galacticraft$getGearInv().method_5438(i).method_7909() instanceof ParachuteItem parachute) {
                return parachute.getColor() != null ? parachute.getColor() : class_1767.field_7952;
            }
        }
        return class_1767.field_7952;
    }

    /**
     * Builds the arrival at landing from the given cargo and fuel without clearing them, leaving
     * cleanup to the caller. For field_25179 the player free-falls with a parachest nearby and the
     * player itself is returned; elsewhere a lander is spawned and the player rides it.
     */
    public static class_1297 spawn(class_3222 player, class_243 landing, class_2371<class_1799> cargo, long storedFuel) {
        class_3218 level = player.method_51469();
        class_5321<class_1937> destination = level.method_27983();

        if (destination.equals(class_1937.field_25179)) {
            class_1767 color = class_1767.field_7952;
            boolean equippedParachute = false;
            // Only the first parachute found decides both the open flag and the colour; a
            // parachute without colour keeps field_7952.
            for (int i = 0; i < player.galacticraft$getGearInv().method_5439(); i++) {
                class_1792 item = player.galacticraft$getGearInv().method_5438(i).method_7909();
                if (item instanceof ParachuteItem parachute) {
                    equippedParachute = true;
                    if (parachute.getColor() != null) {
                        color = parachute.getColor();
                    }
                    break;
                }
            }
            // The chest is skipped when there is no fuel and every cargo stack is empty; otherwise
            // it appears 3 blocks along X and 2 below the landing point.
            if (storedFuel > 0L || cargo.stream().anyMatch(stack -> !stack.method_7960())) {
                ParachestEntity chest = new ParachestEntity(GCEntityTypes.PARACHEST,
                        level, cargo, color, storedFuel);
                chest.method_33574(landing.method_1031(3.0, -2.0, 0.0));
                if (!level.method_8649(chest)) {
                    throw new IllegalStateException("Could not spawn arrival parachest");
                }
            }
            // Dismounts before moving, then clears fall distance, opens the parachute only if gear
            // holds one, and sets a slow downward velocity.
            player.method_5848();
            player.method_5859(landing.field_1352, landing.field_1351, landing.field_1350);
            player.field_6017 = 0.0f;
            player.galacticraft$setParachuteOpen(equippedParachute);
            player.method_18800(0.0, -0.25, 0.0);
            player.field_6037 = true;
            return player;
        }

        // Chooses the lander variant by destination: Mars gets landing balloons, the asteroid an
        // entry pod, Venus its own entry pod, and any other dimension the plain lander.
        LanderEntity lander = destination.equals(GCDimensions.MARS)
                ? GCEntityTypes.LANDING_BALLOONS.method_5883(level)
                : destination.equals(GCDimensions.ASTEROID)
                ? GCEntityTypes.ENTRY_POD.method_5883(level)
                : destination.equals(GCDimensions.VENUS)
                ? GCEntityTypes.VENUS_ENTRY_POD.method_5883(level)
                : new LanderEntity(GCEntityTypes.LANDER, level);

        // Cargo, position (with the player's yaw and level pitch) and descent are all set before
        // the entity is added to the level.
        lander.loadCargo(cargo, storedFuel);
        lander.method_5808(landing.field_1352, landing.field_1351, landing.field_1350, player.method_36454(), 0.0f);
        lander.startDescent();

        if (!level.method_8649(lander)) {
            throw new IllegalStateException("Could not spawn arrival lander");
        }

        // The player is mounted only after the lander is in the level, and the force flag mounts
        // them even where normal riding checks would refuse.
        player.method_5873(lander, true);
        return lander;
    }
}
