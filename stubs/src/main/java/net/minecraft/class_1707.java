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

    /** getContainer */
    public class_1263 method_7629() {
        return this.container;
    }
}
