package dev.galacticraft.mod.client.gui.screen.ingame.jupiter;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.machine.MachineStatus;
import dev.galacticraft.machinelib.client.api.screen.MachineScreen;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_5481;

import org.jetbrains.annotations.NotNull;

/**
 * The common shell of every Jupiter machine's read-out screen: a title, text, gauge and lamp
 * helpers, and a status line with a lamp. A concrete screen draws its labels, gauges and tooltips
 * from {@link #drawReadout}; tooltips are registered there and resolved on hover.
 *
 * <p>Each machine's texture also holds the gauge fills (from row 168, 7 px apart) and the
 * status-lamp strip (row 204, 9 px cells).
 */
@Environment(EnvType.CLIENT)
public abstract class JupiterMachineScreen<T extends MachineBlockEntity> extends MachineScreen<T, JupiterMachineMenu<T>> {

    /** Text colours. */
    public static final int TEXT = 0xFF404040;
    public static final int ASIDE = 0xFF707070;
    public static final int FAULT = 0xFFAA0000;
    public static final int GOOD = 0xFF00AA00;

    private static final int LINE = 10;

    private static final int FILL_V = 168;
    private static final int FILL_STEP = 7;
    private static final int FILL_WIDTH = 160;
    private static final int GAUGE_HEIGHT = 6;
    private static final int LAMP_V = 204;
    private static final int LAMP_SIZE = 9;

    /** Vertical pick within the sheet's fill-row set. */
    public enum Fill { AMBER, BLUE, RED, CYAN, GREEN }

    /** Lamp colour, left to right: the status strip's 9 px cells. */
    public enum Lamp { OFF, RED, AMBER, GREEN }

    /**
     * A hover region in panel-relative coordinates, with the lines shown while the mouse is inside
     * it.
     */
    private record Tip(int x, int y, int width, int height, List<class_2561> lines) {}

    private final class_2960 sprites;
    /**
     * Rebuilt every frame: cleared just before drawReadout and read in method_2380.
     */
    private final List<Tip> tips = new ArrayList<>();

    /**
     * Title start x, per concrete screen: the label is centred in the band between this and the
     * right edge of the panel.
     */
    protected int titleStart = 28;

    protected JupiterMachineScreen(JupiterMachineMenu<T> menu, class_1661 inv, class_2561 title, String id) {
        super(menu, title, texture(id));
        this.sprites = texture(id);
    }

    /** {@code textures/gui/jupiter/<id>.png}. */
    public static class_2960 texture(String id) {
        return Constant.id("textures/gui/jupiter/" + id + ".png");
    }

    @Override
    protected void drawTitle(@NotNull class_332 graphics) {
        int width = this.field_22793.method_27525(this.field_22785);
        // Centres the title in the band from titleStart to 4 px short of the right edge. For
        // example, a panel width of 176 and a 60 px title give 28 + (176 - 4 - 28 - 60) / 2 = 70.
        // The max keeps a title wider than the band starting at titleStart.
        int x = this.titleStart + Math.max(0, (this.field_2792 - 4 - this.titleStart - width) / 2);
        graphics.method_51439(this.field_22793, this.field_22785, x, 6, TEXT, false);
    }

    @Override
    protected void renderMachineBackground(class_332 graphics, int mouseX, int mouseY, float deltaTicks) {
        super.renderMachineBackground(graphics, mouseX, mouseY, deltaTicks);
        // Cleared before drawReadout so last frame's regions do not pile up. Regions added
        // anywhere else are dropped on the next frame.
        this.tips.clear();
        drawReadout(graphics, this.field_2776, this.field_2800);
    }

    /**
     * Draw the machine's labels, gauges, lamps and tooltip regions. {@code x} and {@code y} are the
     * panel's screen origin; the helpers below take panel-relative positions.
     */
    protected abstract void drawReadout(class_332 graphics, int x, int y);

    @Override
    protected void method_2380(class_332 graphics, int mouseX, int mouseY) {
        super.method_2380(graphics, mouseX, mouseY);
        // While the hovered slot holds an item, its own tooltip is shown and no region tooltip is
        // drawn.
        if (this.field_2787 != null && this.field_2787.method_7681()) return;
        for (Tip tip : this.tips) {
            int tx = this.field_2776 + tip.x, ty = this.field_2800 + tip.y;
            // Bounds are half-open, so x 32 with width 136 covers columns 32 to 167. The first
            // registered region that matches wins.
            if (mouseX >= tx && mouseX < tx + tip.width && mouseY >= ty && mouseY < ty + tip.height) {
                graphics.method_51434(this.field_22793, tip.lines, mouseX, mouseY);
                return;
            }
        }
    }

    /** Synced machine value, by sync index. */
    protected int value(int index) {
        return this.field_2797.value(index);
    }

    /** Whether the machine's current status counts as active. */
    protected boolean working() {
        MachineStatus status = this.field_2797.state.getStatus();
        // No status counts as not working.
        return status != null && status.getType().isActive();
    }

    protected void text(class_332 graphics, class_2561 line, int x, int y) {
        this.text(graphics, line, x, y, TEXT);
    }

    protected void text(class_332 graphics, class_2561 line, int x, int y, int color) {
        graphics.method_51439(this.field_22793, line, this.field_2776 + x, this.field_2800 + y, color, false);
    }

    /** One line, cut off at {@code width} px. */
    protected void clipped(class_332 graphics, String line, int x, int y, int width, int color) {
        this.text(graphics, class_2561.method_43470(this.field_22793.method_27523(line, width)), x, y, color);
    }

    /** Draw a line whose right edge sits at {@code right}. */
    protected void textRight(class_332 graphics, class_2561 text, int right, int y, int color) {
        this.text(graphics, text, right - this.field_22793.method_27525(text), y, color);
    }

    /**
     * Draw at most {@code maxLines} wrapped lines (10 px pitch) from {@code y0}.
     *
     * @return the y below the last drawn line
     */
    protected int wrapped(class_332 graphics, class_2561 text, int x, int y0, int width, int maxLines, int color) {
        List<class_5481> lines = this.field_22793.method_1728(text, width);
        int y = y0;
        // Draws at most maxLines lines and moves down 10 px per drawn line. Starting at y0 64, two
        // lines return 84, and empty text returns y0.
        for (int i = 0; i < Math.min(maxLines, lines.size()); i++) {
            graphics.method_51430(this.field_22793, lines.get(i), this.field_2776 + x, this.field_2800 + y, color, false);
            y += LINE;
        }
        return y;
    }

    /** The status line: a lamp cell plus the status text clipped to the remaining width. */
    protected void status(class_332 graphics, int x, int y, int width) {
        MachineStatus status = this.field_2797.state.getStatus();
        // Without a status, neither the lamp nor the text is drawn.
        if (status == null) return;
        // The 9 px lamp sits 1 px above the text line. The text starts 13 px to the right, and the
        // width shrinks by the same amount.
        lamp(graphics, x, y - 1, statusLamp(status));
        statusText(graphics, x + 13, y, width - 13);
    }

    /** The status text clipped to {@code width}, for positions whose lamp sits elsewhere. */
    protected void statusText(class_332 graphics, int x, int y, int width) {
        MachineStatus status = this.field_2797.state.getStatus();
        if (status != null) this.clipped(graphics, status.getText().getString(), x, y, width, TEXT);
    }

    /**
     * The lamp for a status type: {@code WORKING} green, {@code PARTIALLY_WORKING} amber,
     * {@code OTHER} off, everything else red.
     */
    private static Lamp statusLamp(MachineStatus status) {
        return switch (status.getType()) {
            case WORKING -> Lamp.GREEN;
            case PARTIALLY_WORKING -> Lamp.AMBER;
            case OTHER -> Lamp.OFF;
            // Every other status type shows red.
            default -> Lamp.RED;
        };
    }

    /** A gauge fill of at most 160 px; nothing is drawn for an empty fill. */
    protected void gauge(class_332 graphics, int x, int y, int width, float fraction, Fill fill) {
        // The width is capped at 160, the width of the sheet's fill rows, and the fraction is
        // clamped to 0..1. For example, width 90 at 0.5 gives 45 px.
        int pixels = Math.round(Math.min(width, FILL_WIDTH) * Math.max(0f, Math.min(1f, fraction)));
        // The fill row is 168 + 7 * ordinal, so BLUE reads row 175. Reordering Fill changes which
        // row is drawn.
        if (pixels > 0) graphics.method_25302(this.sprites, this.field_2776 + x, this.field_2800 + y,
                0, FILL_V + fill.ordinal() * FILL_STEP, pixels, GAUGE_HEIGHT);
    }

    /** A 9 px lamp from the sheet's status strip. */
    protected void lamp(class_332 graphics, int x, int y, Lamp lamp) {
        // The lamp cell is u = 9 * ordinal, so GREEN reads u 27. Reordering Lamp changes the cell.
        graphics.method_25302(this.sprites, this.field_2776 + x, this.field_2800 + y,
                lamp.ordinal() * LAMP_SIZE, LAMP_V, LAMP_SIZE, LAMP_SIZE);
    }

    /** Register a hover region (panel-relative); {@link #method_2380} shows its lines. */
    protected void tooltip(int x, int y, int width, int height, class_2561... lines) {
        // The lines are held in an unmodifiable list, and List.of throws on a null line.
        this.tips.add(new Tip(x, y, width, height, List.of(lines)));
    }
}
