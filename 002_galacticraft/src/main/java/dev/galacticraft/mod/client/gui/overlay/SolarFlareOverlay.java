/*
 * Draws a full-screen whiteout gradient during solar flares, but only on worlds tagged for them
 * and only while the GUI is shown and a world and player exist. The strength follows the intensity
 * read from ClientSolarFlares. It is skipped for spectators, for sheltered players, and when
 * intensity is at or below 0.05.
 */
package dev.galacticraft.mod.client.gui.overlay;

import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.mod.client.render.dimension.solarflare.ClientSolarFlares;
import dev.galacticraft.mod.content.entity.vehicle.LanderEntity;
import dev.galacticraft.mod.tag.GCItemTags;

import net.minecraft.class_1304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5253;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * A thin pale whiteout for everyone caught out during a solar flare. Hidden
 * under breathable air and inside a lander, and dimmed by sensor glasses.
 */
public class SolarFlareOverlay {
    public static void onHudRender(class_332 graphics, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1690.field_1842 || mc.field_1687 == null || mc.field_1724 == null) return;
        if (!CelestialBodyTags.is(mc.field_1687, CelestialBodyTags.SOLAR_FLARES)) return;

        class_746 player = mc.field_1724;
        float intensity = ClientSolarFlares.intensity();
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        // Shelter is tested at the block one above the player's block position, so breathable air
        // there hides the wash, and riding a lander hides it too.
        boolean sheltered = mc.field_1687.isBreathable(player.method_24515().method_10084())
                || player.method_5854() instanceof LanderEntity;

        if (intensity > 0.05F && !sheltered && !player.method_7325()) {
            boolean shades = player.method_6118(class_1304.field_6169).method_31573(GCItemTags.SENSOR_GLASSES);
            // a pale wash, much fainter behind sensor glasses
            float alphaF = Math.min(0.55F, intensity * 0.6F);
            if (shades) alphaF *= 0.45F;
            int alpha = (int) (alphaF * 255.0F);
            if (alpha > 0) {
                int top = class_5253.class_5254.method_27764(alpha, 255, 244, 214);
                // The bottom edge uses a warmer tint at 60% of the top alpha, so a top alpha of
                // 140 gives a bottom alpha of 84.
                int bottom = class_5253.class_5254.method_27764((int) (alpha * 0.6F), 255, 224, 170);
                graphics.method_25296(0, 0, screenWidth, screenHeight, top, bottom);
            }
        }
    }
}
