package dev.galacticraft.mod.client.spacerace;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.c2s.FlagDataPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.spacerace.TeamFlagImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1011;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

/**
 * The client's saved team flag: read back into the 48x32 design and uploaded
 * to the server on join.
 */
public final class TeamFlagClient {
    private TeamFlagClient() {}

    public static Path savedFlagPath() {
        // The path is resolved against field_1697, so each game directory has its own saved flag.
        return class_310.method_1551().field_1697.toPath().resolve("galacticraft/team_flag.png");
    }

    /**
     * Uploads the saved flag, if there is one.
     */
    public static void onJoin() {
        int[] design = readSavedFlag();
        // Nothing is sent when there is no usable file.
        if (design != null) {
            NetworkManager.sendToServer(new FlagDataPayload(TeamFlagImage.toRgb(design)));
        }
    }

    /** Drops the previous server's textures. */
    public static void onLeave() {
        class_310.method_1551().execute(TeamFlagTextures::clear);
    }

    /**
     * The saved flag as a 48x32 design, or null when there is no usable file.
     */
    @Nullable
    public static int[] readSavedFlag() {
        Path path = savedFlagPath();
        if (!Files.isRegularFile(path)) return null;
        // try-with-resources closes both the stream and the image, including on the early return
        // for a wrong size.
        try (InputStream in = Files.newInputStream(path); class_1011 image = class_1011.method_4309(in)) {
            // Only exactly 48x32 is accepted; any other size gives null instead of being scaled.
            if (image.method_4307() != 48 || image.method_4323() != 32) {
                return null;
            }
            // 1536 = 48 * 32, row-major: pixel (47, 31) lands at 31 * 48 + 47 = 1535.
            int[] design = new int[1536];
            for (int y = 0; y < 32; y++) {
                for (int x = 0; x < 48; x++) {
                    // upload in TeamFlagTextures applies the same swap when it writes pixels.
                    design[y * 48 + x] = TeamFlagImage.swapRedBlue(image.method_4315(x, y));
                }
            }
            return design;
        } catch (IOException e) {
            Constant.LOGGER.warn("Could not read the saved team flag at {}", path, e);
            return null;
        }
    }
}
