/*
 * Wraps another baked model and returns its quads unchanged, except quads textured with one of
 * three glow sprites. Those are replaced by copies lit at full brightness with ambient occlusion
 * reported off. matches decides which model ids get wrapped, and glows decides which quads are
 * rewritten. Every other query forwards to the wrapped model.
 */
package dev.galacticraft.mod.client.model;

import dev.galacticraft.mod.Constant;

import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.jetbrains.annotations.Nullable;

public class LunarEmissiveBakedModel implements class_1087 {
    protected final class_1087 delegate;

    public LunarEmissiveBakedModel(class_1087 delegate) {
        this.delegate = delegate;
    }

    /**
     * Only the galacticraft namespace qualifies. The path is matched by suffix, so any prefix
     * before these names also matches.
     */
    public static boolean matches(class_2960 id) {
        if (!id.method_12836().equals("galacticraft")) return false;
        String path = id.method_12832();
        return path.endsWith("helion_nodules") || path.endsWith("helion_wall_crust") || path.endsWith("helium_3_vent") || path.endsWith("charged_condensate_cluster");
    }

    /**
     * Compares the quad sprite's id with three fixed block texture ids.
     */
    public static boolean glows(class_777 quad) {
        var sprite = quad.method_35788().method_45851().method_45816();
        return sprite.equals(Constant.id("block/helion_core")) || sprite.equals(Constant.id("block/helium_3_surface")) || sprite.equals(Constant.id("block/charged_condensate_cluster_glow"));
    }

    private static final class GlowQuad extends class_777 {
        GlowQuad(class_777 source) {
            super(bright(source.method_3357()), source.method_3359(), source.method_3358(), source.method_35788(), false);
        }

        public boolean hasAmbientOcclusion() { return false; }

        private static int[] bright(int[] source) {
            // Cloning leaves the source quad's vertex data untouched.
            int[] vertices = source.clone();
            // The data holds four vertices of equal size, and element 6 of each is overwritten.
            int stride = vertices.length / 4;
            // Packed full block and sky light for each vertex
            for (int i = 0; i < 4; i++) vertices[i * stride + 6] = 15728880;
            return vertices;
        }
    }

    @Override
    public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 random) {
        // The list is rebuilt on every call, so glow copies are made each time. toList returns an
        // unmodifiable list.
        return this.delegate.method_4707(state, side, random).stream().map(q -> glows(q) ? new GlowQuad(q) : q).toList();
    }

    /**
     * The remaining accessors pass straight through to the delegate.
     */
    @Override public boolean method_4708() { return this.delegate.method_4708(); }
    @Override public boolean method_4712() { return this.delegate.method_4712(); }
    @Override public boolean method_24304() { return this.delegate.method_24304(); }
    @Override public boolean method_4713() { return this.delegate.method_4713(); }
    @Override public class_1058 method_4711() { return this.delegate.method_4711(); }
    @Override public class_809 method_4709() { return this.delegate.method_4709(); }
    @Override public class_806 method_4710() { return this.delegate.method_4710(); }
}
