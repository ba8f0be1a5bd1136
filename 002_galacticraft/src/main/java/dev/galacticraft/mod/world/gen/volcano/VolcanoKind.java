package dev.galacticraft.mod.world.gen.volcano;

/**
 * The three kinds of volcanic sources placed by the field.
 */
public enum VolcanoKind {
    /**
     * Ordinals feed site hashes and packed ids, so reordering constants changes every site.
     */
    SHIELD(1536, 0.60, true),
    STRATO(640, 0.50, true),
    CINDER(192, 0.00, false);

    /** Side of a grid cell in blocks. */
    public final int cell;
    /** Probability a cell hosts this kind (cinder cones are conditional instead). */
    public final double chance;
    public final boolean erupts;

    VolcanoKind(int cell, double chance, boolean erupts) {
        this.cell = cell;
        this.chance = chance;
        this.erupts = erupts;
    }

    public static VolcanoKind byId(int id) {
        VolcanoKind[] values = values();
        // floorMod maps any id to a kind: 4 gives STRATO, -1 gives CINDER.
        return values[Math.floorMod(id, values.length)];
    }
}
