package dev.galacticraft.mod.client.gui.screen.ingame;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The screen of a menu whose own screen is not in the mod yet: a grey panel with a frame for each
 * of the menu's slots, the menu's title and the player's inventory label.
 */
public class PlainMenuScreen<T extends class_1703> extends class_465<T> {
    public PlainMenuScreen(T menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    /** Presses the menu's button on the server, as the client's game mode does. */
    protected void press(int button) {
        this.field_22787.field_1761.method_2900(this.field_2797.field_7763, button);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        graphics.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xFFC6C6C6);
        for (class_1735 slot : this.field_2797.field_7761) {
            int x = this.field_2776 + slot.field_7873;
            int y = this.field_2800 + slot.field_7872;
            graphics.method_25294(x - 1, y - 1, x + 17, y + 17, 0xFF8B8B8B);
        }
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        super.method_2388(graphics, mouseX, mouseY);
        graphics.method_51439(this.field_22793, this.field_29347, 8, this.field_2779 - 94, 0x404040, false);
    }
}
