// Stand-in for Minecraft's BlockEntity, not the real one: its type, position, state and level.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    /** worldPosition */
    protected final class_2338 field_11867;
    private class_2680 state;
    /** level */
    protected class_1937 field_11863;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.state = state;
    }

    public class_2591<?> method_11017() {
        return this.type;
    }

    public class_2338 method_11016() {
        return this.field_11867;
    }

    public class_2680 method_11010() {
        return this.state;
    }

    /** setBlockState: the state of its block, as the level changes it. */
    public void method_31664(class_2680 state) {
        this.state = state;
    }

    public class_1937 method_10997() {
        return this.field_11863;
    }

    public void method_31662(class_1937 level) {
        this.field_11863 = level;
    }

    /** setChanged: the stand-in's level saves no chunks, so there is nothing to mark. */
    public void method_5431() {
    }

    /** setRemoved */
    public void method_11012() {
        this.removed = true;
    }

    /** isRemoved */
    public boolean method_11015() {
        return this.removed;
    }

    /** saveAdditional: a plain block entity saves nothing of its own. */
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
    }

    /** loadAdditional */
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
    }

    /** getUpdateTag: what a client's copy is loaded from; a plain block entity shows it nothing. */
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }
}
