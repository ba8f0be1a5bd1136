package dev.galacticraft.mod.client.resources;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.GCRenderTypes;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * The texture that rockets and the other OBJ models are drawn with ({@link GCRenderTypes#OBJ_ATLAS}):
 * read from the client's resources each time they load and kept by the client's textures under
 * its id; with no such image, there is none.
 */
public final class RocketTextureManager implements SimpleSynchronousResourceReloadListener {
    public static final RocketTextureManager INSTANCE = new RocketTextureManager();

    private RocketTextureManager() {
    }

    @Override
    public class_2960 getFabricId() {
        return Constant.id("rocket_textures");
    }

    @Override
    public void method_14491(class_3300 manager) {
        class_1060 textures = class_310.method_1551().method_1531();
        Optional<class_3298> image = manager.method_14486(GCRenderTypes.OBJ_ATLAS);
        if (image.isEmpty()) {
            textures.method_4615(GCRenderTypes.OBJ_ATLAS);
            return;
        }
        try (InputStream in = image.get().method_14482()) {
            textures.method_4616(GCRenderTypes.OBJ_ATLAS, new class_1043(class_1011.method_4309(in)));
        } catch (IOException error) {
            throw new UncheckedIOException("Cannot read " + GCRenderTypes.OBJ_ATLAS, error);
        }
    }
}
