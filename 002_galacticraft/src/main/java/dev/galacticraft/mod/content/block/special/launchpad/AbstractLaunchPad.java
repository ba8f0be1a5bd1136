package dev.galacticraft.mod.content.block.special.launchpad;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_4970;

import java.util.Locale;

/**
 * A launch pad block. Nine of them placed in a 3x3 square join into one pad: each takes the part it
 * plays, and the centre holds the pad's block entity. A pad block that is no part of a pad is NONE.
 */
public abstract class AbstractLaunchPad extends class_2237 {
    public static final class_2754<Part> PART = class_2754.method_11850("part", Part.class);

    protected AbstractLaunchPad(class_4970.class_2251 properties) {
        super(properties);
        this.method_9590(this.field_10647.method_11664().method_11657(PART, Part.NONE));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(PART);
    }

    /** The offset from a block of this part to the pad's centre. */
    public static class_2382 partToCenterPos(Part part) {
        return new class_2382(-part.x, 0, -part.z);
    }

    /** A loose pad block joins the first full 3x3 square of loose pad blocks of its kind around it. */
    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
        if (state.method_11654(PART) != Part.NONE) return;
        for (int cx = -1; cx <= 1; cx++) {
            for (int cz = -1; cz <= 1; cz++) {
                class_2338 center = pos.method_10069(cx, 0, cz);
                if (this.isSquare(level, center)) {
                    for (Part part : Part.values()) {
                        if (part != Part.NONE) level.method_8652(center.method_10069(part.x, 0, part.z), state.method_11657(PART, part), 3);
                    }
                    return;
                }
            }
        }
    }

    /** When a block of a formed pad goes, the blocks left behind turn loose again. */
    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_11654(PART) != Part.NONE && !newState.method_27852(this)) {
            class_2338 center = pos.method_10081(partToCenterPos(state.method_11654(PART)));
            for (class_2338 at : class_2338.method_10097(center.method_10069(-1, 0, -1), center.method_10069(1, 0, 1))) {
                class_2680 other = level.method_8320(at);
                if (other.method_27852(this) && other.method_11654(PART) != Part.NONE) level.method_8652(at, other.method_11657(PART, Part.NONE), 3);
            }
        }
        super.method_9536(state, level, pos, newState, moved);
    }

    private boolean isSquare(class_1937 level, class_2338 center) {
        for (class_2338 at : class_2338.method_10097(center.method_10069(-1, 0, -1), center.method_10069(1, 0, 1))) {
            class_2680 state = level.method_8320(at);
            if (!state.method_27852(this) || state.method_11654(PART) != Part.NONE) return false;
        }
        return true;
    }

    /** The part a block plays in a pad, by its offset from the centre. */
    public enum Part implements class_3542 {
        NONE(0, 0),
        CENTER(0, 0),
        NORTH(0, -1),
        SOUTH(0, 1),
        EAST(1, 0),
        WEST(-1, 0),
        NORTH_EAST(1, -1),
        NORTH_WEST(-1, -1),
        SOUTH_EAST(1, 1),
        SOUTH_WEST(-1, 1);

        private final int x;
        private final int z;

        Part(int x, int z) {
            this.x = x;
            this.z = z;
        }

        @Override
        public String method_15434() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }
}
