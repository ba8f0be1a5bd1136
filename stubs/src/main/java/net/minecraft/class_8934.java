// Stand-in for Minecraft's RandomizableContainer, not the real one: a container filled from a loot
// table when first opened, which holds the table's key and seed until then.
package net.minecraft;

public interface class_8934 {
    /** getLootTable */
    class_5321<class_52> method_54869();

    /** setLootTable */
    void method_11285(class_5321<class_52> lootTable);

    /** setLootTableSeed */
    void method_54866(long seed);

    /** setLootTable, with its seed */
    default void method_54867(class_5321<class_52> lootTable, long seed) {
        method_11285(lootTable);
        method_54866(seed);
    }

    /** setBlockEntityLootTable: gives the container at a position the loot table, with a seed drawn from the random. */
    static void method_54868(class_1922 level, class_5819 random, class_2338 pos, class_5321<class_52> lootTable) {
        if (level.method_8321(pos) instanceof class_8934 container) {
            container.method_54867(lootTable, random.method_43055());
        }
    }
}
