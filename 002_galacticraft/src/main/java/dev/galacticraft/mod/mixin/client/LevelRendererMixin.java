/*
 * While SpaceflightTransition reports that the level is being replaced, allChanged keeps the
 * outgoing view area, builds a SpaceflightViewArea in place of the stock one and puts off the
 * occlusion graph reset. renderLevel then skips frames until that graph task and the new area are
 * ready, and runs the deferred reset once. During an active transition, synchronous section
 * rebuilds become queued ones, and covered frames skip sky and terrain. prepareFlightTerrain lets
 * callers poll, within a small per-call time budget, whether the arrival chunks are meshed. For a
 * player riding a rocket, the code also swaps the overworld sky, fades or hides clouds and hides
 * rain.
 */
package dev.galacticraft.mod.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.mod.client.accessor.SpaceflightTerrainAccess;
import dev.galacticraft.mod.client.render.ShaderPackCompat;
import dev.galacticraft.mod.client.render.ShaderPackSkyLayer;
import dev.galacticraft.mod.client.render.dimension.OverworldRenderer;
import dev.galacticraft.mod.client.render.dimension.PlanetSurfaceRenderer;
import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;
import dev.galacticraft.mod.client.render.dimension.SpaceflightViewArea;
import dev.galacticraft.mod.client.render.dimension.SurfaceCelestialRenderer;
import dev.galacticraft.mod.client.telescope.TelescopeView;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.concurrent.Future;

import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_279;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4599;
import net.minecraft.class_638;
import net.minecraft.class_6850;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_769;
import net.minecraft.class_824;
import net.minecraft.class_846;
import net.minecraft.class_8679;
import net.minecraft.class_898;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin implements SpaceflightTerrainAccess {

    @Shadow private class_638 field_4085;
    @Shadow private class_769 field_4112;
    @Shadow private class_846 field_45614;
    @Shadow private class_8679 field_45615;
    @Shadow private class_279 field_25279;
    /**
     * Set by deferFlightGraph on every allChanged call. While it is true, renderLevel waits for
     * the graph and then runs method_52826 with the current area exactly once, and
     * prepareFlightTerrain returns false.
     */
    @Unique private boolean galacticraft$pendingFlightGraph;
    /**
     * Holds the view area whose buffers were not released during a replacement. stageFlightTerrain
     * passes it into the new SpaceflightViewArea and clears it straight away, so it is handed on
     * at most once.
     */
    @Unique private class_769 galacticraft$previousFlightArea;

    /**
     * During a replacement, the outgoing area's buffers are not released. The area is stashed so
     * that stageFlightTerrain can pass it to the area that replaces it. Outside a replacement, the
     * release runs as usual.
     */
    @WrapOperation(method = "allChanged", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ViewArea;releaseAllBuffers()V"))
    private void galacticraft$retireFlightTerrain(class_769 area, Operation<Void> original) {
        if (SpaceflightTransition.isReplacingLevel()) galacticraft$previousFlightArea = area;
        else original.call(area);
    }

    /**
     * Outside a replacement, this builds the stock area. During one, it builds a
     * SpaceflightViewArea from the same arguments plus the stashed previous area, which is null if
     * nothing was stashed.
     */
    @WrapOperation(method = "allChanged", at = @At(value = "NEW", target = "net/minecraft/client/renderer/ViewArea"))
    private class_769 galacticraft$stageFlightTerrain(class_846 dispatcher, class_1937 level, int radius, class_761 renderer, Operation<class_769> original) {
        if (!SpaceflightTransition.isReplacingLevel()) return original.call(dispatcher, level, radius, renderer);
        SpaceflightViewArea area = new SpaceflightViewArea(dispatcher, level, radius, renderer, galacticraft$previousFlightArea);
        galacticraft$previousFlightArea = null;
        return area;
    }

    /**
     * Records whether this allChanged ran during a replacement. If it did, the graph's
     * waitAndReset is skipped here and is performed later in budgetFlightTerrain. Otherwise the
     * flag is cleared and the reset runs at once.
     */
    @WrapOperation(method = "allChanged", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/SectionOcclusionGraph;waitAndReset(Lnet/minecraft/client/renderer/ViewArea;)V"))
    private void galacticraft$deferFlightGraph(class_8679 graph, class_769 area, Operation<Void> original) {
        this.galacticraft$pendingFlightGraph = SpaceflightTransition.isReplacingLevel();
        if (!galacticraft$pendingFlightGraph) original.call(graph, area);
    }

    @WrapOperation(
            method = "allChanged",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/LevelRenderer;graphicsChanged()V")
    )
    private void galacticraft$keepFlightTransparency(class_761 renderer, Operation<Void> original) {
        // While the level is being replaced, skip the graphics reload unless shader packs are active
        // or the transparency setup no longer matches the current settings.
        if (SpaceflightTransition.isReplacingLevel()
                && !ShaderPackCompat.isActive()
                && class_310.method_29611() == (this.field_25279 != null)) return;
        original.call(renderer);
    }

    /**
     * Runs at the head of each renderLevel and can cancel the whole frame. The deferred reset
     * waits for two things: any running full-update task must finish, and a SpaceflightViewArea
     * must have prepared. Only then is the graph rebuilt against that area.
     */
    @Inject(method = "renderLevel", at = @At("HEAD"), cancellable = true)
    private void galacticraft$budgetFlightTerrain(CallbackInfo ci) {
        if (this.galacticraft$pendingFlightGraph) {
            // A null task means no full update is pending, so the frame is not held back on that
            // account.
            Future<?> task = ((SectionOcclusionGraphAccessor) this.field_45615).galacticraft$fullUpdateTask();
            if (task != null && !task.isDone()) {
                ci.cancel();
                return;
            }
        }
        if (this.field_4112 instanceof SpaceflightViewArea area && !area.isReady()) {
            // prepare() is retried once per frame until it returns true. Every frame before that
            // draws nothing.
            if (!area.prepare()) { ci.cancel(); return; }
        }
        if (this.galacticraft$pendingFlightGraph) {
            this.field_45615.method_52826(this.field_4112);
            this.galacticraft$pendingFlightGraph = false;
        }
        // A covered frame still calls method_22761 on the dispatcher but draws nothing. While
        // terrain is being prepared, the frame is allowed through instead.
        if (SpaceflightTransition.coversWorld() && !SpaceflightTransition.isPreparingTerrain()) {
            this.field_45614.method_22761();
            ci.cancel();
        }
    }

    /**
     * Draws no sky at all while the world is covered. Otherwise vanilla sky drawing is wrapped in
     * ShaderPackSkyLayer.frame. After it, on the non-fog pass only, planet surfaces are drawn and
     * then celestial bodies on top.
     */
    @WrapOperation(
            method = "renderLevel",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/LevelRenderer;renderSky(Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;FLnet/minecraft/client/Camera;ZLjava/lang/Runnable;)V"
            )
    )
    private void galacticraft$skipCoveredSky(class_761 instance, Matrix4f view, Matrix4f projection, float delta, class_4184 camera, boolean fog, Runnable fogCallback, Operation<Void> original) {
        if (SpaceflightTransition.coversWorld()) return;
        ShaderPackSkyLayer.frame(() -> {
            original.call(instance, view, projection, delta, camera, fog, fogCallback);
            if (!fog) PlanetSurfaceRenderer.render(field_4085, view, camera, delta);
            if (!fog) SurfaceCelestialRenderer.renderEarthPlanets(field_4085, view, camera, delta);
        });
    }

    /**
     * Cancelling at the first renderSectionLayer call returns from renderLevel there. So no
     * terrain layer, and nothing later in the method, is drawn on a covered frame.
     */
    @Inject(
            method = "renderLevel",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/LevelRenderer;renderSectionLayer(Lnet/minecraft/client/renderer/RenderType;DDDLorg/joml/Matrix4f;Lorg/joml/Matrix4f;)V", ordinal = 0),
            cancellable = true
    )
    private void galacticraft$skipCoveredDrawing(CallbackInfo ci) {
        if (SpaceflightTransition.coversWorld()) ci.cancel();
    }

    /**
     * While landing terrain is being prepared, the normal section compile is replaced by the
     * dispatcher call alone. Rebuilds are then left to prepareFlightTerrain's budgeted loop.
     */
    @Inject(method = "compileSections", at = @At("HEAD"), cancellable = true)
    private void galacticraft$prioritizeLandingCorridor(CallbackInfo ci) {
        if (SpaceflightTransition.isPreparingTerrain()) { this.field_45614.method_22761(); ci.cancel(); }
    }

    /**
     * Throughout an active transition, sections that vanilla would rebuild synchronously are
     * passed to method_22777 instead. This is the same call prepareFlightTerrain uses to queue a
     * rebuild.
     */
    @WrapOperation(
            method = "compileSections",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/chunk/SectionRenderDispatcher;rebuildSectionSync(Lnet/minecraft/client/renderer/chunk/SectionRenderDispatcher$RenderSection;Lnet/minecraft/client/renderer/chunk/RenderRegionCache;)V"
            )
    )
    private void galacticraft$compileFlightTerrainAsync(class_846 dispatcher, class_846.class_851 section, class_6850 cache, Operation<Void> original) {
        if (SpaceflightTransition.isActive()) section.method_22777(dispatcher, cache);
        else original.call(dispatcher, section, cache);
    }

    /**
     * Returns false at once if field_4085 or field_4112 is null, if a graph reset is still
     * pending, or if the flight area is not ready. Otherwise it checks a square of chunks around
     * centre's chunk and reports true only if every chunk passes. A call that queues any rebuild
     * returns false, so a later call must confirm the result.
     */
    @Override
    public boolean galacticraft$prepareFlightTerrain(class_243 centre) {
        if (this.field_4085 == null || this.field_4112 == null || this.galacticraft$pendingFlightGraph) return false;
        if (this.field_4112 instanceof SpaceflightViewArea area && !area.isReady()) return false;
        class_1923 arrival = new class_1923(class_2338.method_49638(centre));
        class_6850 cache = new class_6850();
        boolean ready = true;
        // Example: if method_52839() returns 10, the radius is min(6, max(1, 9)) = 6, a 13 by 13
        // square of chunks. If it returns 1 or less, the radius is max(1, 0) = 1, a 3 by 3 square.
        // In the solar system the radius is always 1.
        int radius = this.field_4085.method_27983().equals(GCDimensions.SOLAR_SYSTEM) ? 1
                : Math.min(6, Math.max(1, this.field_4112.method_52839() - 1));
        // Landing should not perform terrain meshing on the render thread. Queue rebuilds only for
        // already-present chunks, and only until the per-call time budget runs out.
        long deadline = System.nanoTime() + 2_000_000L;
        // Once the 2 ms deadline passes, the presence checks go on for every chunk, but sections
        // still needing a rebuild are left alone and the result becomes false.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int x = arrival.field_9181 + dx;
                int z = arrival.field_9180 + dz;
                // ready becomes false, but the loop continues so that other chunks can still be
                // checked or queued in this call.
                if (!this.field_4085.method_2935().method_12123(x, z)) { ready = false; continue; }
                // Missing chunks are not forced into existence. The solar system only needs its
                // chunks to be present; no surface sections are checked there.
                if (this.field_4085.method_27983().equals(GCDimensions.SOLAR_SYSTEM)) continue;
                // Samples the heightmap at the centre column of the chunk. For example, chunk x =
                // 2 gives block x = 2 * 16 + 8 = 40.
                int topY = this.field_4085.method_8624(class_2902.class_2903.field_13197, x * 16 + 8, z * 16 + 8);
                // A column whose height is not above method_31607 has no top block to check, so it
                // does not hold back readiness.
                if (topY <= this.field_4085.method_31607()) continue;
                // topY - 1 is the highest block itself, so the section checked is the one
                // containing it.
                class_2338 topBlock = new class_2338(x * 16 + 8, topY - 1, z * 16 + 8);
                class_846.class_851 section = ((ViewAreaInvoker) this.field_4112).galacticraft$flightSection(topBlock);
                // A null section, one failing method_3673, or a section position rejected by the
                // method_51559 check all mark this chunk as not ready.
                if (section == null || !section.method_3673()
                        || !this.field_4085.method_22336().method_51559(class_4076.method_18682(topBlock))) { ready = false; continue; }
                // A section flagged by method_3672 is queued through method_22777, and method_3662
                // is called after it. Queuing forces a false result for this call.
                if (section.method_3672()) {
                    if (System.nanoTime() >= deadline) { ready = false; continue; }
                    section.method_22777(this.field_45614, cache);
                    section.method_3662();
                    ready = false;
                }
                // A section whose field_4459 holds field_4451 still counts as not ready, even when
                // no rebuild was queued.
                if (section.field_4459.get() == class_846.class_849.field_4451) ready = false;
            }
        }
        return ready;
    }

    /**
     * Created once, at the end of construction by gc$setupRenderer. Only gc$renderSky reads it.
     */
    @Unique
    private OverworldRenderer worldRenderer;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void gc$setupRenderer(class_310 minecraft, class_898 entityRenderDispatcher, class_824 blockEntityRenderDispatcher, class_4599 renderBuffers, CallbackInfo ci) {
        this.worldRenderer = new OverworldRenderer();
    }

    /**
     * Replaces the vanilla sky with OverworldRenderer's sky, wrapped in ShaderPackSkyLayer.sky.
     * This happens only when the player rides a RocketEntity whose method_23318 is above 200, in
     * the level whose key is class_1937.field_25179. In every other case the vanilla sky runs.
     */
    @Inject(method = "renderSky", at = @At("HEAD"), cancellable = true)
    public void gc$renderSky(Matrix4f frustumMatrix, Matrix4f projectionMatrix, float partialTick, class_4184 camera, boolean tempBool, Runnable skyFogSetup, CallbackInfo ci) {
        class_1657 player = class_310.method_1551().field_1724;
        if (player != null) {
            if (player.method_5854() instanceof RocketEntity && player.method_5854().method_23318() > 200 && player.method_37908().method_27983() == class_1937.field_25179) {
                final Matrix4f matrix = frustumMatrix;
                ShaderPackSkyLayer.sky(() -> this.worldRenderer.renderOverworldSky(player, matrix, projectionMatrix, partialTick, camera, tempBool, skyFogSetup));
                ci.cancel();
            }
        }
    }

    /**
     * The telescope view hides clouds outright. A rocket rider sees them faded above 200 and
     * hidden above 250, both tested on the vehicle's method_23318.
     */
    @Inject(method = "renderClouds", at = @At("HEAD"), cancellable = true)
    public void gc$preventCloudRendering(class_4587 poseStack, Matrix4f frustumMatrix, Matrix4f modelViewMatrix, float partialTick, double x, double y, double z, CallbackInfo ci) {
        if (TelescopeView.isActive()) {
            ci.cancel();
            return;
        }
        class_1657 player = class_310.method_1551().field_1724;
        if (player != null) {
            if (player.method_5854() instanceof RocketEntity && player.method_5854().method_23318() > 200) {
                if (player.method_5854().method_23318() > 250) {
                    ci.cancel();
                    return;
                }
                // The fade alpha comes from the player's own method_23318, not the vehicle's, and
                // is mapped from 200..250 onto 1..0.
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, this.normalize((float) player.method_23318(), 200, 250, 1, 0));
            }
        }
    }

    @Inject(method = "renderSnowAndRain", at = @At("HEAD"), cancellable = true)
    public void gc$cancelRainAndSnow(class_765 lightTexture, float partialTick, double x, double y, double z, CallbackInfo ci) {
        class_1657 player = class_310.method_1551().field_1724;
        if (player != null) {
            // Rain and snow are skipped for the same rocket-above-200 case that fades clouds, in
            // any dimension.
            if (player.method_5854() instanceof RocketEntity && player.method_5854().method_23318() > 200)
                ci.cancel();
        }
    }

    /**
     * Maps value linearly from [minValue, maxValue] onto [minRange, maxRange], with no clamping.
     * For example, normalize(225, 200, 250, 1, 0) gives (25 * -1) / 50 + 1 = 0.5. Equal minValue
     * and maxValue divide by zero, which in float gives infinity or NaN.
     */
    @Unique
    private float normalize(float value, float minValue, float maxValue, float minRange, float maxRange) {
        float rangeRange = maxRange - minRange;
        float rangeValue = maxValue - minValue;
        return (((value - minValue) * rangeRange) / rangeValue) + minRange;
    }
}
