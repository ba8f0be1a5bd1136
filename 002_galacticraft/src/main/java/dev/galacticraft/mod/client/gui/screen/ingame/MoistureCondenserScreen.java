/*
 * Fills in the water machine screen for the moisture condenser: it names the texture
 * "moisture_condenser" and turns the menu's two readouts into the gauge and its texts.
 */
package dev.galacticraft.mod.client.gui.screen.ingame;

import dev.galacticraft.mod.content.block.entity.machine.MoistureCondenserBlockEntity;
import dev.galacticraft.mod.screen.WaterMachineMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class MoistureCondenserScreen extends WaterMachineScreen<MoistureCondenserBlockEntity> {
    public MoistureCondenserScreen(WaterMachineMenu<MoistureCondenserBlockEntity> menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title, "moisture_condenser");
    }

    @Override
    protected float gauge() {
        // readoutA is read as a percentage: 65 gives a gauge of 0.65, and the same raw 65 goes
        // into the humidity tooltip.
        return this.field_2797.readoutA / 100.0f;
    }

    @Override
    protected class_2561 detail() {
        return class_2561.method_43469("ui.galacticraft.moisture_condenser.rate", this.field_2797.readoutB);
    }

    @Override
    protected class_2561 gaugeTooltip() {
        return class_2561.method_43469("ui.galacticraft.moisture_condenser.humidity", this.field_2797.readoutA);
    }
}
