/*
 * Keeps the level's SurveyBeacons index current with this beacon's name, position and whether it
 * paid its energy this tick, and reads the same index back for its menu. tick draws
 * ENERGY_PER_TICK when it can and writes the entry either way; tickDisabled writes the entry as
 * unpowered. The name is changed through setBeaconName and saved under BeaconName. readout and
 * readoutLines query the index only when the level is a server level (class_3218); otherwise they
 * give 0 and the name alone.
 */
package dev.galacticraft.mod.content.block.jupiter.machine;

import com.mojang.datafixers.util.Pair;

import dev.galacticraft.machinelib.api.block.MachineBlock;
import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.filter.ResourceFilters;
import dev.galacticraft.machinelib.api.machine.MachineStatus;
import dev.galacticraft.machinelib.api.machine.MachineStatuses;
import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;
import dev.galacticraft.machinelib.api.storage.MachineItemStorage;
import dev.galacticraft.machinelib.api.storage.StorageSpec;
import dev.galacticraft.machinelib.api.storage.slot.ItemResourceSlot;
import dev.galacticraft.machinelib.api.transfer.TransferType;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;
import dev.galacticraft.mod.content.block.jupiter.JupiterMachineStatuses;
import dev.galacticraft.mod.content.block.jupiter.JupiterReadout;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;
import dev.galacticraft.mod.world.dimension.jupiter.SurveyBeacons;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3695;
import net.minecraft.class_7225;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The survey beacon — publishes its name, position and power state to the
 * level's {@link SurveyBeacons} index every tick; unpowered or disabled, it
 * is reported as not powered.
 */
public class SurveyBeaconBlockEntity extends MachineBlockEntity implements JupiterReadout, JupiterAnimated {
    /**
     * Index of the single item slot, whose item chargeFromSlot drains into storage.
     */
    public static final int CHARGE_SLOT = 0;
    /** Energy drawn per tick while broadcasting. */
    public static final int ENERGY_PER_TICK = 5;
    /** How many nearest beacons the readout lists. */
    public static final int LISTED = 5;

    /**
     * One transfer slot for items that energy can be extracted from, plus a buffer sized by the
     * configured machine storage size.
     */
    private static final StorageSpec SPEC = StorageSpec.of(
            MachineItemStorage.spec(
                    ItemResourceSlot.builder(TransferType.TRANSFER).pos(8, 62).capacity(1)
                            .filter(ResourceFilters.CAN_EXTRACT_ENERGY)
                            .icon(Pair.of(class_1723.field_21668, Constant.SlotSprite.ENERGY))),
            MachineEnergyStorage.spec(Galacticraft.CONFIG.machineEnergyStorageSize(), 20, 0));

    /** Null until player-named; the default reads off the position. */
    @Nullable
    private String beaconName;

    public SurveyBeaconBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.SURVEY_BEACON, pos, state, SPEC);
    }

    /** The player-given name, or one built from the X and Z coordinates. */
    public String beaconName() {
        // An unnamed beacon gets a label from the X and Z of its block position, such as "Beacon
        // 120, -64"; Y is left out.
        return this.beaconName != null ? this.beaconName
                : "Beacon " + this.field_11867.method_10263() + ", " + this.field_11867.method_10260();
    }

    public void setBeaconName(String name) {
        // Blank input clears the name back to the position label; any other input is stored with
        // surrounding whitespace stripped. The block entity is then marked as changed so the new
        // name gets saved.
        this.beaconName = name.isBlank() ? null : name.strip();
        this.method_5431();
    }

    @Override
    protected void tickConstant(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        super.tickConstant(level, pos, state, profiler);
        chargeFromSlot(CHARGE_SLOT);
    }

    @Override
    protected @NotNull MachineStatus tick(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        // Power is all-or-nothing: the full ENERGY_PER_TICK is drawn only when it can be, and this
        // same flag is what the index records.
        boolean powered = this.energyStorage().canExtract(ENERGY_PER_TICK);
        if (powered) {
            this.energyStorage().extract(ENERGY_PER_TICK);
        }
        // Always written — a powered beacon's name edit reaches the index
        // without waiting for a power cycle.
        SurveyBeacons.get(level).update(pos, beaconName(), powered);
        return powered ? JupiterMachineStatuses.BROADCASTING : MachineStatuses.NOT_ENOUGH_ENERGY;
    }

    @Override
    protected void tickDisabled(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        super.tickDisabled(level, pos, state, profiler);
        // A disabled beacon stays listed in the index, flagged as not powered.
        SurveyBeacons.get(level).update(pos, beaconName(), false);
    }

    // ---- readouts ----

    @Override
    public List<Integer> readout() {
        // Counts every beacon the index returns, with Integer.MAX_VALUE as the limit, measured
        // from this block's center.
        return List.of(this.field_11863 instanceof class_3218 server
                ? SurveyBeacons.get(server).nearest(this.field_11867.method_46558(), this.field_11867, Integer.MAX_VALUE).size()
                : 0);
    }

    /**
     * The first line is this beacon's own name. Each following line is one of up to LISTED nearest
     * beacons, giving name, distance and bearing from this block's center, joined with "|".
     */
    @Override
    public List<String> readoutLines() {
        List<String> lines = new ArrayList<>();
        lines.add(beaconName());
        if (this.field_11863 instanceof class_3218 server) {
            class_243 from = this.field_11867.method_46558();
            for (SurveyBeacons.Beacon beacon : SurveyBeacons.get(server).nearest(from, this.field_11867, LISTED)) {
                lines.add(beacon.name() + "|" + SurveyBeacons.distance(from, beacon.pos()) + "|"
                        + SurveyBeacons.bearing(from, beacon.pos()));
            }
        }
        return lines;
    }

    @Override
    public boolean isAnimating() {
        return MachineBlock.isActive(this.method_11010());
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        // BeaconName is written only when a name was set, so an unnamed beacon saves no key.
        if (this.beaconName != null) tag.method_10582("BeaconName", this.beaconName);
    }

    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // A missing key restores null, and with it the position-based default name.
        this.beaconName = tag.method_10545("BeaconName") ? tag.method_10558("BeaconName") : null;
    }

    @Override
    public @Nullable MachineMenu<? extends MachineBlockEntity> createMenu(int syncId, class_1661 inv, class_1657 player) {
        return new JupiterMachineMenu<>(GCMenuTypes.SURVEY_BEACON, syncId, player, this);
    }
}
