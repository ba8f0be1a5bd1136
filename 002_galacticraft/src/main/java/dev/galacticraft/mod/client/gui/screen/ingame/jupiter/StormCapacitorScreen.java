/*
 * Draws the storm capacitor's charge label and percentage, centred on x = 146, beside the
 * inherited capacitor bar. The constructor places that bar; drawReadout adds only the two text
 * lines, with the percentage taken from synced index 0.
 */
package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.machine.StormCapacitorBlockEntity;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The capacitor's screen: the capacitor bar, with a centred charge label and percentage beside it.
 */
@Environment(EnvType.CLIENT)
public class StormCapacitorScreen extends JupiterMachineScreen<StormCapacitorBlockEntity> {

    public StormCapacitorScreen(JupiterMachineMenu<StormCapacitorBlockEntity> menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title, "storm_capacitor");
        // These inherited fields place the capacitor bar at panel position (54, 20).
        this.capacitorX = 54;
        this.capacitorY = 20;
    }

    @Override
    protected void drawReadout(class_332 graphics, int x, int y) {
        class_2561 label = class_2561.method_43471(JupiterText.CHARGE);
        class_2561 percent = class_2561.method_43470(value(0) + "%");
        // Centring subtracts half the text width from 146; a 30 px label starts at 131.
        text(graphics, label, 146 - this.field_22793.method_27525(label) / 2, 32);
        text(graphics, percent, 146 - this.field_22793.method_27525(percent) / 2, 43);
    }
}
