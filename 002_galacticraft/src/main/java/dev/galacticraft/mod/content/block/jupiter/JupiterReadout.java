package dev.galacticraft.mod.content.block.jupiter;

import java.util.List;

/**
 * Values and text lines a Jupiter machine shows on its panel; empty by default.
 */
public interface JupiterReadout {
    /**
     * Both defaults return empty, unmodifiable lists. Implementers override only what their panel
     * shows.
     */
    default List<Integer> readout() {
        return List.of();
    }

    default List<String> readoutLines() {
        return List.of();
    }
}
