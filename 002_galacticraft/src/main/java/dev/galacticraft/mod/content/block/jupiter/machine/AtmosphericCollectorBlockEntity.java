/*
 * Runs a gas intake that, on gas-giant levels, spends energy each tick and fills a hydrogen tank
 * and a helium tank at a rate set by the pressure sampled at the block's height. tickConstant
 * refills the energy buffer from the charge slot. tick spreads stored gas to neighbours, runs its
 * gate checks in a fixed order and records how much gas each tank accepted. yieldPerTick is the
 * pure rate formula, and readout turns the values left by the last tick into whole numbers for the
 * menu.
 */
package dev.galacticraft.mod.content.block.jupiter.machine;

import com.mojang.datafixers.util.Pair;

import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.machinelib.api.block.MachineBlock;
import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.filter.ResourceFilters;
import dev.galacticraft.machinelib.api.machine.MachineStatus;
import dev.galacticraft.machinelib.api.machine.MachineStatuses;
import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;
import dev.galacticraft.machinelib.api.storage.MachineFluidStorage;
import dev.galacticraft.machinelib.api.storage.MachineItemStorage;
import dev.galacticraft.machinelib.api.storage.StorageSpec;
import dev.galacticraft.machinelib.api.storage.slot.FluidResourceSlot;
import dev.galacticraft.machinelib.api.storage.slot.ItemResourceSlot;
import dev.galacticraft.machinelib.api.transfer.TransferType;
import dev.galacticraft.machinelib.api.util.FluidSource;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;
import dev.galacticraft.mod.content.block.jupiter.JupiterMachineStatuses;
import dev.galacticraft.mod.content.block.jupiter.JupiterReadout;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;
import dev.galacticraft.mod.util.FluidUtil;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterEnvironment;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3695;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Atmospheric Collector <i>(Jupiter)</i> — pulls hydrogen and helium from the
 * surrounding gas-giant atmosphere, one gas per tank. The yield scales with
 * {@code sqrt(pressure)} at the machine's own Y.
 *
 * <p>Every tick the machine:
 * <ol>
 *   <li>idles with {@link JupiterMachineStatuses#NOT_ON_GAS_GIANT} away from a gas giant,</li>
 *   <li>samples the {@linkplain JupiterEnvironment#pressure pressure} at its own Y,</li>
 *   <li>idles when the sky above is blocked or both tanks are full,</li>
 *   <li>bleeds energy ({@link #ENERGY_PER_TICK}); empty idles with
 *       {@link MachineStatuses#NOT_ENOUGH_ENERGY},</li>
 *   <li>collects {@code round(50 × sqrt(pressure))} gas units per tick, of which
 *       a {@code 0.16} share is helium.</li>
 * </ol>
 */
public class AtmosphericCollectorBlockEntity extends MachineBlockEntity implements JupiterReadout, JupiterAnimated {
    /**
     * Index into the item storage; the tank constants index the separate fluid storage, so sharing
     * the value 0 with HYDROGEN_TANK is not a clash.
     */
    public static final int CHARGE_SLOT = 0;
    public static final int HYDROGEN_TANK = 0;
    public static final int HELIUM_TANK = 1;

    /** Energy bled per operating tick. */
    public static final int ENERGY_PER_TICK = 30;
    /** Total gas units at unit pressure. */
    private static final double HYDROGEN_BASE = 50;
    /** Helium as a fraction of the total yield. */
    private static final double HELIUM_SHARE = 0.16D;

    /**
     * Builder order fixes the indices: one charge slot that admits only items energy can be
     * extracted from, then the hydrogen tank (16 buckets) and the helium tank (8 buckets), each
     * output-only and filtered to one gas. The energy buffer is sized by config, with rate limits
     * of 2 × ENERGY_PER_TICK = 60 and 0.
     */
    private static final StorageSpec SPEC = StorageSpec.of(
            MachineItemStorage.spec(
                    ItemResourceSlot.builder(TransferType.TRANSFER)
                            .pos(8, 62)
                            .capacity(1)
                            .filter(ResourceFilters.CAN_EXTRACT_ENERGY)
                            .icon(Pair.of(class_1723.field_21668, Constant.SlotSprite.ENERGY))
            ),
            MachineEnergyStorage.spec(Galacticraft.CONFIG.machineEnergyStorageSize(),
                    2L * ENERGY_PER_TICK, 0),
            MachineFluidStorage.spec(
                    FluidResourceSlot.builder(TransferType.STRICT_OUTPUT)
                            .pos(31, 17)
                            .capacity(FluidUtil.bucketsToDroplets(16))
                            .filter(ResourceFilters.ofResource(Gases.HYDROGEN)),
                    FluidResourceSlot.builder(TransferType.STRICT_OUTPUT)
                            .pos(52, 17)
                            .capacity(FluidUtil.bucketsToDroplets(8))
                            .filter(ResourceFilters.ofResource(Gases.HELIUM))
            )
    );

    private final FluidSource fluidSource = new FluidSource(this);
    /**
     * Amounts reported by the last tick's inserts, zeroed at the start of every tick so any idle
     * status reads as 0 in readout.
     */
    private long hydrogenPerTick;
    private long heliumPerTick;
    /**
     * Last pressure sample; unlike the rates it is not reset, so when the gas-giant check fails
     * readout keeps the previous value.
     */
    private float pressure;

    public AtmosphericCollectorBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.ATMOSPHERIC_COLLECTOR, pos, state, SPEC);
    }

    @Override
    protected void tickConstant(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        super.tickConstant(level, pos, state, profiler);
        this.chargeFromSlot(CHARGE_SLOT);
    }

    @Override
    protected @NotNull MachineStatus tick(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        // Runs before any gate check, so the tanks keep emptying into neighbours even while the
        // machine idles.
        this.fluidSource.trySpreadFluids(level, pos, state);

        this.heliumPerTick = 0;
        this.hydrogenPerTick = 0;

        if (!CelestialBodyTags.is(level, CelestialBodyTags.GAS_GIANT)) return JupiterMachineStatuses.NOT_ON_GAS_GIANT;
        // Sampled before the intake check, so the reading stays current while the sky above is
        // blocked.
        this.pressure = JupiterEnvironment.pressure(pos.method_10264());
        // The intake needs open sky above the machine.
        if (!level.method_8311(pos.method_10084())) return JupiterMachineStatuses.INTAKE_BLOCKED;

        FluidResourceSlot hydrogen = this.fluidStorage().slot(HYDROGEN_TANK);
        FluidResourceSlot helium = this.fluidStorage().slot(HELIUM_TANK);
        // Idles only when both tanks are full; with one full, energy is still spent and that
        // tank's share is offered to it anyway.
        if (hydrogen.isFull() && helium.isFull()) return JupiterMachineStatuses.GAS_TANKS_FULL;
        // canExtract is checked first so the 30 units are taken whole or not at all; with less
        // buffered the tick ends before touching the tanks.
        if (!this.energyStorage().canExtract(ENERGY_PER_TICK)) return MachineStatuses.NOT_ENOUGH_ENERGY;

        this.energyStorage().extract(ENERGY_PER_TICK);
        long[] yield = yieldPerTick(this.pressure);
        // The returned amount, not the offered yield, is what readout later shows.
        this.hydrogenPerTick = hydrogen.insert(Gases.HYDROGEN, yield[0]);
        this.heliumPerTick = helium.insert(Gases.HELIUM, yield[1]);
        return JupiterMachineStatuses.COLLECTING_GAS;
    }

    /**
     * The intake yield for a pressure sample, as {hydrogen, helium} units per
     * tick.
     */
    public static long[] yieldPerTick(float pressure) {
        // Named hydrogen but holds the whole intake, round(50 × sqrt(pressure)): pressure 4 gives
        // 100 and pressure 0 gives 0. A negative sample makes sqrt NaN, which Math.round turns
        // into 0.
        long hydrogen = Math.round(HYDROGEN_BASE * Math.sqrt(pressure));
        // Helium share of the total, rounded, e.g. round(100 × 0.16) = 16.
        long helium = Math.round(hydrogen * HELIUM_SHARE);
        // Hydrogen gets the rest, so both add up to the rounded total: pressure 4 returns {84,
        // 16}, pressure 1 returns {42, 8}.
        return new long[]{hydrogen - helium, helium};
    }

    @Override
    public List<Integer> readout() {
        // Droplets in a thousandth of a bucket; per-tick droplets × 20 ticks ÷ this gives
        // thousandths of a bucket per second. Math.max keeps the divisor non-zero if a bucket held
        // fewer than 1000 droplets.
        long perSecond = FluidUtil.bucketsToDroplets(1) / 1000;
        // Hydrogen rate, helium rate, then pressure in tenths, e.g. 2.37 is sent as 24.
        return List.of(
                (int) (this.hydrogenPerTick * 20 / Math.max(1, perSecond)),
                (int) (this.heliumPerTick * 20 / Math.max(1, perSecond)),
                Math.round(this.pressure * 10));
    }

    @Override
    public boolean isAnimating() {
        // Reads the active flag from the current block state.
        return MachineBlock.isActive(this.method_11010());
    }

    @Override
    public @Nullable MachineMenu<? extends MachineBlockEntity> createMenu(int syncId, class_1661 inv, class_1657 player) {
        return new JupiterMachineMenu<>(GCMenuTypes.ATMOSPHERIC_COLLECTOR, syncId, player, this);
    }
}
