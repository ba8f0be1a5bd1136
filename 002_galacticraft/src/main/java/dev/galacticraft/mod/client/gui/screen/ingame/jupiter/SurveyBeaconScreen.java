/*
 * Draws the survey beacon readout: a lamp, a title built from the first entry of the lines list,
 * then up to three more entries, each split on "|" into a name on the left and a
 * distance-and-direction text on the right. When the machine is not working, statusText takes the
 * first row and the entry loop draws nothing.
 */
package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.machine.SurveyBeaconBlockEntity;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/** Shows the beacon's name and a list of known beacons with their readout. */
@Environment(EnvType.CLIENT)
public class SurveyBeaconScreen extends JupiterMachineScreen<SurveyBeaconBlockEntity> {
    /**
     * Y positions of the entry rows; the array length also caps how many entries after the title
     * are drawn, so list entries at index 4 and beyond never appear.
     */
    private static final int[] ROWS = {33, 43, 53};

    public SurveyBeaconScreen(JupiterMachineMenu<SurveyBeaconBlockEntity> menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title, "survey_beacon");
    }

    @Override
    protected void drawReadout(class_332 graphics, int x, int y) {
        List<String> lines = this.field_2797.lines;

        lamp(graphics, 32, 19, this.working() ? Lamp.GREEN : Lamp.RED);
        // An empty list gives an empty name instead of failing on get(0).
        String first = lines.isEmpty() ? "" : lines.get(0);
        clipped(graphics, class_2561.method_43469(JupiterText.BEACON_NAME, new Object[]{first}).getString(), 45, 20, 121, -12566464);
        if (!this.working()) {
            this.statusText(graphics, 32, ROWS[0], 134);
        } else if (lines.size() <= 1) {
            // Reached when working and the list holds at most the title entry.
            text(graphics, class_2561.method_43471(JupiterText.NO_BEACONS), 32, ROWS[0], -9408400);
        }
        // Each entry is "name|distance|direction".
        for (int i = 1; this.working() && i < lines.size() && i <= ROWS.length; i++) {
            String[] parts = lines.get(i).split("\\|");
            // An entry with fewer than three parts gets an empty range text, so "Alpha" alone
            // draws only its name.
            class_2561 range = class_2561.method_43470(parts.length >= 3 ? parts[1] + "m " + parts[2] : "");
            // The name is clipped to the width the range leaves: 134 minus method_27525 of the
            // range, minus 6 more as a gap.
            clipped(graphics, parts[0], 32, ROWS[i - 1], 134 - this.field_22793.method_27525(range) - 6, -12566464);
            textRight(graphics, range, 166, ROWS[i - 1], -9408400);
        }
        text(graphics, class_2561.method_43471(JupiterText.BEACON_RENAME_HINT), 32, 66, -9408400);
    }
}
