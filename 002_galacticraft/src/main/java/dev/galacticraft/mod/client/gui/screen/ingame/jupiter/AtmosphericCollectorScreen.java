/*
 * Draws the atmospheric collector's read-out from its synced values: hydrogen rate (index 0),
 * helium rate (index 1) and ambient pressure (index 2), then the machine status. Index 2 arrives
 * in tenths, so it is scaled once and feeds both the one-decimal label and an amber gauge that
 * reads full at 40.
 */
package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.machine.AtmosphericCollectorBlockEntity;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The collector's screen: hydrogen and helium rates, the ambient pressure (synced in tenths) with
 * its gauge, and the machine status.
 */
@Environment(EnvType.CLIENT)
public class AtmosphericCollectorScreen extends JupiterMachineScreen<AtmosphericCollectorBlockEntity> {

    /** Pressure at which the gauge reads full. */
    private static final float MAX_PRESSURE = 40f;

    public AtmosphericCollectorScreen(JupiterMachineMenu<AtmosphericCollectorBlockEntity> menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title, "atmospheric_collector");
    }

    @Override
    protected void drawReadout(class_332 graphics, int x, int y) {
        text(graphics, class_2561.method_43469(JupiterText.HYDROGEN_RATE, value(0)), 76, 20);
        text(graphics, class_2561.method_43469(JupiterText.HELIUM_RATE, value(1)), 76, 31);
        // The synced value is in tenths, so 253 becomes 25.3; the label shows it with one decimal.
        float pressure = value(2) / 10f;
        text(graphics, class_2561.method_43469(JupiterText.AMBIENT_PRESSURE, String.format("%.1f", pressure)), 76, 44);
        // The gauge clamps the fraction to 0..1, so 25.3 / 40 = 0.6325 over 90 px rounds to 57 px,
        // and any pressure of 40 or more fills the bar.
        gauge(graphics, 76, 55, 90, pressure / MAX_PRESSURE, Fill.AMBER);
        status(graphics, 76, 69, 92);
    }
}
