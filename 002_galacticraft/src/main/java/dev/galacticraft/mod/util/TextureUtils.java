package dev.galacticraft.mod.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.class_1011;
import net.minecraft.class_1058;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

/**
 * Reading the colours of textures.
 */
public final class TextureUtils {
    private TextureUtils() {
    }

    /**
     * The average colour (RGB) of the sprite's texture over its pixels that are not see-through,
     * or -1 when its texture is not among the client's resources or has no such pixel.
     */
    public static int calculateAverageColor(class_1058 sprite) {
        class_2960 name = sprite.method_45851().method_45816();
        Optional<class_3298> resource = class_310.method_1551().method_1478()
                .method_14486(class_2960.method_60655(name.method_12836(), "textures/" + name.method_12832() + ".png"));
        if (resource.isEmpty()) return -1;
        long red = 0, green = 0, blue = 0, count = 0;
        try (InputStream in = resource.get().method_14482(); class_1011 image = class_1011.method_4309(in)) {
            for (int y = 0; y < image.method_4323(); y++) {
                for (int x = 0; x < image.method_4307(); x++) {
                    int abgr = image.method_4315(x, y);
                    if ((abgr >>> 24) == 0) continue;
                    red += abgr & 0xFF;
                    green += abgr >> 8 & 0xFF;
                    blue += abgr >> 16 & 0xFF;
                    count++;
                }
            }
        } catch (IOException e) {
            return -1;
        }
        return count == 0 ? -1 : (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count);
    }
}
