// Stand-in for Minecraft's ContainerScreen, not the real one: the screen of a chest's menu, its rows
// of slots above the player's inventory on the game's container background.
package net.minecraft;

public class class_476 extends class_465<class_1707> {
    private static final class_2960 BACKGROUND = class_2960.method_60656("textures/gui/container/generic_54.png");
    private final int rows;

    public class_476(class_1707 menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.rows = menu.method_7629().method_5439() / 9;
        this.field_2779 = 114 + this.rows * 18;
    }

    /** renderBg: the background's top cut to the rows, then its bottom, the player's inventory. */
    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        graphics.method_25302(BACKGROUND, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.rows * 18 + 17);
        graphics.method_25302(BACKGROUND, this.field_2776, this.field_2800 + this.rows * 18 + 17, 0, 126, this.field_2792, 96);
    }

    /** renderLabels: the title, then the player's inventory's label above its rows. */
    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        super.method_2388(graphics, mouseX, mouseY);
        graphics.method_51439(this.field_22793, this.field_29347, 8, this.field_2779 - 94, 0x404040, false);
    }
}
