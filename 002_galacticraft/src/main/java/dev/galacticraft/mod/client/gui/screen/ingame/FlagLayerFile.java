package dev.galacticraft.mod.client.gui.screen.ingame;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.spacerace.TeamFlagClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2505;
import net.minecraft.class_2507;

import org.jetbrains.annotations.Nullable;

/**
 * Persists the flag editor's layers beside the saved flag. A file whose flattened pixels no longer match the flag is
 * ignored.
 */
final class FlagLayerFile {
    private FlagLayerFile() {
    }

    static Path path() {
        // Kept beside the saved flag file so both share one directory; save creates that directory
        // if it is missing.
        return TeamFlagClient.savedFlagPath().resolveSibling("team_flag_layers.dat");
    }

    /**
     * Returns the saved layers when they still describe {@code flag}; {@code null} on any mismatch or read failure.
     */
    @Nullable
    static FlagCanvas load(int[] flag) {
        Path path = path();
        if (!Files.isRegularFile(path)) return null;
        try {
            FlagCanvas canvas = FlagCanvas.load(class_2507.method_30613(path, class_2505.method_53898()));
            if (canvas == null) return null;
            int[] made = canvas.exportPixels();
            // The loop runs over the exported length. If flag is shorter, the index error is
            // caught below and the layers are dropped.
            for (int i = 0; i < made.length; i++) {
                // The flag is forced opaque before comparing, so a flag stored without alpha still
                // matches the opaque export.
                if (made[i] != (flag[i] | 0xff000000)) return null;
            }
            return canvas;
        } catch (IOException | RuntimeException e) {
            Constant.LOGGER.warn("Could not read the saved flag layers at {}", path, e);
            return null;
        }
    }

    static void save(FlagCanvas canvas) {
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            class_2507.method_30614(canvas.save(), path);
        } catch (IOException e) {
            Constant.LOGGER.warn("Could not save the flag layers to {}", path, e);
        }
    }
}
