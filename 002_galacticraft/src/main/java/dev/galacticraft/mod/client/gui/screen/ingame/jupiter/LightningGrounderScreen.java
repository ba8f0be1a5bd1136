package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.machine.LightningGrounderBlockEntity;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The grounder's screen: a bolt flickers while storm activity is above 60, then the strike count,
 * the protected radius, the storm activity with its gauge (amber above 60) and the machine status.
 */
@Environment(EnvType.CLIENT)
public class LightningGrounderScreen extends JupiterMachineScreen<LightningGrounderBlockEntity> {

    private static final int STORMY = 60;

    /** The bolt glyph on the sheet. */
    private static final int BOLT_U = 48, BOLT_V = 204, BOLT_WIDTH = 7, BOLT_HEIGHT = 11;

    public LightningGrounderScreen(JupiterMachineMenu<LightningGrounderBlockEntity> menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title, "lightning_grounder");
    }

    @Override
    protected void drawReadout(class_332 graphics, int x, int y) {
        // The bolt flickers, driven by the wall clock, while the storm is above the threshold.
        int activity = value(2);
        // The wall clock is read in 120 ms steps over a cycle of three. The bolt is hidden in one
        // step out of three, which gives the flicker. The threshold is strict, so an activity of
        // exactly 60 shows no bolt.
        if (activity > STORMY && System.currentTimeMillis() / 120L % 3L != 0L)
            graphics.method_25302(texture("lightning_grounder"), x + 44, y + 13, BOLT_U, BOLT_V, BOLT_WIDTH, BOLT_HEIGHT);

        text(graphics, class_2561.method_43469(JupiterText.STRIKES, value(0)), 56, 20);
        text(graphics, class_2561.method_43469(JupiterText.PROTECTED_RADIUS, value(1)), 56, 31);
        text(graphics, class_2561.method_43469(JupiterText.STORM_ACTIVITY, activity), 56, 44);
        // Activity is read out of 100, and gauge clamps anything higher to a full bar. It turns
        // amber only strictly above 60.
        gauge(graphics, 56, 55, 110, activity / 100f, activity > STORMY ? Fill.AMBER : Fill.CYAN);
        status(graphics, 56, 69, 112);
    }
}
