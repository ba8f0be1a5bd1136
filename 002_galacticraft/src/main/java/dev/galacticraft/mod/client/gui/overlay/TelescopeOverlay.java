package dev.galacticraft.mod.client.gui.overlay;

import dev.galacticraft.mod.client.render.dimension.SurfaceCelestialRenderer;
import dev.galacticraft.mod.client.telescope.TelescopeView;
import dev.galacticraft.mod.content.TelescopeObservations;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The full-screen eyepiece drawn while the player looks through a telescope: the lens
 * vignette, reticle, magnification and target readouts, markers for bodies in the sky,
 * the daylight warning, the observation log, the current message and glare.
 */
public final class TelescopeOverlay {
	/** Translucent pale reticle lines. */
	private static final int RETICLE = 0xB0E8F4FF;
	/** Pale detail text. */
	private static final int TEXT = 0xFFE8F4FF;
	/** Dim text for secondary hints. */
	private static final int DIM = 0xFF8FA3B5;

	private TelescopeOverlay() {}

	public static void onHudRender(GuiGraphics g, DeltaTracker delta) {
		if (!TelescopeView.isActive()) return;
		Minecraft client = Minecraft.getInstance();
		if (client.player == null || client.level == null) return;
		// Nothing is drawn while the GUI is hidden.
		if (client.options.hideGui) return;

		float tickDelta = delta.getGameTimeDeltaPartialTick(true);
		int w = g.guiWidth(), h = g.guiHeight();
		// Leave a margin above and below the lens.
		int topReserve = 46;
		final int cx = w / 2, cy = h / 2;
		// The lens fits the width and keeps topReserve free above, but is never smaller than 40.
		// For a 480x270 screen: cy 135, min(232, 89) = 89.
		int radius = Math.max(40, Math.min(w / 2 - 8, cy - topReserve));
		Font font = client.font;

		// Black out everything outside the circular lens.
		for (int y = 0; y < h; y++) {
			int dy = y - cy;
			if (Math.abs(dy) >= radius) { g.fill(0, y, w, y + 1, 0xFF000000); continue; }
			// Half-width of the lens on this row, from r² = dx² + dy². For radius 100 and dy 60
			// this gives dx 80. The arithmetic is done in double to avoid int overflow.
			int dx = (int) Math.sqrt((double) radius * radius - (double) dy * dy);
			g.fill(0, y, cx - dx, y + 1, 0xFF000000);
			g.fill(cx + dx, y, w, y + 1, 0xFF000000);
			// Darker rim along the lens edge.
			g.fill(cx - dx, y, cx - dx + 3, y + 1, 0x80000000);
			g.fill(cx + dx - 3, y, cx + dx, y + 1, 0x80000000);
		}

		// Reticle: a clean cross with short stadia marks, drawn as single lines in our own hue.
		int gap = 6, arm = radius - 8;
		g.fill(cx - arm, cy, cx - gap, cy + 1, RETICLE);
		g.fill(cx + gap, cy, cx + arm, cy + 1, RETICLE);
		g.fill(cx, cy - arm, cx + 1, cy - gap, RETICLE);
		g.fill(cx, cy + gap, cx + 1, cy + arm, RETICLE);
		for (int r = 1; r <= 4; r++) {
			// Stadia ticks at 1/5 to 4/5 of the arm. For arm 81 they fall at 16, 32, 48 and 64.
			int t = arm * r / 5;
			g.fill(cx - t, cy - 2, cx - t + 1, cy + 3, RETICLE);
			g.fill(cx + t, cy - 2, cx + t + 1, cy + 3, RETICLE);
			g.fill(cx - 2, cy - t, cx + 3, cy - t + 1, RETICLE);
			g.fill(cx - 2, cy + t, cx + 3, cy + t + 1, RETICLE);
		}

		// Magnification readout, top-right of the lens.
		String mag = String.format("%.0f\u00D7", TelescopeView.zoom());
		g.drawString(font, mag, cx + radius - font.width(mag) - 12, cy - radius + 14, TEXT, false);

		// Readout below the centre for the tracked body, or the body being pointed at.
		SurfaceCelestialRenderer.Sighting aim = TelescopeView.target() != null
				? TelescopeView.find(SurfaceCelestialRenderer.sightings(client.level, tickDelta), TelescopeView.target())
				: TelescopeView.pointedAt(client.level, client.player, tickDelta);
		if (aim != null) {
			ResourceLocation id = aim.body().location();
			MutableComponent name = TelescopeView.bodyName(id).copy();
			if (TelescopeView.target() != null) {
				name = Component.translatable("ui.galacticraft.telescope.tracking_label", name);
			}
			g.drawCenteredString(font, name, cx, cy + radius / 3, TEXT);
			// True celestial scale where known; pure angle fallback otherwise.
			double scale = Double.isNaN(aim.trueDiameterDegrees()) ? aim.diameterDegrees() : aim.trueDiameterDegrees();
			g.drawCenteredString(font, Component.literal(apparentSize(scale)), cx, cy + radius / 3 + 11, DIM);
			// Observation progress bar for a tracked body that is not logged yet; below 10x a hint asks for more zoom.
			if (TelescopeView.target() != null && !TelescopeView.observed().contains(id)
					&& TelescopeObservations.observable(id)) {
				int barW = 80;
				int barX = cx - barW / 2, barY = cy + radius / 3 + 24;
				g.fill(barX, barY, barX + barW, barY + 3, 0x80303A44);
				g.fill(barX, barY, barX + (int) (barW * TelescopeView.observeProgress()), barY + 3, 0xFF9FE0FF);
				if (TelescopeView.zoom() < 10.0) {
					g.drawCenteredString(font, Component.translatable("ui.galacticraft.telescope.zoom_to_observe",
							String.format("%.0f\u00D7", 10.0)), cx, barY + 6, DIM);
				}
			} else if (TelescopeView.observed().contains(id)) {
				g.drawCenteredString(font, Component.translatable("ui.galacticraft.telescope.already_logged"), cx, cy + radius / 3 + 24, DIM);
			}
		}

		// Markers for bodies above the horizon: inside the lens where visible, otherwise on its rim.
		drawMarkers(g, client, font, tickDelta, cx, cy, radius);

		// Daylight warning in the Overworld.
		if (client.level.getStarBrightness(tickDelta) < 0.2f && client.level.dimensionType().hasSkyLight()
				&& client.level.dimension() == Level.OVERWORLD) {
			g.drawCenteredString(font, Component.translatable("ui.galacticraft.telescope.daylight"), cx, cy - radius / 3, 0xFFFFD27A);
		}

		// Observation log; logged bodies are highlighted.
		MutableComponent log = Component.translatable("ui.galacticraft.telescope.log").withStyle(ChatFormatting.GRAY);
		for (String path : TelescopeObservations.BODIES) {
			ResourceLocation body = TelescopeObservations.body(path);
			boolean found = TelescopeView.observed().contains(body);
			log.append(Component.literal("  "));
			log.append(TelescopeView.bodyName(body).copy().withStyle(found ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY));
		}
		g.drawCenteredString(font, log, cx, 4, TEXT);

		// Current message, or the help text when there is none.
		Component message = TelescopeView.message();
		g.drawCenteredString(font, message != null ? message
				: Component.translatable("ui.galacticraft.telescope.help"), cx, 15, DIM);
		// Glare overlay.
		float glare = TelescopeView.glare(tickDelta);
		if (glare > 0) {
			// Alpha stays at or below 235 out of 255, so the view is never fully whited out.
			int alpha = (int) (Math.min(1f, glare) * 235);
			g.fill(0, 0, w, h, (alpha << 24) | 0xFFF6D8);
		}
	}

	private static void drawMarkers(GuiGraphics g, Minecraft client, Font font, float tickDelta, int cx, int cy, int radius) {
		Vec3 view = client.player.getViewVector(tickDelta);
		Vec3 right = view.cross(new Vec3(0, 1, 0));
		// When looking straight up or down, view × up is near zero and cannot be normalized, so
		// the x axis is used instead.
		if (right.lengthSqr() < 1.0E-6) right = new Vec3(1, 0, 0);
		right = right.normalize();
		Vec3 up = right.cross(view).normalize();
		// The FOV setting is divided by the magnification, so zooming narrows the field and
		// spreads the markers apart.
		double verticalHalfFov = Math.toRadians(client.gameRenderer.getMainCamera() == null ? 35.0
				: (Integer) client.options.fov().get() / TelescopeView.magnification() / 2.0);
		// Pinhole focal length in GUI pixels per unit of tangent. For a height of 270 and a
		// half-FOV of 35°, this is 135 / 0.700 ≈ 193.
		double focal = g.guiHeight() / 2.0 / Math.tan(verticalHalfFov);
		List<int[]> placedRimLabels = new ArrayList<>();
		for (SurfaceCelestialRenderer.Sighting body : SurfaceCelestialRenderer.sightings(client.level, tickDelta)) {
			Vec3 skyDirection = body.direction();
			// Bodies just below the horizon, down to y = -0.03, still get markers.
			if (skyDirection.y < -0.03) continue;
			ResourceLocation id = body.body().location();
			boolean detailed = id.equals(TelescopeView.target());
			double depth = skyDirection.dot(view), lateral = skyDirection.dot(right), vertical = skyDirection.dot(up);
			Component label = body.sun() ? Component.translatable("star.galacticraft.sol") : TelescopeView.bodyName(id);
			int color = markerColor(body, id);
			if (drawFieldMarker(g, font, label, color, detailed, depth, lateral, vertical, focal, cx, cy, radius)) continue;
			drawRimMarker(g, font, label, color, placedRimLabels, depth, lateral, vertical, cx, cy, radius);
		}
	}
	private static int markerColor(SurfaceCelestialRenderer.Sighting body, ResourceLocation id) {
		return body.sun() ? 0xFFFFC46B : TelescopeView.observed().contains(id) ? 0xFF7FD8FF : TEXT;
	}
	/** Draws a corner-bracket marker for a body inside the lens; returns true when the body is in the lens (the tracked body gets no marker). */
	private static boolean drawFieldMarker(GuiGraphics g, Font font, Component label, int color,
										   boolean detailed, double depth, double lateral, double vertical,
										   double focal, int cx, int cy, int radius) {
		// Written as a negation so that NaN is also rejected. A body behind the viewer would
		// project mirrored.
		if (!(depth > 0)) return false;
		int x = cx + (int) Math.round(lateral / depth * focal);
		int y = cy - (int) Math.round(vertical / depth * focal);
		int dx = x - cx, dy = y - cy;
		// A marker must sit 6 pixels inside the rim to count as in the lens. Otherwise the body
		// falls to a rim dot.
		boolean inLens = dx * dx + dy * dy < (radius - 6) * (radius - 6);
		if (!inLens) return false;
		// The tracked body counts as in the lens but gets no brackets, since the centre readout
		// already names it.
		if (detailed) return true;
		int r = 5;
		g.fill(x - r, y - r, x - r + 3, y - r + 1, color);
		g.fill(x - r, y - r, x - r + 1, y - r + 3, color);
		g.fill(x + r - 2, y - r, x + r + 1, y - r + 1, color);
		g.fill(x + r, y - r, x + r + 1, y - r + 3, color);
		g.fill(x - r, y + r, x - r + 3, y + r + 1, color);
		g.fill(x - r, y + r - 2, x - r + 1, y + r + 1, color);
		g.fill(x + r - 2, y + r, x + r + 1, y + r + 1, color);
		g.fill(x + r, y + r - 2, x + r + 1, y + r + 1, color);
		g.drawString(font, label, x + r + 4, y - 4, color, false);
		return true;
	}
	/** Draws a dot on the lens rim toward the body, skipping its label when it would overlap one already placed. */
	private static void drawRimMarker(GuiGraphics g, Font font, Component label, int color,
									   List<int[]> placedRimLabels, double depth,
									   double lateral, double vertical, int cx, int cy, int radius) {
		// Vertical is negated because screen y grows downward.
		double angle = Math.atan2(-vertical, lateral);
		// A body almost exactly behind has no usable direction, so its dot goes to the bottom of
		// the rim (sin = 1).
		if (depth <= 0 && Math.abs(lateral) < 0.001 && Math.abs(vertical) < 0.001) angle = Math.PI / 2.0;
		int dotX = cx + (int) Math.round(Math.cos(angle) * (radius - 10));
		int dotY = cy + (int) Math.round(Math.sin(angle) * (radius - 10));
		g.fill(dotX - 2, dotY - 2, dotX + 3, dotY + 3, color);
		// The label sits on the side of the dot facing the centre, so it stays inside the lens.
		int labelX = Math.cos(angle) > 0.3 ? dotX - font.width(label) - 6
				: Math.cos(angle) < -0.3 ? dotX + 6 : dotX - font.width(label) / 2;
		int labelY = Math.sin(angle) > 0.3 ? dotY - 12 : Math.sin(angle) < -0.3 ? dotY + 6 : dotY - 4;
		boolean collides = false;
		for (int[] existing : placedRimLabels) {
			// Labels whose anchors are closer than 40 by 10 pixels count as overlapping. The first
			// one placed wins, and the later one draws only its dot.
			collides |= Math.abs(existing[0] - labelX) < 40 && Math.abs(existing[1] - labelY) < 10;
		}
		if (collides) return;
		placedRimLabels.add(new int[]{labelX, labelY});
		// Caps alpha at 0xC0, so rim labels are fainter than in-lens labels.
		g.drawString(font, label, labelX, labelY, color & 0xC0FFFFFF, false);
	}
	/** Renders apparent size in practical observing units for the eyepiece. */
	static String apparentSize(double degrees) {
		// Picks degrees, arcminutes or arcseconds. For example, 0.5 gives 0.5°, 0.01 gives 0.6′
		// and 0.0001 gives 0.4″.
		if (degrees >= 1) return String.format("%.1f\u00B0", degrees);
		if (degrees * 60 >= 1) return String.format("%.1f\u2032", degrees * 60);
		return String.format("%.1f\u2033", degrees * 3600);
	}
}
