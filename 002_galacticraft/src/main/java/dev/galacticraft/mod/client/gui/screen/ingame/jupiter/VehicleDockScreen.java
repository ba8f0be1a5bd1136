/*
 * Renders the vehicle dock readout from four synced values: a docked flag, hull, power and oxygen.
 * The first row shows one of three states, no vehicle, docked but missing energy, or docked and
 * powered, each with its own lamp colour. Below it, three labelled gauges show hull out of 300 and
 * power and oxygen as percentages. With nothing docked, every label reads "--" and every gauge is
 * empty.
 */
package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.machinelib.api.machine.MachineStatus;
import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.machine.VehicleDockBlockEntity;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The docking bay: docked vehicle status with hull, power and oxygen gauges.
 */
@Environment(EnvType.CLIENT)
public class VehicleDockScreen extends JupiterMachineScreen<VehicleDockBlockEntity> {
    /** Full hull value. */
    private static final int HULL = 300;
    /**
     * Integer math gives 300 * 3 / 10 = 90, the hull value at or below which the gauge fills red.
     */
    private static final int DAMAGED_HULL = HULL * 3 / 10;

    public VehicleDockScreen(JupiterMachineMenu<VehicleDockBlockEntity> menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title, "vehicle_dock");
    }

    @Override
    protected void drawReadout(class_332 graphics, int x, int y) {
        // Any non-zero value(0) counts as docked.
        boolean docked = this.value(0) != 0;
        int hull = this.value(1);
        int power = this.value(2);
        int oxygen = this.value(3);
        // A docked vehicle without power shows the machine status instead of READY.
        MachineStatus state = this.field_2797.state.getStatus();
        // A null status counts as powered and falls through to the green branch.
        boolean unpowered = state != null && state.getType() == MachineStatus.Type.MISSING_ENERGY;

        if (!docked) {
            lamp(graphics, 54, 19, Lamp.OFF);
            text(graphics, class_2561.method_43471(JupiterText.NO_VEHICLE), 66, 20);
            tooltip(54, 18, 118, 11, class_2561.method_43471(JupiterText.NO_VEHICLE_HINT));
        } else if (unpowered) {
            lamp(graphics, 54, 19, Lamp.RED);
            this.statusText(graphics, 66, 20, 104);
        } else {
            lamp(graphics, 54, 19, Lamp.GREEN);
            // When powered, working() picks between the docked and ready captions.
            text(graphics, class_2561.method_43471(this.working() ? JupiterText.VEHICLE_DOCKED : JupiterText.VEHICLE_READY), 66, 20);
        }
        // The hull gauge turns red at or below the damaged threshold.
        String none = "--";
        String hullText = docked ? hull + "/" + HULL : none;
        text(graphics, class_2561.method_43469(JupiterText.VEHICLE_HULL, new Object[]{hullText}), 54, 29);
        // The fill is hull over 300, so 150 fills half the gauge. The colour check reads hull even
        // when nothing is docked, where the fill is 0 anyway.
        gauge(graphics, 54, 39, 112, docked ? hull / (float) HULL : 0f, hull <= DAMAGED_HULL ? Fill.RED : Fill.GREEN);
        // Power and oxygen are reported as percentages.
        String powerText = docked ? power + "%" : none;
        text(graphics, class_2561.method_43469(JupiterText.VEHICLE_POWER, new Object[]{powerText}), 54, 47);
        // Power 100 fills the gauge completely; 45 fills 0.45 of it.
        gauge(graphics, 54, 57, 112, docked ? power / 100f : 0f, Fill.AMBER);
        String oxygenText = docked ? oxygen + "%" : none;
        text(graphics, class_2561.method_43469(JupiterText.VEHICLE_OXYGEN, new Object[]{oxygenText}), 54, 65);
        gauge(graphics, 54, 75, 112, docked ? oxygen / 100f : 0f, Fill.BLUE);
    }
}
