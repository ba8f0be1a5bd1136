/*
 * Adjusts fog color and fog distances through injections into class_758's setupColor and setupFog.
 * The setupColor hooks write the three shadowed static fields that setupColor passes to
 * RenderSystem.clearColor: a rocket override in the overworld, flat colors inside oil, fuel or
 * sulfuric acid, a Jupiter core glow and a Venus volcanic blend. The setupFog hooks rewrite the
 * argument of setShaderFogStart and setShaderFogEnd, scaling it for volcanic gloom, pinning it
 * inside those fluids, pushing the start out while in a rocket and capping it on gas giants. Most
 * hooks read the client player or level from class_310.method_1551() on each call; the only shared
 * state is the three shadowed fields.
 */
package dev.galacticraft.mod.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.mod.client.render.dimension.JupiterDimensionEffects;
import dev.galacticraft.mod.client.render.dimension.OverworldRenderer;
import dev.galacticraft.mod.client.render.dimension.volcano.ClientVolcanoes;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.tag.GCFluidTags;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public class FogRendererMixin {
    /**
     * The color hooks write these statics in place, so a later hook in the same setupColor call
     * sees an earlier hook's values.
     */
    @Shadow
    private static float field_4034;

    @Shadow
    private static float field_4033;

    @Shadow
    private static float field_4032;

    // Overworld fog color while riding a rocket high above the ground
    @Inject(method = "setupColor", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;clearColor(FFFF)V", ordinal = 1, remap = false))
    private static void gc$setupColor(class_4184 camera, float partialTicks, class_638 clientLevel, int renderDistanceChunks, float bossColorModifier, CallbackInfo ci) {
        class_1657 player = class_310.method_1551().field_1724;
        // Writing the fields just before the second clearColor call (ordinal 1) makes that call
        // use the rocket fog color; gc$getSunriseColor repeats this four-part test so both changes
        // apply in the same cases.
        if (player != null && player.method_5854() instanceof RocketEntity && player.method_23318() > 200 && clientLevel.method_27983() == class_1937.field_25179) {
            class_243 vec3 = OverworldRenderer.getFogColor(clientLevel, partialTicks, camera.method_19326());
            field_4034 = (float) vec3.method_10216();
            field_4033 = (float) vec3.method_10214();
            field_4032 = (float) vec3.method_10215();
        }
    }

    /**
     * Only the Vector3f returned by the getLookVector call inside setupColor is swapped; the call
     * itself still runs.
     */
    @ModifyExpressionValue(method = "setupColor", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;getLookVector()Lorg/joml/Vector3f;"))
    private static Vector3f gc$getSunriseColor(Vector3f original, @Local class_638 clientLevel) {
        class_1657 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5854() instanceof RocketEntity && player.method_23318() > 200 && clientLevel.method_27983() == class_1937.field_25179) {
            // Returns a zero vector for the same rocket, height and overworld case as the
            // color override.
            return new Vector3f();
        }
        return original;
    }

    /**
     * Runs just before setupColor calls getPriorityFogFunction and before the TAIL hooks; oil is
     * tested first, then fuel, then sulfuric acid, so the first match wins, and with no match the
     * fields keep setupColor's values.
     */
    @Inject(method = "setupColor", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/FogRenderer;getPriorityFogFunction(Lnet/minecraft/world/entity/Entity;F)Lnet/minecraft/client/renderer/FogRenderer$MobEffectFogFunction;"))
    private static void gc$setupFluidFog(class_4184 camera, float partialTicks, class_638 clientLevel, int renderDistanceChunks, float bossColorModifier, CallbackInfo ci) {
        class_1657 player = class_310.method_1551().field_1724;

        if (player.method_5777(GCFluidTags.OIL)) {
            field_4034 = 0.0f;
            field_4033 = 0.0f;
            field_4032 = 0.0f;
        } else if (player.method_5777(GCFluidTags.FUEL)) {
            field_4034 = 0.72f;
            field_4033 = 0.58f;
            field_4032 = 0.18f;
        } else if (player.method_5777(GCFluidTags.SULFURIC_ACID)) {
            field_4034 = 0.41f;
            field_4033 = 0.78f;
            field_4032 = 0.25f;
        }
    }

    @Inject(method = "setupColor", at = @At("TAIL"))
    private static void gc$jupiterCoreGlow(class_4184 camera, float partialTicks, class_638 clientLevel, int renderDistanceChunks, float bossColorModifier, CallbackInfo ci) {
        if (!clientLevel.method_27983().equals(GCDimensions.JUPITER)) {
            return;
        }
        // Only fog type field_27888 with camera field_1351 at or below -8 passes: -7.5 returns
        // early, -8 goes on.
        if (camera.method_19326().field_1351 > -8 || camera.method_19334() != class_5636.field_27888) {
            return;
        }
        // coreFog replaces all three fields outright rather than blending with them.
        class_243 glow = JupiterDimensionEffects.INSTANCE.coreFog(clientLevel, partialTicks);
        field_4034 = (float) glow.field_1352;
        field_4033 = (float) glow.field_1351;
        field_4032 = (float) glow.field_1350;
        // setupColor's own clearColor calls ran before TAIL, so the new values only take effect
        // through this extra call, with alpha 0.
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0f);
    }

    @Inject(method = "setupColor", at = @At("TAIL"))
    private static void gc$volcanicGloom(class_4184 camera, float partialTicks, class_638 clientLevel, int renderDistanceChunks, float bossColorModifier, CallbackInfo ci) {
        if (!clientLevel.method_27983().equals(GCDimensions.VENUS)
                || camera.method_19334() != class_5636.field_27888) {
            return;
        }
        // Here the gloom is cut to 0.8 of its value, unlike gc$gloom used by the fog hooks; at or
        // below 0.001 the blend and the extra clearColor are skipped.
        float gloom = ClientVolcanoes.gloom(partialTicks) * 0.8f;
        if (gloom <= 0.001f) {
            return;
        }
        // Each field moves toward a fixed tone by the gloom fraction: gloom 0.4 and a field at 0.5
        // give 0.5 + (0.17 - 0.5) * 0.4 = 0.368.
        field_4034 += (0.17f - field_4034) * gloom;
        field_4033 += (0.11f - field_4033) * gloom;
        field_4032 += (0.08f - field_4032) * gloom;
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0f);
    }

    // Volcanic gloom strength on Venus for the given fog type, 0 otherwise
    private static float gc$gloom(class_5636 fogType) {
        class_310 mc = class_310.method_1551();
        if (fogType != class_5636.field_27888 || mc.field_1687 == null
                || !mc.field_1687.method_27983().equals(GCDimensions.VENUS)) {
            return 0.0f;
        }
        // The fog hooks get no partial tick argument, so the value comes from
        // method_60646().method_60637(false).
        return ClientVolcanoes.gloom(mc.method_60646().method_60637(false));
    }

    @ModifyArg(method = "setupFog", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderFogStart(F)V", remap = false), index = 0)
    private static float gc$setShaderFogStart(float start, @Local class_5636 fogType, @Local(argsOnly = true) class_758.class_4596 mode) {
        // Gloom scales the start first: gloom 0.5 gives start * (1 - 0.375), 0.625 of it. The
        // fluid and rocket branches return fixed values that drop this scaling; only the gas-giant
        // cap and the final return keep it.
        float gloom = gc$gloom(fogType);
        if (gloom > 0.0f) {
            start *= 1.0f - 0.75f * gloom;
        }
        class_1657 player = class_310.method_1551().field_1724;

        // For fog types other than field_27888, any of the three fluids sets the start to -8,
        // paired with an end of 8 or 12 in gc$setShaderFogEnd.
        if (fogType != class_5636.field_27888) {
            if (player.method_5777(GCFluidTags.OIL)) {
                return -8;
            }
            if (player.method_5777(GCFluidTags.FUEL)) {
                return -8;
            }
            if (player.method_5777(GCFluidTags.SULFURIC_ACID)) {
                return -8;
            }
        } else if (player != null && player.method_5854() instanceof RocketEntity) {
            if (player.method_23318() > 400) {
                return Float.MAX_VALUE;
            }
            float diff = 10.0f * (float) (player.method_23318() - 200);
            if (diff > 0.0f) {
                return diff * diff;
            }
        }

        // Gas giants: fog distance depends on camera height unless the core sky is shown
        if (fogType == class_5636.field_27888 && player != null && CelestialBodyTags.is(player.method_37908(), CelestialBodyTags.GAS_GIANT) && !gc$coreSky(mode)) {
            // The start is capped at a quarter of the fogDistance that the end hook uses in full;
            // min keeps a nearer gloom-scaled start.
            return Math.min(start, JupiterDimensionEffects.fogDistance(
                    class_310.method_1551().field_1773.method_19418().method_19326().field_1351) * 0.25f);
        }

        return start;
    }

    @ModifyArg(method = "setupFog", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderFogEnd(F)V", remap = false), index = 0)
    private static float gc$setShaderFogEnd(float end, @Local class_5636 fogType, @Local(argsOnly = true) class_758.class_4596 mode) {
        // The end shrinks less than the start: gloom 0.5 gives end * (1 - 0.275) = 0.725, against
        // 0.625 for the start.
        float gloom = gc$gloom(fogType);
        if (gloom > 0.0f) {
            end *= 1.0f - 0.55f * gloom;
        }
        if (fogType != class_5636.field_27888) {
            class_1657 player = class_310.method_1551().field_1724;
            // Oil gives the shortest end, 8, against 12 for fuel and sulfuric acid, all with a
            // start of -8.
            if (player.method_5777(GCFluidTags.OIL)) {
                return 8;
            }
            if (player.method_5777(GCFluidTags.FUEL)) {
                return 12;
            }
            if (player.method_5777(GCFluidTags.SULFURIC_ACID)) {
                return 12;
            }
        }
        // Gas giants: fog distance depends on camera height unless the core sky is shown
        class_1657 player = class_310.method_1551().field_1724;
        // This hook has no rocket branch, so in a rocket only the start moves and the end keeps
        // its value unless this gas-giant cap applies.
        if (fogType == class_5636.field_27888 && player != null && CelestialBodyTags.is(player.method_37908(), CelestialBodyTags.GAS_GIANT) && !gc$coreSky(mode)) {
            return Math.min(end, JupiterDimensionEffects.fogDistance(
                    class_310.method_1551().field_1773.method_19418().method_19326().field_1351));
        }
        return end;
    }

    // True for sky fog while the camera height gives a positive core heat
    private static boolean gc$coreSky(class_758.class_4596 mode) {
        // Both fog hooks call this; when it is true they skip the gas-giant cap and return the
        // gloom-scaled value.
        return mode == class_758.class_4596.field_20945
                && JupiterDimensionEffects.coreHeat(
                        class_310.method_1551().field_1773.method_19418().method_19326().field_1351) > 0.0;
    }
}
