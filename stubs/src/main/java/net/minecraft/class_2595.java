// Stand-in for Minecraft's ChestBlockEntity, not the real one: a chest's block entity, holding its 27
// slots, the maker of its menu, and the loot table that fills it and its seed; the stand-in holds no
// loot tables, so it is never filled.
package net.minecraft;

public class class_2595 extends class_2586 implements class_8934, class_3908 {
    private final class_1277 items = new class_1277(27);
    private class_5321<class_52> lootTable;
    private long lootTableSeed;

    public class_2595(class_2338 pos, class_2680 state) {
        this(class_2591.field_11914, pos, state);
    }

    protected class_2595(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** getDisplayName */
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.chest");
    }

    /** createMenu: three rows onto its slots. */
    @Override
    public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        return class_1707.method_19245(containerId, inventory, this.items);
    }

    @Override
    public class_5321<class_52> method_54869() {
        return this.lootTable;
    }

    @Override
    public void method_11285(class_5321<class_52> lootTable) {
        this.lootTable = lootTable;
    }

    @Override
    public void method_54866(long seed) {
        this.lootTableSeed = seed;
    }
}
