package dev.galacticraft.mod.content;

import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5684;

/**
 * A can of food's tooltip picture as the client draws it: its foods in a row, one slot of 18
 * pixels each.
 */
public class ClientCannedFoodTooltip implements class_5684 {
    private static final int SLOT = 18;
    private final CannedFoodTooltip tooltip;

    public ClientCannedFoodTooltip(CannedFoodTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public int method_32661() {
        return SLOT;
    }

    @Override
    public int method_32664(class_327 font) {
        return this.tooltip.contents().size() * SLOT;
    }

    @Override
    public void method_32666(class_327 font, int x, int y, class_332 graphics) {
        for (int i = 0; i < this.tooltip.contents().size(); i++) {
            graphics.method_51427(this.tooltip.contents().get(i), x + i * SLOT + 1, y + 1);
        }
    }
}
