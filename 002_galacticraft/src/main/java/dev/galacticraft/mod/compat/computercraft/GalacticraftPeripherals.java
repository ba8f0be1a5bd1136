/*
 * Exposes machine, oxygen sealer, bubble distributor and launch controller block entities to
 * ComputerCraft computers as generic peripheral sources. register hands one instance of each
 * source to the ComputerCraft API. After that, each @LuaFunction method becomes callable on any
 * peripheral whose block entity matches the method's first parameter type. Every function is
 * marked mainThread, so ComputerCraft runs it on the server thread and the methods can read and
 * change block entities directly. The sources hold no state of their own; each call works only on
 * the block entity passed in.
 */
package dev.galacticraft.mod.compat.computercraft;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.GenericPeripheral;
import dan200.computercraft.api.peripheral.PeripheralType;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.LaunchControllerBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.OxygenBubbleDistributorBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.OxygenSealerBlockEntity;
import dev.galacticraft.mod.content.block.special.launchpad.LaunchPadBlockEntity;
import dev.galacticraft.mod.content.entity.vehicle.CargoRocketEntity;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * ComputerCraft peripherals for the space machines, registered as {@link GenericPeripheral}
 * sources.
 */
public final class GalacticraftPeripherals {
    private GalacticraftPeripherals() {
    }

    /**
     * Registers the four sources independently, so their order does not matter.
     */
    public static void register() {
        ComputerCraftAPI.registerGenericSource(new Machine());
        ComputerCraftAPI.registerGenericSource(new Sealer());
        ComputerCraftAPI.registerGenericSource(new BubbleDistributor());
        ComputerCraftAPI.registerGenericSource(new LaunchController());
    }

    /** The common surface of every {@link MachineBlockEntity}. */
    public static final class Machine implements GenericPeripheral {
        @Override
        public String id() {
            // Each source's id is how ComputerCraft tells generic sources apart, so the four ids
            // here must differ.
            return "galacticraft:machine";
        }

        @Override
        public PeripheralType getType() {
            // ofAdditional adds galacticraft_machine as an extra type rather than replacing the
            // peripheral's main type, so scripts can test for it while other sources on the same
            // block still apply.
            return PeripheralType.ofAdditional("galacticraft_machine");
        }

        @LuaFunction(mainThread = true)
        public String getMachineStatus(MachineBlockEntity machine) {
            // The status text depends on both the machine state and its redstone mode, and
            // getString flattens it to a plain string for Lua.
            return machine.getState().getStatusText(machine.getRedstoneMode()).getString();
        }

        @LuaFunction(mainThread = true)
        public boolean isMachineActive(MachineBlockEntity machine) {
            return machine.isActive();
        }

        @LuaFunction(mainThread = true)
        public String getRedstoneMode(MachineBlockEntity machine) {
            // Returns the string from method_15434 rather than an enum value, so scripts compare
            // names.
            return machine.getRedstoneMode().method_15434();
        }

        @LuaFunction(mainThread = true)
        public long getMachineEnergy(MachineBlockEntity machine) {
            // Energy and capacity are separate calls, so a script derives the fill fraction
            // itself; for example, 2500 of 10000 gives 0.25.
            return machine.energyStorage().getAmount();
        }

        @LuaFunction(mainThread = true)
        public long getMachineEnergyCapacity(MachineBlockEntity machine) {
            return machine.energyStorage().getCapacity();
        }
    }

    /** The oxygen sealer's seal state. */
    public static final class Sealer implements GenericPeripheral {
        @Override
        public String id() {
            return "galacticraft:oxygen_sealer";
        }

        @Override
        public PeripheralType getType() {
            return PeripheralType.ofAdditional("galacticraft_oxygen_sealer");
        }

        @LuaFunction(mainThread = true)
        public boolean isSealed(OxygenSealerBlockEntity sealer) {
            return sealer.isSealed();
        }
    }

    /** The bubble distributor's current and target size. */
    public static final class BubbleDistributor implements GenericPeripheral {
        @Override
        public String id() {
            return "galacticraft:bubble_distributor";
        }

        @Override
        public PeripheralType getType() {
            return PeripheralType.ofAdditional("galacticraft_bubble_distributor");
        }

        @LuaFunction(mainThread = true)
        public double getBubbleSize(OxygenBubbleDistributorBlockEntity distributor) {
            return distributor.getSize();
        }

        @LuaFunction(mainThread = true)
        public int getBubbleTargetSize(OxygenBubbleDistributorBlockEntity distributor) {
            return distributor.getTargetSize();
        }

        @LuaFunction(mainThread = true)
        public void setBubbleTargetSize(OxygenBubbleDistributorBlockEntity distributor, int size) throws LuaException {
            // Only the lower bound is checked here: 0 or a negative size raises a Lua error before
            // anything is stored, and any upper limit is left to setTargetSize.
            if (size < 1) throw new LuaException("Bubble size must be at least 1");
            distributor.setTargetSize(size);
            distributor.method_5431();
        }
    }

    /**
     * The launch controller: set the route, inspect the rocket docked on the connected launch
     * pad, and launch it from the computer.
     */
    public static final class LaunchController implements GenericPeripheral {
        @Override
        public String id() {
            return "galacticraft:launch_controller";
        }

        @Override
        public PeripheralType getType() {
            return PeripheralType.ofAdditional("galacticraft_launch_controller");
        }

        @LuaFunction(mainThread = true)
        public int getFrequency(LaunchControllerBlockEntity controller) {
            return controller.getFrequency();
        }

        @LuaFunction(mainThread = true)
        public int getDestination(LaunchControllerBlockEntity controller) {
            return controller.getDestination();
        }

        /**
         * Sets the frequency and destination, keeping the current condition and options. Fails
         * when the controller rejects the values.
         */
        @LuaFunction(mainThread = true)
        public void setRoute(LaunchControllerBlockEntity controller, int frequency, int destination)
                throws LuaException {
            // Passes the current condition (as its ordinal) and the current options back
            // unchanged, so only frequency and destination change; a false result from configure
            // becomes a Lua error instead of a silent no-op.
            if (!controller.configure(frequency, destination,
                    controller.getCondition().ordinal(), controller.getOptions())) {
                throw new LuaException("Invalid or taken frequency/destination");
            }
        }

        @LuaFunction(mainThread = true)
        public boolean canRoute(LaunchControllerBlockEntity controller) {
            return controller.canRoute();
        }

        /**
         * The docked rocket's type and fuel (amounts divided by 81), or {@code null} when no
         * rocket is docked.
         */
        @LuaFunction(mainThread = true)
        public Map<String, Object> getRocket(LaunchControllerBlockEntity controller) {
            // A controller with no connected pad yields nil in Lua.
            LaunchPadBlockEntity pad = controller.getConnectedPad();
            if (pad == null) {
                return null;
            }
            Map<String, Object> info = new HashMap<>();
            // Cargo rockets are tested first, so an entity matching both types is reported as
            // cargo; any other docked entity, or none at all, falls through to nil.
            if (pad.getDockedEntity() instanceof CargoRocketEntity cargo) {
                info.put("type", "cargo");
                // Fuel and capacity are divided by 81 before reaching Lua; for example, a stored
                // 8100 is reported as 100.
                info.put("fuel", cargo.getFuelTankAmount() / 81L);
                info.put("capacity", cargo.getFuelTankCapacity() / 81L);
            } else if (pad.getDockedEntity() instanceof RocketEntity rocket) {
                info.put("type", "rocket");
                info.put("fuel", rocket.getFuel() / 81L);
                info.put("capacity", rocket.getFuelTankCapacity() / 81L);
                // Only the crewed-rocket branch sets crewed; it is true when the collection from
                // method_5685 is non-empty.
                info.put("crewed", !rocket.method_5685().isEmpty());
            } else {
                return null;
            }
            return info;
        }

        /** Ignites the docked rocket. */
        @LuaFunction(mainThread = true)
        public boolean launch(LaunchControllerBlockEntity controller) {
            LaunchPadBlockEntity pad = controller.getConnectedPad();
            if (pad == null) {
                return false;
            }
            // Uses the same type order as getRocket: cargo rockets call ignite, other rockets call
            // igniteFromController, and their boolean result is returned as is.
            if (pad.getDockedEntity() instanceof CargoRocketEntity cargo) {
                return cargo.ignite();
            }
            if (pad.getDockedEntity() instanceof RocketEntity rocket) {
                return rocket.igniteFromController();
            }
            return false;
        }
    }
}
