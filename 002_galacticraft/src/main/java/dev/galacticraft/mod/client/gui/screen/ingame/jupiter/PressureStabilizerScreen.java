/*
 * Shows the pressure stabiliser's status lamp and text, its habitat volume, gauge and rating, and
 * a fault explanation chosen by the synced result. Index 3 selects the result; indexes 0, 1 and 2
 * give volume, its divisor and the rating; indexes 4 to 6 and the menu's first text line describe
 * an unrated wall. The same result drives both the lamp colour and which explanation appears below
 * the rating.
 */
package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.machine.PressureStabilizerBlockEntity;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The stabiliser's screen: a lamp (green while working, red on a fault result, otherwise off)
 * beside the status text; then habitat volume against its maximum with a gauge, and the habitat
 * rating. A fault result is explained below: the unrated wall block and its position, a leak, or
 * no habitat.
 */
@Environment(EnvType.CLIENT)
public class PressureStabilizerScreen extends JupiterMachineScreen<PressureStabilizerBlockEntity> {

    public PressureStabilizerScreen(JupiterMachineMenu<PressureStabilizerBlockEntity> menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title, "pressure_stabilizer");
    }

    @Override
    protected void drawReadout(class_332 graphics, int x, int y) {
        PressureStabilizerBlockEntity.Result[] results = PressureStabilizerBlockEntity.Result.values();
        // floorMod maps any synced int, even a negative or out-of-range one, to a valid ordinal;
        // with n results, -1 becomes n - 1.
        PressureStabilizerBlockEntity.Result result = results[Math.floorMod(value(3), results.length)];
        boolean stopped = result == PressureStabilizerBlockEntity.Result.UNRATED_WALL
                || result == PressureStabilizerBlockEntity.Result.LEAK
                || result == PressureStabilizerBlockEntity.Result.NO_HABITAT;
        // Working takes precedence, so the lamp reads green even when the result is a fault; red
        // needs a fault while the machine is not active.
        lamp(graphics, 32, 19, working() ? Lamp.GREEN : stopped ? Lamp.RED : Lamp.OFF);
        statusText(graphics, 45, 20, 125);

        int volume = value(0);
        // Floored at 1 so the gauge fraction below never divides by zero.
        int minimum = Math.max(1, value(1));
        text(graphics, class_2561.method_43469(JupiterText.HABITAT_VOLUME, volume, minimum), 32, 31);
        // The gauge clamps at 1, so volume 300 against 600 gives 0.5, which draws 67 of 134 px;
        // any volume at or above the divisor fills the bar.
        gauge(graphics, 32, 42, 134, (float) volume / minimum, Fill.GREEN);
        text(graphics, class_2561.method_43469(JupiterText.HABITAT_RATING, value(2)), 32, 54);

        if (result == PressureStabilizerBlockEntity.Result.UNRATED_WALL) {
            // Without a synced line the block name is left blank rather than failing on an empty
            // list.
            String block = this.field_2797.lines.isEmpty() ? "" : this.field_2797.lines.get(0);
            this.clipped(graphics, class_2561.method_43469(JupiterText.HABITAT_WALL, block).getString(), 32, 64, 136, FAULT);
            text(graphics, class_2561.method_43469(JupiterText.HABITAT_WALL_AT,
                    value(4),
                    value(5),
                    value(6)), 32, 73, FAULT);
            // The hover region spans rows 63 to 81, covering both fault lines above.
            tooltip(32, 63, 136, 18, class_2561.method_43471(JupiterText.HABITAT_WALL_HINT));
        } else if (result == PressureStabilizerBlockEntity.Result.LEAK) {
            // Wrapped to 136 px and at most two lines, so the text cannot run past the panel.
            this.wrapped(graphics, class_2561.method_43469(JupiterText.HABITAT_LEAK, 16), 32, 64, 136, 2, FAULT);
        } else if (result == PressureStabilizerBlockEntity.Result.NO_HABITAT) {
            this.wrapped(graphics, class_2561.method_43471(JupiterText.HABITAT_NONE), 32, 64, 136, 2, FAULT);
        }
    }
}
