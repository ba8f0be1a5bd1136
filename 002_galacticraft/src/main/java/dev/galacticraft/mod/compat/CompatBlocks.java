package dev.galacticraft.mod.compat;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves blocks contributed by optional mods through the registry, so code never has to
 * reference them directly.
 */
public final class CompatBlocks {
    private static final class_2960 SKY_STONE = class_2960.method_60655("ae2", "sky_stone_block");

    private CompatBlocks() {
    }

    /**
     * The AE2 sky stone block, or {@code null} when it is not registered.
     */
    @Nullable
    public static class_2248 skyStone() {
        // Looking up by id keeps this class loadable without the other mod; an unregistered id
        // gives null rather than a fallback block.
        return class_7923.field_41175.method_17966(SKY_STONE).orElse(null);
    }
}
