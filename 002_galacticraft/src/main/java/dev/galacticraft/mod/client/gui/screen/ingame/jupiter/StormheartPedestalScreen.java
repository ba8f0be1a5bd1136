/*
 * Drives the Stormheart encounter from a pedestal panel that reads its phase, relay counts and
 * participant count straight from the menu. init builds three buttons; each button sends its id to
 * the server as a menu button click. On every tick the buttons are enabled or disabled from the
 * current phase. The background pass draws the state text, the lamps, the relay bar and a phase
 * hint. The tooltip pass runs after the full render, so tooltips sit above everything else.
 */
package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlock;
import dev.galacticraft.mod.screen.jupiter.StormheartPedestalMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_5481;

/**
 * The pedestal's screen: the encounter phase and its three-lamp strip (the lit lamp reads amber,
 * red, green for idle, active, core exposed), the disabled-relay count with its progress bar,
 * the participant count and a short hint. The begin / reset / claim buttons send menu button
 * clicks and are enabled according to the synced phase. 176 x 112 panel.
 */
@Environment(EnvType.CLIENT)
public class StormheartPedestalScreen extends class_465<StormheartPedestalMenu> {

    private static final class_2960 TEXTURE = JupiterMachineScreen.texture("stormheart_pedestal");
    /**
     * Indexed by the phase ordinal, so the lamp order must follow the order of the phase values.
     */
    private static final JupiterMachineScreen.Lamp[] LAMPS = {JupiterMachineScreen.Lamp.AMBER,
            JupiterMachineScreen.Lamp.RED, JupiterMachineScreen.Lamp.GREEN};
    /**
     * These constants repeat the base screen's status-strip row and cell size, because this screen
     * does not extend that class.
     */
    private static final int LAMP_V = 204, LAMP_SIZE = 9;
    /**
     * Selects the green fill row: 168 + 7 * 4 = 196.
     */
    private static final int FILL_V = 168 + 7 * JupiterMachineScreen.Fill.GREEN.ordinal();

    /**
     * Assigned in init, which runs before the first tick and render that read them.
     */
    private class_4185 begin, reset, claim;

    public StormheartPedestalScreen(StormheartPedestalMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // Sets the panel to 176 x 112 before init positions widgets from these sizes.
        this.field_2792 = 176;
        this.field_2779 = 112;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the title across the panel width; method_2388 draws it at this x.
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
        // Ids 0, 1 and 2 are what the menu receives; x positions 8, 63 and 118 with 50 px width
        // leave 5 px gaps.
        begin = this.method_37063(button(JupiterText.BEGIN, 0, 8));
        reset = this.method_37063(button(JupiterText.RESET, 1, 63));
        claim = this.method_37063(button(JupiterText.CLAIM, 2, 118));
    }

    /**
     * Positions are in screen space taken from the panel origin, so buttons are built in init,
     * where that origin is known.
     */
    private class_4185 button(String key, int id, int x) {
        return class_4185.method_46430(class_2561.method_43471(key), pressed -> {
            // The click is sent only when the client has an interaction manager, with this menu's
            // container id.
            if (this.field_22787 != null && this.field_22787.field_1761 != null)
                this.field_22787.field_1761.method_2900(this.field_2797.field_7763, id);
        }).method_46434(this.field_2776 + x, this.field_2800 + 82, 50, 20).method_46431();
    }

    /** Button activity from the synced phase. */
    @Override
    protected void method_37432() {
        // Begin is enabled only when idle, reset in every other phase, and claim only when the
        // core is exposed.
        super.method_37432();
        StormheartPedestalBlock.Phase phase = this.field_2797.phase();
        begin.field_22763 = phase == StormheartPedestalBlock.Phase.IDLE;
        reset.field_22763 = phase != StormheartPedestalBlock.Phase.IDLE;
        claim.field_22763 = phase == StormheartPedestalBlock.Phase.CORE_EXPOSED;
    }

    @Override
    protected void method_2389(class_332 graphics, float deltaTicks, int mouseX, int mouseY) {
        int x = this.field_2776, y = this.field_2800;
        graphics.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);

        StormheartPedestalBlock.Phase phase = this.field_2797.phase();
        // The switch lists every phase, so the state text is always set.
        class_5250 state = switch (phase) {
            case IDLE -> class_2561.method_43471(JupiterText.ENCOUNTER_IDLE);
            case ACTIVE -> class_2561.method_43471(JupiterText.ENCOUNTER_ACTIVE).method_54663(JupiterMachineScreen.FAULT);
            case CORE_EXPOSED -> class_2561.method_43471(JupiterText.ENCOUNTER_EXPOSED).method_54663(JupiterMachineScreen.GOOD);
        };
        graphics.method_51439(this.field_22793, class_2561.method_43469(JupiterText.ENCOUNTER_STATE, state), x + 11, y + 20, JupiterMachineScreen.TEXT, false);
        // Lamps sit 12 px apart from x + 135; only the one matching the phase is lit and the
        // others show OFF.
        for (int i = 0; i < LAMPS.length; i++) {
            JupiterMachineScreen.Lamp lamp = i == phase.ordinal() ? LAMPS[i] : JupiterMachineScreen.Lamp.OFF;
            graphics.method_25302(TEXTURE, x + 135 + i * 12, y + 19, lamp.ordinal() * LAMP_SIZE, LAMP_V, LAMP_SIZE, LAMP_SIZE);
        }

        // Disabled relays out of all relays, as text and as a bar.
        int relays = this.field_2797.relays(), disabled = this.field_2797.disabledRelays();
        graphics.method_51439(this.field_22793, class_2561.method_43469(JupiterText.RELAYS, disabled, relays), x + 11, y + 31, JupiterMachineScreen.TEXT, false);
        // With 3 of 8 relays disabled the bar gets round(155 * 3 / 8) = 58 px; min caps it at
        // full, and zero relays draws nothing.
        int pixels = relays == 0 ? 0 : Math.round(155f * Math.min(disabled, relays) / relays);
        if (pixels > 0) graphics.method_25302(TEXTURE, x + 11, y + 41, 0, FILL_V, pixels, 6);

        graphics.method_51439(this.field_22793, class_2561.method_43469(JupiterText.PARTICIPANTS, this.field_2797.participants()), x + 11, y + 52, JupiterMachineScreen.TEXT, false);

        // The hint is wrapped, but never into more than two 9 px rows.
        String hint = switch (phase) {
            case IDLE -> JupiterText.HINT_IDLE;
            case ACTIVE -> JupiterText.HINT_ACTIVE;
            case CORE_EXPOSED -> JupiterText.HINT_EXPOSED;
        };
        int row = y + 63;
        // Wrapped at 154 px, and only the first two lines are kept.
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43471(hint), 154).stream().limit(2).toList()) {
            graphics.method_51430(this.field_22793, line, x + 11, row, JupiterMachineScreen.ASIDE, false);
            row += 9;
        }
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // Draws only the title, at the position computed in init.
        graphics.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, JupiterMachineScreen.TEXT, false);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(graphics, mouseX, mouseY, deltaTicks);
        // Called after the full render so that tooltips are drawn over the widgets.
        this.method_2380(graphics, mouseX, mouseY);
    }
}
