package dev.galacticraft.mod.client.gui.screen.ingame;

import dev.galacticraft.api.rocket.part.RocketPartTypes;
import dev.galacticraft.mod.screen.RocketWorkbenchMenu;

import java.util.Locale;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_4185;

/**
 * The workbench's refit slots with its buttons: paint, put the module in, and take each kind of
 * part out.
 */
public class RocketWorkbenchScreen extends PlainMenuScreen<RocketWorkbenchMenu> {
    public RocketWorkbenchScreen(RocketWorkbenchMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.button("paint", RocketWorkbenchMenu.PAINT);
        this.button("put_in", RocketWorkbenchMenu.PUT_IN);
        for (RocketPartTypes part : RocketPartTypes.values()) {
            this.button("take_out." + part.name().toLowerCase(Locale.ROOT), RocketWorkbenchMenu.TAKE_OUT + part.ordinal());
        }
    }

    /** The buttons in two rows of four between the refit slots and the inventory. */
    private void button(String name, int id) {
        this.method_37063(class_4185.method_46430(class_2561.method_43471("ui.galacticraft.rocket_workbench." + name), button -> this.press(id))
                .method_46434(this.field_2776 + 8 + id % 4 * 40, this.field_2800 + 54 + id / 4 * 14, 38, 12).method_46431());
    }
}
