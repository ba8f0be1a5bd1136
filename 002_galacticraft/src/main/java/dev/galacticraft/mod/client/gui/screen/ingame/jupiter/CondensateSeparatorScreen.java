/*
 * Draws the condensate separator's progress arrow and status from two synced values: progress
 * (index 0) and its maximum (index 1). Both the arrow width and the tooltip percentage use the
 * same progress-over-maximum ratio in integer arithmetic. The tooltip region is registered on
 * every draw, because the base screen clears its tooltip list before calling drawReadout.
 */
package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.machine.CondensateSeparatorBlockEntity;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The condensate separator's screen: a progress arrow with its percentage in the tooltip, and the
 * machine status.
 */
@Environment(EnvType.CLIENT)
public class CondensateSeparatorScreen extends JupiterMachineScreen<CondensateSeparatorBlockEntity> {

    private static final int ARROW_X = 60, ARROW_Y = 20;
    private static final int ARROW_U = 176, ARROW_WIDTH = 33, ARROW_HEIGHT = 31;

    public CondensateSeparatorScreen(JupiterMachineMenu<CondensateSeparatorBlockEntity> menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title, "condensate_separator");
    }

    @Override
    protected void drawReadout(class_332 graphics, int x, int y) {
        // Progress arrow: filled in proportion to progress over max progress.
        int progress = value(0);
        // Flooring the maximum at 1 avoids a division by zero when the machine has not synced a
        // maximum yet.
        int max = Math.max(1, value(1));
        // Integer division truncates, so progress 50 of 200 gives 33 * 50 / 200 = 8 px.
        int arrow = ARROW_WIDTH * progress / max;
        // A zero-width blit is skipped, so an idle machine shows no arrow.
        if (arrow > 0) graphics.method_25302(texture("condensate_separator"), x + ARROW_X, y + ARROW_Y, ARROW_U, 0, arrow, ARROW_HEIGHT);
        // The tooltip covers the whole arrow area even when it is empty, and its percentage
        // truncates the same way: 50 of 200 gives 25.
        tooltip(ARROW_X, ARROW_Y, ARROW_WIDTH, ARROW_HEIGHT,
                class_2561.method_43469(JupiterText.SEPARATING, 100 * progress / max));
        status(graphics, 30, 68, 140);
    }
}
