/*
 * Hooks the renderer's tick, level-render, effect-loading, resize and shader-reload paths to run
 * planet-specific post chains alongside the spaceflight visuals. Each tick it picks a wanted
 * effect from the current level and config. If the active effect differs, it drops it, then
 * requests a load unless that same id failed before. On shader reload, chains for the Moon surface
 * and gas-giant clouds are built ahead and kept in a map. They are handed out at loadEffect's
 * head, and the wrapped close calls skip them. Those two effects draw right after the level render
 * instead of in the normal process pass.
 */
package dev.galacticraft.mod.mixin.client;

import com.google.gson.JsonSyntaxException;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.api.universe.celestialbody.SkyConfig;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.client.accessor.GameRendererAccessor;
import dev.galacticraft.mod.client.render.ShaderPackCompat;
import dev.galacticraft.mod.client.render.dimension.JupiterCloudRenderer;
import dev.galacticraft.mod.client.render.dimension.LunarSkyExposure;
import dev.galacticraft.mod.client.render.dimension.MarsSkyRenderer;
import dev.galacticraft.mod.client.render.dimension.MercurySkyRenderer;
import dev.galacticraft.mod.client.render.dimension.MoonSkyRenderer;
import dev.galacticraft.mod.client.render.dimension.MoonSurfaceShader;
import dev.galacticraft.mod.client.render.dimension.SolarSystemSkyRenderer;
import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;
import dev.galacticraft.mod.client.render.dimension.VenusSkyRenderer;
import dev.galacticraft.mod.client.render.dimension.volcano.ClientVolcanoes;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1294;
import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5912;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_9779;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public abstract class GameRendererMixin implements GameRendererAccessor {
    /**
     * Fixed far clip distance for galacticraft$overworldProjectionMatrix, used instead of a value
     * derived from render distance.
     */
    @Unique
    private static final float DEPTH_FAR = 2048.0F;
    /**
     * Chains built on each shader reload, keyed by effect id. A chain here may also be the current
     * field_4024, so closing goes through galacticraft$releasePreparedPlanetEffects rather than
     * the usual close calls.
     */
    @Unique
    private final Map<class_2960, class_279> galacticraft$preparedPlanetEffects = new HashMap<>();
    /**
     * Id of our effect now held in field_4024, or null when the chain there is not one of ours.
     * The tick, level-render and process hooks branch on it.
     */
    @Unique
    private class_2960 galacticraft$activePlanetPostEffect;
    /**
     * Last planet effect whose load left field_4024 null. Tick skips requesting it again until a
     * reload clears this, so a broken effect is not retried every tick.
     */
    @Unique
    private class_2960 galacticraft$failedPlanetPostEffect;

    @Shadow
    @Final
    private class_310 field_4015;
    @Shadow
    private int field_47130;
    @Shadow
    private float field_4005;
    @Shadow
    private float field_3988;
    @Shadow
    private float field_4004;
    @Shadow
    @Final
    private class_4184 field_18765;
    @Shadow
    private class_279 field_4024;
    @Shadow
    private boolean field_4013;

    @Shadow
    public abstract void method_3207();

    @Shadow
    public abstract double method_3196(class_4184 camera, float delta, boolean changingFov);

    @Shadow
    public abstract void method_3198(class_4587 matrixStack, float tickDelta);

    @Shadow
    public abstract void method_3186(class_4587 matrixStack, float tickDelta);

    @Shadow
    public abstract void method_22709(Matrix4f matrix4f);

    /**
     * Runs after the hurt bob is already applied, so the volcano tremor adds to it on the same
     * pose stack.
     */
    @Inject(method = "bobHurt", at = @At("TAIL"))
    private void galacticraft$volcanoTremor(class_4587 poseStack, float partialTick, CallbackInfo ci) {
        ClientVolcanoes.applyTremor(poseStack, partialTick);
    }

    /**
     * Lets SpaceflightTransition keep the view just drawn, once renderLevel has finished.
     */
    @Inject(method = "renderLevel", at = @At("RETURN"))
    private void galacticraft$rememberFlightFrame(class_9779 delta, CallbackInfo ci) {
        SpaceflightTransition.rememberRenderedView();
    }

    /**
     * Draws the transition just before the first RenderSystem.clear call in render.
     */
    @Inject(
            method = "render",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;clear(IZ)V", ordinal = 0, remap = false)
    )
    private void galacticraft$renderContinuousFlight(class_9779 delta, boolean renderLevel, CallbackInfo ci) {
        SpaceflightTransition.render();
    }

    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true)
    private void galacticraft$spaceflightView(class_4184 camera, float partialTicks, Matrix4f projection, CallbackInfo ci) {
        // The hand is hidden only while riding a rocket that is in spaceflight or landing, or
        // while a transition is active. With no player or a non-rocket vehicle it renders as
        // usual.
        if (this.field_4015.field_1724 != null
                && this.field_4015.field_1724.method_5854() instanceof RocketEntity rocket
                && (rocket.isInSpaceflight() || rocket.isLanding()
                        || SpaceflightTransition.isActive())) {
            ci.cancel();
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void galacticraft$updatePlanetPostEffect(CallbackInfo ci) {
        LunarSkyExposure.tick(this.field_4015);
        // Null when no planet effect applies. Nothing is then loaded, and a planet effect still
        // active is dropped below.
        class_2960 desiredEffect = this.galacticraft$getPlanetPostEffect();
        // Only our own effect is dropped; a chain loaded by other code leaves the active id null
        // and is untouched. For example, going from the Moon to a gas giant, active is the Moon
        // effect but desired is the cloud effect, so method_3207 runs first.
        if (this.galacticraft$activePlanetPostEffect != null
                && !this.galacticraft$activePlanetPostEffect.equals(desiredEffect)) {
            this.method_3207();
        }

        // Loads only into an empty slot, so a chain already in field_4024 is never replaced here.
        if (desiredEffect != null
                && this.field_4024 == null
                && !desiredEffect.equals(this.galacticraft$failedPlanetPostEffect)) {
            ((GameRendererInvoker) this).galacticraft$invokeLoadEffect(desiredEffect);
        }
        // The cloud renderer is told it is live only when field_4013 is set and the active chain
        // is its own effect.
        JupiterCloudRenderer.tick(this.field_4015,
                this.field_4013 && JupiterCloudRenderer.EFFECT.equals(this.galacticraft$activePlanetPostEffect));
    }

    /**
     * Sorts each finished load into three cases: a non-planet id clears the active id; a planet id
     * with a chain in place becomes active and clears the failure; a planet id that left
     * field_4024 null is marked failed.
     */
    @Inject(method = "loadEffect", at = @At("RETURN"))
    private void galacticraft$trackPlanetPostEffect(class_2960 effect, CallbackInfo ci) {
        if (!this.galacticraft$isPlanetPostEffect(effect)) {
            this.galacticraft$activePlanetPostEffect = null;
        } else if (this.field_4024 != null) {
            this.galacticraft$activePlanetPostEffect = effect;
            this.galacticraft$failedPlanetPostEffect = null;
            Constant.LOGGER.info("Loaded planetary post effect {}", effect);
        } else {
            this.galacticraft$activePlanetPostEffect = null;
            this.galacticraft$failedPlanetPostEffect = effect;
        }
    }

    /**
     * Once shut down, no planet effect counts as active.
     */
    @Inject(method = "shutdownEffect", at = @At("HEAD"))
    private void galacticraft$clearPlanetPostEffect(CallbackInfo ci) {
        this.galacticraft$activePlanetPostEffect = null;
    }

    /**
     * Old chains are released before the reload builds fresh ones in
     * galacticraft$preparePlanetEffects.
     */
    @Inject(method = "reloadShaders", at = @At("HEAD"))
    private void galacticraft$clearPlanetEffectsOnReload(class_5912 resources, CallbackInfo ci) {
        this.galacticraft$releasePreparedPlanetEffects();
    }

    @Inject(method = "close", at = @At("HEAD"), remap = false)
    private void galacticraft$clearPlanetEffectsOnClose(CallbackInfo ci) {
        this.galacticraft$releasePreparedPlanetEffects();
    }

    /**
     * Frees every prepared chain and resets the failure memory. This lets the next tick try all
     * effects again, and JupiterCloudRenderer may retry too.
     */
    @Unique
    private void galacticraft$releasePreparedPlanetEffects() {
        // If the installed chain is a prepared one, method_3207 runs before the chain is closed
        // below.
        if (this.galacticraft$preparedPlanetEffects.containsValue(this.field_4024)) {
            this.method_3207();
        }
        this.galacticraft$preparedPlanetEffects.values().forEach(class_279::close);
        this.galacticraft$preparedPlanetEffects.clear();
        this.galacticraft$failedPlanetPostEffect = null;
        JupiterCloudRenderer.retry();
    }

    /**
     * Runs after the reload so chains are built against the new resources. The sky renderers are
     * preloaded, and three sky classes are forced through static initialisation now rather than on
     * first draw.
     */
    @Inject(method = "reloadShaders", at = @At("RETURN"))
    private void galacticraft$preparePlanetEffects(class_5912 resources, CallbackInfo ci) {
        MoonSkyRenderer.preload();
        SolarSystemSkyRenderer.preload();
        try {
            for (final Class<?> sky : new Class<?>[]{
                    MarsSkyRenderer.class, VenusSkyRenderer.class, MercurySkyRenderer.class}) {
                MethodHandles.lookup().ensureInitialized(sky);
            }
        } catch (final IllegalAccessException exception) {
            // An access failure here aborts the reload instead of leaving the sky meshes unbuilt.
            throw new IllegalStateException("Could not prepare planetary sky meshes", exception);
        }
        // Each effect is built on its own. A failure is logged and skipped, so that id later falls
        // through to the normal loadEffect path.
        for (final class_2960 effect : new class_2960[]{
                MoonSurfaceShader.EFFECT, JupiterCloudRenderer.EFFECT}) {
            try {
                final class_279 chain = new class_279(
                        this.field_4015.method_1531(), resources,
                        this.field_4015.method_1522(), effect);
                // Sized to the current dimensions from method_22683. Later resizes are handled by
                // galacticraft$resizePreparedPlanetEffects.
                chain.method_1259(this.field_4015.method_22683().method_4489(),
                        this.field_4015.method_22683().method_4506());
                this.galacticraft$preparedPlanetEffects.put(effect, chain);
            } catch (final IOException | JsonSyntaxException exception) {
                Constant.LOGGER.warn(
                        "Could not prepare planetary post effect {}", effect, exception);
            }
        }
    }

    /**
     * For a prepared id, installs the existing chain instead of building one, sets field_4013 and
     * the active id, then cancels the normal load. Ids without a prepared chain fall through
     * unchanged.
     */
    @Inject(method = "loadEffect", at = @At("HEAD"), cancellable = true)
    private void galacticraft$usePreparedPlanetEffect(class_2960 effect, CallbackInfo ci) {
        final class_279 chain = this.galacticraft$preparedPlanetEffects.get(effect);
        if (chain == null) return;
        this.method_3207();
        this.field_4024 = chain;
        this.field_4013 = true;
        this.galacticraft$activePlanetPostEffect = effect;
        this.galacticraft$failedPlanetPostEffect = null;
        ci.cancel();
    }

    @WrapOperation(
            method = {"loadEffect", "shutdownEffect", "checkEntityPostEffect"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/PostChain;close()V")
    )
    private void galacticraft$retainPreparedPlanetEffect(
            class_279 chain, Operation<Void> original
    ) {
        // Prepared chains stay open through these three methods and are only closed in
        // galacticraft$releasePreparedPlanetEffects.
        if (!this.galacticraft$preparedPlanetEffects.containsValue(chain)) original.call(chain);
    }

    @Inject(method = "resize", at = @At("TAIL"))
    private void galacticraft$resizePreparedPlanetEffects(int width, int height, CallbackInfo ci) {
        for (final class_279 chain : this.galacticraft$preparedPlanetEffects.values()) {
            // The chain installed in field_4024 is skipped; every other prepared chain takes the
            // new width and height.
            if (chain != this.field_4024) chain.method_1259(width, height);
        }
    }

    /**
     * Order of precedence: no effect without a level or while a shader pack is active. Next comes
     * the Moon effect when its strength is above zero, then the cloud effect on a gas giant when
     * enabled and not failed, then the body's configured sky effect. On the Moon with strength 0,
     * for example, it falls through to the configured effect.
     */
    @Unique
    private class_2960 galacticraft$getPlanetPostEffect() {
        if (this.field_4015.field_1687 == null || ShaderPackCompat.isActive()) return null;
        if (this.field_4015.field_1687.method_27983().equals(GCDimensions.MOON)
                && Galacticraft.CONFIG.moonSurfaceShaderStrength() > 0.0F) {
            return MoonSurfaceShader.EFFECT;
        }
        if (CelestialBodyTags.is(this.field_4015.field_1687, CelestialBodyTags.GAS_GIANT)
                && Galacticraft.CONFIG.jupiterVolumetricClouds()
                && !JupiterCloudRenderer.hasFailed()) {
            return JupiterCloudRenderer.EFFECT;
        }
        return galacticraft$configuredPostEffect();
    }

    /**
     * Reads the post effect from the current body's sky config. Returns null when there is no
     * level, no body, no sky or no effect.
     */
    @Unique
    private @Nullable class_2960 galacticraft$configuredPostEffect() {
        if (this.field_4015.field_1687 == null) return null;
        final var body = this.field_4015.field_1687.galacticraft$getCelestialBody();
        return body == null
                ? null : body.comp_349().sky().flatMap(SkyConfig::postEffect).orElse(null);
    }

    /**
     * The configured id follows the current level. After moving to another body, an effect loaded
     * for the old one is no longer recognised here.
     */
    @Unique
    private boolean galacticraft$isPlanetPostEffect(final class_2960 effect) {
        return effect.equals(MoonSurfaceShader.EFFECT)
                || effect.equals(JupiterCloudRenderer.EFFECT)
                || effect.equals(galacticraft$configuredPostEffect());
    }

    @WrapOperation(
            method = "renderLevel",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/LevelRenderer;renderLevel"
                            + "(Lnet/minecraft/client/DeltaTracker;ZLnet/minecraft/client/Camera;"
                            + "Lnet/minecraft/client/renderer/GameRenderer;"
                            + "Lnet/minecraft/client/renderer/LightTexture;"
                            + "Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;)V"
            )
    )
    private void galacticraft$shadeMoonSurface(
            class_761 renderer, class_9779 delta, boolean renderBlockOutline,
            class_4184 camera, class_757 gameRenderer, class_765 lightTexture,
            Matrix4f view, Matrix4f projection, Operation<Void> original
    ) {
        // Decided before the terrain is drawn. The Moon check on field_1687 is only reached when
        // the earlier conditions hold.
        final boolean shadeMoon = this.field_4013
                && this.field_4024 != null
                && !ShaderPackCompat.isActive()
                && MoonSurfaceShader.EFFECT
                        .equals(this.galacticraft$activePlanetPostEffect)
                && this.field_4015.field_1687.method_27983().equals(GCDimensions.MOON);
        original.call(renderer, delta, renderBlockOutline, camera, gameRenderer,
                lightTexture, view, projection);
        // Nothing to draw over the terrain while the spaceflight transition hides the world.
        if (SpaceflightTransition.coversWorld()) return;
        // The Moon effect takes priority; the cloud path needs the same chain and shader-pack
        // checks, plus a gas-giant level.
        if (shadeMoon) {
            MoonSurfaceShader.render(this.field_4015, this.field_4024, camera,
                    view, projection, delta);
        } else if (this.field_4013
                && this.field_4024 != null
                && !ShaderPackCompat.isActive()
                && JupiterCloudRenderer.EFFECT.equals(this.galacticraft$activePlanetPostEffect)
                && CelestialBodyTags.is(this.field_4015.field_1687, CelestialBodyTags.GAS_GIANT)) {
            JupiterCloudRenderer.render(this.field_4015, this.field_4024, camera, view,
                    projection, delta);
        }
    }

    @WrapOperation(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/PostChain;process(F)V"
            )
    )
    private void galacticraft$skipSecondMoonPass(
            class_279 effect, float delta, Operation<Void> original
    ) {
        // Both effects already drew in galacticraft$shadeMoonSurface, so running process here
        // would apply them a second time. Every other chain is processed as usual.
        if (!MoonSurfaceShader.EFFECT.equals(this.galacticraft$activePlanetPostEffect)
                && !JupiterCloudRenderer.EFFECT
                        .equals(this.galacticraft$activePlanetPostEffect)) {
            original.call(effect, delta);
        }
    }

    /**
     * Builds a projection from the same inputs as the level view but with the fixed DEPTH_FAR
     * plane. It applies the offset and scale from field_3988, field_4004 and field_4005, the
     * camera fov, the two pose-stack passes, and the warp below.
     */
    @Override
    public void galacticraft$overworldProjectionMatrix(float partialTicks, class_4184 camera) {
        float vanillaDepth = DEPTH_FAR;
        Matrix4f matrix4f = new Matrix4f();
        // At a scale of exactly 1 the translate and scale are skipped.
        if (this.field_4005 != 1.0F) {
            matrix4f.translate(this.field_3988, -this.field_4004, 0.0F);
            matrix4f.scale(this.field_4005, this.field_4005, 1.0F);
        }

        float dimensionDepthFar = vanillaDepth;

        double fov = this.method_3196(camera, partialTicks, true);
        matrix4f = matrix4f.perspective((float) (fov * ((float) Math.PI / 180.0F)),
                (float) this.field_4015.method_22683().method_4489() / (float) this.field_4015.method_22683().method_4506(), 0.05F, dimensionDepthFar);
        class_4587 poseStack = new class_4587();
        this.method_3198(poseStack, camera.method_55437());
        if (this.field_4015.field_1690.method_42448().method_41753()) {
            this.method_3186(poseStack, camera.method_55437());
        }
        matrix4f.mul(poseStack.method_23760().method_23761());
        // The option value is squared into the intensity, so a setting of 0.5 quarters the warp
        // strength.
        float scale = (float) this.field_4015.field_1690.method_42453().method_41753().doubleValue();
        float intensity = class_3532.method_16439(partialTicks, this.field_4015.field_1724.field_44912, this.field_4015.field_1724.field_44911) * scale * scale;
        if (intensity > 0.0F) {
            // The rotation speed drops from 20 to 7 while the player has field_5916.
            float baseAngle = this.field_4015.field_1724.method_6059(class_1294.field_5916) ? 7.0F : 20.0F;
            // Worked example at intensity 1: 5/6 - 0.04 ≈ 0.793, squared ≈ 0.629. The x axis is
            // then stretched by about 1.59 between the two opposite rotations.
            float warp = 5.0F / (intensity * intensity + 5.0F) - intensity * 0.04F;
            warp *= warp;
            Vector3f vector3f = new Vector3f(0.0F, class_3532.field_15724 / 2.0F, class_3532.field_15724 / 2.0F);
            float angle = ((float) this.field_47130 + partialTicks) * baseAngle * ((float) Math.PI / 180);
            matrix4f.rotate(angle, vector3f);
            matrix4f.scale(1.0f / warp, 1.0f, 1.0f);
            matrix4f.rotate(-angle, vector3f);
        }

        this.method_22709(matrix4f);
    }

}
