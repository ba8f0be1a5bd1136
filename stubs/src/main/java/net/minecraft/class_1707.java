// Stand-in for Minecraft's ChestMenu, not the real one: a menu onto a container's rows of slots.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 container;

    private class_1707(int containerId, class_1263 container) {
        super(null, containerId);
        this.container = container;
    }

    /** threeRows */
    public static class_1707 method_19245(int containerId, class_1661 inventory, class_1263 container) {
        return new class_1707(containerId, container);
    }

    /** quickMoveStack: the stand-in moves no stacks between slots. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    /** stillValid: the stand-in's chest menus stay open until closed. */
    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /** getContainer */
    public class_1263 method_7629() {
        return this.container;
    }
}
