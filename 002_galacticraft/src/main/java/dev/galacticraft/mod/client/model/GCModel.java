package dev.galacticraft.mod.client.model;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

import org.jetbrains.annotations.Nullable;

/**
 * A model made of named groups of boxes, as {@link GCModelLoader} reads it. A state draws its group;
 * no state draws them all.
 */
public final class GCModel {
    private final class_630 root;

    public GCModel(class_630 root) {
        this.root = root;
    }

    /** Draws in white. */
    public void render(class_4587 matrices, @Nullable GCModelState state, class_4588 consumer, int light, int overlay) {
        render(matrices, state, consumer, light, overlay, 0xFFFFFFFF);
    }

    /** Draws tinted by an ARGB colour. */
    public void render(class_4587 matrices, @Nullable GCModelState state, class_4588 consumer, int light, int overlay, int color) {
        (state == null ? this.root : this.root.method_32086(state.getName())).method_22699(matrices, consumer, light, overlay, color);
    }

    /** Draws in a paint's RGB colour, opaque. */
    public void renderPainted(class_4587 matrices, @Nullable GCModelState state, class_4588 consumer, int light, int overlay, int paint) {
        render(matrices, state, consumer, light, overlay, 0xFF000000 | paint);
    }
}
