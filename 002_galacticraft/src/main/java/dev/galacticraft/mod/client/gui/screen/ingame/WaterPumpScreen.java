/*
 * Water pump screen that fills the shared gauge from readoutB and builds the detail line from
 * readoutA.
 */
package dev.galacticraft.mod.client.gui.screen.ingame;

import dev.galacticraft.mod.content.block.entity.machine.WaterPumpBlockEntity;
import dev.galacticraft.mod.screen.WaterMachineMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class WaterPumpScreen extends WaterMachineScreen<WaterPumpBlockEntity> {
    public WaterPumpScreen(WaterMachineMenu<WaterPumpBlockEntity> menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title, "water_pump");
    }

    @Override
    protected float gauge() {
        // Nine means a full gauge: a readoutB of 3 fills 3/9, or 23 of 70 pixels, and the base
        // screen clamps anything past 9.
        return this.field_2797.readoutB / 9.0F;
    }

    @Override
    protected class_2561 detail() {
        // A negative readoutA shows the unlimited message, zero shows no source, and a positive
        // count is passed into the sources message.
        if (this.field_2797.readoutA < 0) {
            return class_2561.method_43471("ui.galacticraft.water_pump.unlimited");
        } else if (this.field_2797.readoutA == 0) {
            return class_2561.method_43471("ui.galacticraft.water_pump.no_source");
        }
        return class_2561.method_43469("ui.galacticraft.water_pump.sources", this.field_2797.readoutA);
    }

    @Override
    protected class_2561 gaugeTooltip() {
        return class_2561.method_43469("ui.galacticraft.water_pump.stroke", 2);
    }
}
