/*
 * Draws one shared machine screen for the gas liquefier, the water electrolyzer and, for every
 * other GasProcessingBlockEntity, the methane synthesizer layout. The constructor picks the
 * background texture and two layout flags from the block entity's type. The synthesizer flag
 * shifts the button, energy bar, title and status text, and the electrolyzer flag switches tank
 * drawing to strips on the machine's own texture. A start/stop button is added in method_25426,
 * then relabelled and enabled from the menu's disabled and cooldown fields on each method_37432
 * call.
 */
package dev.galacticraft.mod.client.gui.screen.ingame;

import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.machinelib.api.menu.Tank;
import dev.galacticraft.machinelib.client.api.screen.MachineScreen;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.GCFluids;
import dev.galacticraft.mod.content.block.entity.machine.GasLiquefierBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.GasProcessingBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.WaterElectrolyzerBlockEntity;
import dev.galacticraft.mod.screen.GasProcessingMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3611;
import net.minecraft.class_4185;
import net.minecraft.class_5481;

public class GasProcessingScreen<M extends GasProcessingBlockEntity> extends MachineScreen<M, GasProcessingMenu<M>> {
    private static final class_2960 GASES = Constant.id("textures/gui/gases_methane_oxygen_nitrogen.png");
    private final class_2960 background;
    private static final int ELECTROLYZER_STRIP_V = 48;
    /**
     * True for any machine that is neither a liquefier nor an electrolyzer, matching the
     * methane_synthesizer fallback in texture.
     */
    private final boolean synthesizer;
    private final boolean electrolyzer;
    private class_4185 toggle;

    public GasProcessingScreen(GasProcessingMenu<M> menu, class_1661 inventory, class_2561 title) {
        super(menu, title, texture(menu.be));
        this.synthesizer = !(menu.be instanceof GasLiquefierBlockEntity || menu.be instanceof WaterElectrolyzerBlockEntity);
        this.electrolyzer = menu.be instanceof WaterElectrolyzerBlockEntity;
        this.background = texture(menu.be);
        this.field_2779 = 168;
        this.capacitorHeight = 0;
    }

    private static class_2960 texture(GasProcessingBlockEntity machine) {
        String name = machine instanceof GasLiquefierBlockEntity ? "gas_liquefier"
                : machine instanceof WaterElectrolyzerBlockEntity ? "water_electrolyzer" : "methane_synthesizer";
        return Constant.id("textures/gui/" + name + ".png");
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Kept in a field so method_37432 can relabel it. Pressing it calls method_2900 with the
        // menu's field_7763 and button id 0, whichever label it shows.
        this.toggle = this.method_37063(class_4185.method_46430(
                class_2561.method_43471("ui.galacticraft.gas_machine.stop"),
                button -> this.field_22787.field_1761.method_2900(this.field_2797.field_7763, 0)
        ).method_46434(this.field_2776 + (this.synthesizer ? 60 : 47), this.field_2800 + 28, 76, 20).method_46431());
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // The label follows the menu's disabled flag, and field_22763 is true only while cooldown
        // is 0.
        this.toggle.method_25355(class_2561.method_43471(this.field_2797.disabled
                ? "ui.galacticraft.gas_machine.start" : "ui.galacticraft.gas_machine.stop"));
        this.toggle.field_22763 = this.field_2797.cooldown == 0;
    }

    @Override
    protected void drawTanks(class_332 graphics, int mouseX, int mouseY) {
        // Cleared first so a tank is only reported while the mouse is over it in this call; if
        // tanks overlapped, the later one in the list would win.
        this.hoveredTank = null;
        for (Tank tank : this.field_2797.tanks) {
            class_3611 fluid = tank.getFluid();
            // Scales the stored amount to tank pixels: 1000 of 4000 in a 38-pixel tank gives 9
            // once the int cast drops the fraction.
            int amount = (int) (tank.getAmount() * tank.getHeight() / tank.getCapacity());
            // Bars grow upward: the top sits at the tank's bottom minus amount. The source v of 38
            // minus amount (plus the 48 strip offset for the electrolyzer) reads the lowest amount
            // rows of a 38-pixel strip, and the electrolyzer's strip column is 176 plus 17 per
            // tank index.
            if (amount > 0 && this.electrolyzer) {
                graphics.method_25302(this.background, this.field_2776 + tank.getX(), this.field_2800 + tank.getY() + tank.getHeight() - amount, 176 + tank.getIndex() * 17, ELECTROLYZER_STRIP_V + 38 - amount, 16, amount);
            } else if (amount > 0) {
                // The synthesizer colors tanks by index (0 uses column 1, any other uses column
                // 2), whatever fluid is inside. Other machines pick the column from the fluid, and
                // u = 1 + column * 17, so liquid oxygen in column 3 starts at u 52.
                int column = this.synthesizer
                        ? (tank.getIndex() == 0 ? 1 : 2)
                        : gasColumn(fluid);
                // Fuel is drawn from the machine's own texture, every other fluid from the shared gas sheet.
                class_2960 texture = fluid == GCFluids.FUEL ? this.background : GASES;
                int u = fluid == GCFluids.FUEL ? 192 : 1 + column * 17;
                graphics.method_25302(texture, this.field_2776 + tank.getX(), this.field_2800 + tank.getY() + tank.getHeight() - amount, u, 38 - amount, 16, amount);
            }
            if (mouseIn(mouseX, mouseY, this.field_2776 + tank.getX(), this.field_2800 + tank.getY(), tank.getWidth(), tank.getHeight())) {
                this.hoveredTank = tank;
                this.method_47414(tank.getTooltip().stream().map(class_2561::method_30937).toList());
            }
        }
    }

    /**
     * Any fluid not listed falls back to column 2.
     */
    private static int gasColumn(class_3611 fluid) {
        if (fluid == Gases.METHANE) return 0;
        if (fluid == Gases.OXYGEN) return 1;
        if (fluid == GCFluids.LIQUID_OXYGEN) return 3;
        if (fluid == GCFluids.LIQUID_NITROGEN || fluid == GCFluids.LIQUID_ARGON) return 4;
        return 2;
    }

    /**
     * Draws a horizontal 54-pixel energy bar: 30000 of 60000 gives 54 * 30000 / 60000 = 27 pixels,
     * and clamping keeps an overfilled or negative reading inside 0..54. The icon 14 pixels to the
     * left appears only when width is above 0, and the hover area is 54x9 from y 16.
     */
    protected void drawCapacitor(class_332 graphics, int mouseX, int mouseY) {
        int x = this.synthesizer ? 66 : 42;
        int width = Math.clamp(54L * this.field_2797.energyStorage.getAmount() / this.field_2797.energyStorage.getCapacity(), 0, 54);
        graphics.method_25302(this.background, this.field_2776 + x, this.field_2800 + 17, 176, 38, width, 7);
        if (width > 0) graphics.method_25302(this.background, this.field_2776 + x - 14, this.field_2800 + 16, 208, 0, 11, 10);
        if (mouseIn(mouseX, mouseY, this.field_2776 + x, this.field_2800 + 16, 54, 9)) {
            ArrayList<class_2561> tooltip = new ArrayList<>();
            appendEnergyTooltip(tooltip);
            this.method_47414(tooltip.stream().map(class_2561::method_30937).toList());
        }
    }

    @Override
    protected void drawTitle(class_332 graphics) {
        graphics.method_51439(this.field_22793, this.field_22785, this.synthesizer ? 50 : 28, 5, 0x404040, false);
        // Status lines are centered between left and right, vertically around y 59.
        int left = this.synthesizer ? 72 : 53;
        int right = this.synthesizer ? 152 : 131;
        // Status text wraps to the gap between left and right, 80 pixels for the synthesizer and
        // 78 otherwise. The block is centered on y 59, so two lines with a field_2000 of 9 start
        // at 59 - 18 / 2 = 50. Each line is then centered horizontally inside that gap.
        List<class_5481> lines = this.field_22793.method_1728(this.field_2797.state.getStatusText(this.field_2797.redstoneMode), right - left);
        int y = 59 - lines.size() * this.field_22793.field_2000 / 2;
        for (class_5481 line : lines) {
            graphics.method_51430(this.field_22793, line, (left + right - this.field_22793.method_30880(line)) / 2, y, 0x404040, false);
            y += this.field_22793.field_2000;
        }
        // The inventory label sits at a fixed x 8, y 75 in all three layouts.
        graphics.method_51439(this.field_22793, class_2561.method_43471("container.inventory"), 8, 75, 0x404040, false);
    }
}
