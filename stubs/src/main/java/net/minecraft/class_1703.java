// Stand-in for Minecraft's AbstractContainerMenu, not the real one: an open menu, by its id.
package net.minecraft;

public abstract class class_1703 {
    /** containerId */
    public final int field_7763;

    protected class_1703(class_3917<?> type, int containerId) {
        this.field_7763 = containerId;
    }
}
