// Stand-in for Minecraft's AbstractContainerScreen, not the real one: the screen of an open menu, a
// panel centred in the screen. It draws the panel's background, its widgets, then its labels; the
// labels are drawn at panel positions, as the stand-in's GuiGraphics has no pose to move them by.
// The stand-in draws no slots, so no slot is ever hovered.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    /** imageWidth */
    protected int field_2792 = 176;
    /** imageHeight */
    protected int field_2779 = 166;
    /** leftPos */
    protected int field_2776;
    /** topPos */
    protected int field_2800;
    /** menu */
    protected final T field_2797;
    /** titleLabelX */
    protected int field_25267 = 8;
    /** titleLabelY */
    protected int field_25268 = 6;
    /** playerInventoryTitle */
    protected final class_2561 field_29347 = class_2561.method_43471("container.inventory");
    /** hoveredSlot */
    protected class_1735 field_2787;

    protected class_465(T menu, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = menu;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_2389(graphics, partialTick, mouseX, mouseY);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        method_2388(graphics, mouseX, mouseY);
    }

    /** renderBg */
    protected abstract void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels */
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040, false);
    }

    /** renderTooltip: the hovered slot's item, of which the stand-in has none. */
    protected void method_2380(class_332 graphics, int mouseX, int mouseY) {
    }

    /** onClose: the player closes its menu (on the server too), then the screen closes. */
    @Override
    public void method_25419() {
        this.field_22787.field_1724.method_7346();
        super.method_25419();
    }

    /** tick: the container's tick. */
    @Override
    public final void method_25393() {
        method_37432();
    }

    /** containerTick */
    protected void method_37432() {
    }

    @Override
    public T method_17577() {
        return this.field_2797;
    }
}
