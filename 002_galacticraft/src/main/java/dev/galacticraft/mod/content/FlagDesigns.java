/*
 * Defines a fixed set of flag design identifiers built with Constant.id, gathers them in one list,
 * and derives a texture location and a translation key from any design.
 */
package dev.galacticraft.mod.content;

import dev.galacticraft.mod.Constant;

import java.util.List;

import net.minecraft.class_2960;

public final class FlagDesigns {
    public static final class_2960 FUCK_TRUMP = Constant.id("fuck_trump");
    public static final class_2960 PALESTINE = Constant.id("palestine");
    public static final class_2960 UKRAINE = Constant.id("ukraine");
    public static final class_2960 UKRAINE_VICTORY = Constant.id("ukraine_victory");

    /**
     * List.of keeps declaration order, cannot be modified and rejects null elements.
     */
    public static final List<class_2960> ALL = List.of(
            FUCK_TRUMP,
            PALESTINE,
            UKRAINE,
            UKRAINE_VICTORY
    );

    private FlagDesigns() {
    }

    public static class_2960 texture(class_2960 design) {
        // The lambda maps a path such as "ukraine" to "textures/entity/flag/ukraine.png".
        return design.method_45134(path -> "textures/entity/flag/" + path + ".png");
    }

    public static String translationKey(class_2960 design) {
        return design.method_42093("flag_design");
    }
}
