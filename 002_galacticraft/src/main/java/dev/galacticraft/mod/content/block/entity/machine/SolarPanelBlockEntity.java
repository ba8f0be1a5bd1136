package dev.galacticraft.mod.content.block.entity.machine;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.machine.MachineStatus;
import dev.galacticraft.machinelib.api.machine.MachineStatuses;
import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;
import dev.galacticraft.machinelib.api.storage.MachineItemStorage;
import dev.galacticraft.machinelib.api.storage.StorageSpec;
import dev.galacticraft.machinelib.api.util.EnergySource;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.world.dimension.mercury.MercuryPanelHeat;
import dev.galacticraft.mod.world.dimension.mercury.MercurySun;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3695;
import net.minecraft.class_7225;

/**
 * A solar panel: while the sun is up it makes energy by the share of the nine sky checks above it
 * that see the sky, and gives it to the machines beside it; the advanced panel makes and gives more.
 * On Mercury it keeps its {@link MercuryPanelHeat}: it makes {@link MercuryPanelHeat#SOLAR_BOOST}
 * times as much, derated by the heat's efficiency, and nothing while overheated or tripped.
 */
public class SolarPanelBlockEntity extends MachineBlockEntity {
    public static final long BASIC_OUTPUT = 10L, ADVANCED_OUTPUT = 40L;

    private final boolean advanced;
    private final EnergySource energySource = new EnergySource(this);
    private final MercuryPanelHeat heat = new MercuryPanelHeat();
    private int blocked;

    public SolarPanelBlockEntity(class_2338 pos, class_2680 state, boolean advanced) {
        super(advanced ? GCBlockEntityTypes.ADVANCED_SOLAR_PANEL : GCBlockEntityTypes.BASIC_SOLAR_PANEL, pos, state, spec(advanced ? ADVANCED_OUTPUT : BASIC_OUTPUT));
        this.advanced = advanced;
    }

    /** No slots; it takes no energy in and gives out up to ten ticks of its output a tick. */
    private static StorageSpec spec(long output) {
        return StorageSpec.of(MachineItemStorage.spec(), MachineEnergyStorage.spec(Galacticraft.CONFIG.machineEnergyStorageSize(), 0L, output * 10L));
    }

    public MercuryPanelHeat heat() {
        return this.heat;
    }

    @Override
    protected void tickConstant(class_3218 level, class_2338 pos, class_2680 state, class_3695 profiler) {
        super.tickConstant(level, pos, state, profiler);
        this.blocked = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (!level.method_8311(pos.method_10069(dx, 1, dz))) this.blocked++;
            }
        }
        if (MercurySun.isMercury(level) && this.heat.tick(level, pos, this.blocked)) this.method_5431();
        this.energySource.trySpreadEnergy(level, pos, state);
    }

    @Override
    protected MachineStatus tick(class_3218 level, class_2338 pos, class_2680 state, class_3695 profiler) {
        boolean mercury = MercurySun.isMercury(level);
        double sun = mercury ? MercurySun.sunHeight(level) : Math.cos(level.method_30274(1.0F) * Math.PI * 2.0);
        if (sun <= 0.0 || this.blocked == 9 || mercury && (this.heat.overheated() || this.heat.tripped())) return MachineStatuses.IDLE;
        double made = (this.advanced ? ADVANCED_OUTPUT : BASIC_OUTPUT) * (9 - this.blocked) / 9.0;
        if (mercury) made *= MercuryPanelHeat.SOLAR_BOOST * this.heat.efficiency();
        this.energyStorage().insert((long) made);
        return MachineStatuses.ACTIVE;
    }

    @Override
    public MachineMenu<SolarPanelBlockEntity> createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new MachineMenu<>(this.advanced ? GCMenuTypes.ADVANCED_SOLAR_PANEL : GCMenuTypes.BASIC_SOLAR_PANEL, syncId, player, this);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 lookup) {
        super.method_11007(tag, lookup);
        this.heat.save(tag);
    }

    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 lookup) {
        super.method_11014(tag, lookup);
        this.heat.load(tag);
    }
}
