package dev.galacticraft.mod.client.gui.overlay;

import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.mod.network.s2c.JupiterPressurePayload;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * The pressure gauge: the ambient figure, the rating, and the charge, drawn at
 * the right. Red when the ambient climbs past the rating.
 */
public final class JupiterPressureOverlay {
    private static JupiterPressurePayload status;
    private static long received;

    /**
     * Each payload replaces the last and restarts the three-second freshness window, measured with
     * System.nanoTime.
     */
    public static void accept(JupiterPressurePayload payload) {
        status = payload;
        received = System.nanoTime();
    }

    public static void onHudRender(class_332 graphics, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null || mc.field_1690.field_1842) return;
        if (mc.field_1724.method_7325() || mc.field_1724.method_7337()) return;
        if (!CelestialBodyTags.is(mc.field_1687, CelestialBodyTags.GAS_GIANT)) return;
        // stale readings are hidden after three seconds
        if (status == null || System.nanoTime() - received > 3_000_000_000L) return;

        // Locale.ROOT keeps the decimal point as '.' in any client locale; the rating is truncated
        // and the charge shown as a percent, 0.734 becoming 73.
        class_2561 line = class_2561.method_43469("gui.galacticraft.jupiter.pressure",
                String.format(Locale.ROOT, "%.1f", status.ambient()),
                (int) status.rating(),
                Math.round(status.charge() * 100));

        // calm while the rating holds, red once breached
        int color = status.ambient() > status.rating() + 0.001F ? 0xFFFF7755 : 0xFFE4CE9A;

        int x = mc.method_22683().method_4486() - mc.field_1772.method_27525(line) - 6;
        graphics.method_27535(mc.field_1772, line, x, 48, color);
    }
}
