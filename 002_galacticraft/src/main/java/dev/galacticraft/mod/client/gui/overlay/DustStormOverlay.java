/*
 * Draws the dust-storm HUD each frame, but only on worlds tagged for dust storms and only while
 * the GUI is shown and a world and player exist. It reads the storm's intensity and phase from
 * ClientDustStorms and does not change them. A sand-coloured vertical gradient covers the screen
 * when the player is exposed and not a spectator. A centred countdown is shown only when
 * hasDetectorGear passes. The two parts are independent, so a sheltered player with detector gear
 * still sees the countdown.
 */
package dev.galacticraft.mod.client.gui.overlay;

import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.mod.client.render.dimension.duststorm.ClientDustStorms;
import dev.galacticraft.mod.content.entity.vehicle.LanderEntity;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.tag.GCItemTags;
import dev.galacticraft.mod.world.dimension.duststorm.DustStormExposure;
import dev.galacticraft.mod.world.dimension.duststorm.DustStormPhase;

import net.minecraft.class_1263;
import net.minecraft.class_1304;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5253;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * A drifting sand haze for everyone exposed on a dust-storm world, dimmed by
 * sensor glasses, and a countdown for anyone carrying detector gear.
 */
public class DustStormOverlay {
    public static void onHudRender(class_332 graphics, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1690.field_1842 || mc.field_1687 == null || mc.field_1724 == null) return;
        if (!CelestialBodyTags.is(mc.field_1687, CelestialBodyTags.DUST_STORMS)) return;

        var player = mc.field_1724;
        float intensity = ClientDustStorms.intensity();
        var phase = ClientDustStorms.phase();
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        // Sheltered means either the block at the player's eyes is not exposed to the storm, or
        // the player is riding a lander. Either one alone hides the haze.
        boolean sheltered = !DustStormExposure.isExposed(mc.field_1687, DustStormExposure.eyeBlock(player))
                || player.method_5854() instanceof LanderEntity;

        // the haze -- hidden from the calm, from the sheltered, from spectators
        if (intensity > 0.05F && !sheltered && !player.method_7325()) {
            boolean glasses = player.method_6118(class_1304.field_6169).method_31573(GCItemTags.SENSOR_GLASSES);
            // Opacity grows by 0.42 per unit of intensity and is capped at 0.38. For example,
            // intensity 0.5 gives 0.21, which is alpha 53, and any intensity from about 0.905
            // upward hits the cap at alpha 96.
            float alphaF = Math.min(0.38F, intensity * 0.42F);
            // Sensor glasses scale the opacity by 0.45, so the capped haze drops from alpha 96 to
            // 43.
            if (glasses) alphaF *= 0.45F;
            int alpha = (int) (alphaF * 255.0F);
            if (alpha > 0) {
                int top = class_5253.class_5254.method_27764(alpha, 173, 125, 84);
                // The bottom edge keeps the same tint at 35% of the top alpha, so the haze is
                // thickest at the top. A top alpha of 96 gives a bottom alpha of 33.
                int bottom = class_5253.class_5254.method_27764((int) (alpha * 0.35F), 173, 125, 84);
                graphics.method_25296(0, 0, screenWidth, screenHeight, top, bottom);
            }
        }

        // the countdown -- detector only
        if (hasDetectorGear(player)) {
            class_2561 text = null;
            // INCOMING counts down to the storm, any active phase counts down to clearing, and
            // every other phase leaves text null. A negative seconds value also suppresses the
            // line.
            if (phase == DustStormPhase.INCOMING) {
                int seconds = ClientDustStorms.secondsUntilStorm();
                if (seconds >= 0) {
                    text = class_2561.method_43469("ui.galacticraft.dust_storm.incoming", seconds);
                }
            } else if (phase.isStormActive()) {
                int seconds = ClientDustStorms.secondsUntilClear();
                if (seconds >= 0) {
                    text = class_2561.method_43469("ui.galacticraft.dust_storm.clearing", seconds);
                }
            }
            if (text != null) {
                // Centres the text by subtracting half its pixel width from half the screen width,
                // and draws it 12 px from the top with a shadow.
                int x = screenWidth / 2 - mc.field_1772.method_27525(text) / 2;
                graphics.method_51439(mc.field_1772, text, x, 12, 0xFFE0B080, true);
            }
        }
    }

    /** A detector reads the wind: sensor glasses on the head, or the frequency
     *  module in an accessory slot. */
    private static boolean hasDetectorGear(class_746 player) {
        // Sensor glasses count as detector gear here too, so they both dim the haze and show the
        // countdown. Otherwise every accessory slot is scanned until a frequency module is found,
        // and an empty accessory inventory returns false.
        if (player.method_6118(class_1304.field_6169).method_31573(GCItemTags.SENSOR_GLASSES)) return true;
        class_1263 accessories = player.galacticraft$getAccessories();
        for (int i = 0; i < accessories.method_5439(); i++) {
            if (accessories.method_5438(i).method_31574(GCItems.FREQUENCY_MODULE)) return true;
        }
        return false;
    }
}
