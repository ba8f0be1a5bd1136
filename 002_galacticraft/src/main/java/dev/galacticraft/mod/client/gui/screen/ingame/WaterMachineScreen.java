/*
 * Shared screen for water machines that draws a horizontal water gauge and centred text lines,
 * while subclasses supply the gauge ratio, the detail line and the gauge tooltip. The texture id
 * goes to MachineScreen and is also kept for the gauge, so the fill strip must sit in that same
 * image at GAUGE_U, GAUGE_V.
 */
package dev.galacticraft.mod.client.gui.screen.ingame;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.client.api.screen.MachineScreen;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.screen.WaterMachineMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public abstract class WaterMachineScreen<M extends MachineBlockEntity & WaterMachineMenu.Readout> extends MachineScreen<M, WaterMachineMenu<M>> {
    static final int GAUGE_X = 50;
    static final int GAUGE_Y = 19;
    static final int GAUGE_WIDTH = 70;
    static final int GAUGE_HEIGHT = 5;
    static final int GAUGE_U = 0;
    static final int GAUGE_V = 168;

    private static final int TEXT = 0x404040;
    private final class_2960 background;

    /**
     * Drops inventory and turns a name such as water_pump into textures/gui/water_pump.png through
     * Constant.id.
     */
    protected WaterMachineScreen(WaterMachineMenu<M> menu, class_1661 inventory, class_2561 title, String texture) {
        this(menu, title, Constant.id("textures/gui/" + texture + ".png"));
    }

    private WaterMachineScreen(WaterMachineMenu<M> menu, class_2561 title, class_2960 texture) {
        super(menu, title, texture);
        this.background = texture;
    }

    /**
     * The water gauge fill ratio in [0, 1].
     */
    protected abstract float gauge();

    /**
     * Subclass-specific detail line shown under the status text.
     */
    protected abstract class_2561 detail();

    /**
     * Subclass-specific tooltip shown when hovering over the gauge.
     */
    protected abstract class_2561 gaugeTooltip();

    @Override
    protected void renderMachineBackground(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The clamp keeps readings out of range within the gauge: 0.5 gives 35 of 70 pixels, 1.3
        // gives the full 70, and anything under about 0.007 rounds to 0, so nothing is drawn.
        int filled = Math.round(GAUGE_WIDTH * Math.clamp(gauge(), 0f, 1f));
        if (filled > 0) {
            graphics.method_25302(background, this.field_2776 + GAUGE_X, this.field_2800 + GAUGE_Y, GAUGE_U, GAUGE_V, filled, GAUGE_HEIGHT);
        }
        // The hover area reaches one pixel past each edge of the gauge, 72 by 7 in all.
        if (mouseIn(mouseX, mouseY, this.field_2776 + GAUGE_X - 1, this.field_2800 + GAUGE_Y - 1, GAUGE_WIDTH + 2, GAUGE_HEIGHT + 2)) {
            this.method_47415(gaugeTooltip());
        }
    }

    @Override
    protected void drawTitle(class_332 graphics) {
        // Each centred line starts at 88 minus half its width, so a 40-pixel string starts at x
        // 68; title, status and detail sit at y 5, 32 and 44.
        graphics.method_51439(this.field_22793, this.field_22785, 88 - this.field_22793.method_27525(this.field_22785) / 2, 5, TEXT, false);
        class_2561 text = this.field_2797.state.getStatusText(this.field_2797.redstoneMode);
        graphics.method_51439(this.field_22793, text, 88 - this.field_22793.method_27525(text) / 2, 32, TEXT, false);
        class_2561 detail = detail();
        graphics.method_51439(this.field_22793, detail, 88 - this.field_22793.method_27525(detail) / 2, 44, TEXT, false);
        graphics.method_51439(this.field_22793, this.field_29347, 28, 73, TEXT, false);
    }
}
