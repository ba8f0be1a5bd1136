package dev.galacticraft.mod.world.dimension.volcano;

/**
 * Lifecycle phase of one volcano site's eruption:
 * {@code DORMANT → UNREST → ERUPTING → WANING → DORMANT}.
 */
public enum VolcanoPhase {
    /** No activity. */
    DORMANT,
    /** Precursor phase before the eruption opens. */
    UNREST,
    /** Active eruption. */
    ERUPTING,
    /** Eruption fading out. */
    WANING;

    /**
     * The ordinal is persisted, so constants must keep their order.
     */
    public byte id() {
        return (byte) this.ordinal();
    }

    public static VolcanoPhase byId(int id) {
        VolcanoPhase[] values = values();
        // An out-of-range saved id falls back to DORMANT instead of throwing.
        return id >= 0 && id < values.length ? values[id] : DORMANT;
    }
}
