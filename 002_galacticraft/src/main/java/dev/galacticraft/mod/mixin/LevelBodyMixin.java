package dev.galacticraft.mod.mixin;

import dev.galacticraft.api.accessor.LevelAtmosphereAccessor;
import dev.galacticraft.api.accessor.LevelBodyAccessor;
import dev.galacticraft.api.gas.GasComposition;
import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.api.registry.AddonRegistries;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.landable.Landable;
import dev.galacticraft.mod.accessor.GCLevelAccessor;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2874;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6862;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Tells every level which celestial body it is, from its dimension, and where its air is
 * breathable: everywhere under a breathable atmosphere, else only in sealed spaces and oxygen
 * bubbles.
 */
@Mixin(class_1937.class)
public abstract class LevelBodyMixin implements LevelBodyAccessor, LevelAtmosphereAccessor {
    /** The least partial pressure of oxygen, in Earth atmospheres, that counts as breathable. */
    @Unique
    private static final double BREATHABLE_OXYGEN = 0.16;

    @Shadow
    public abstract class_5321<class_1937> method_27983();

    @Shadow
    public abstract class_5455 method_30349();

    @Shadow
    public abstract class_6880<class_2874> method_40134();

    @Override
    public @Nullable class_6880<CelestialBody<?, ?>> galacticraft$getCelestialBody() {
        class_5321<class_1937> dimension = this.method_27983();
        // The landable body whose world is this dimension; none for other levels.
        return this.method_30349().method_30530(AddonRegistries.CELESTIAL_BODY).method_40270()
                .filter(body -> body.comp_349().type() instanceof Landable landable && landable.world(body.comp_349().config()) == dimension)
                .findFirst().<class_6880<CelestialBody<?, ?>>>map(body -> body).orElse(null);
    }

    @Override
    public boolean getDefaultBreathable() {
        class_6880<CelestialBody<?, ?>> body = this.galacticraft$getCelestialBody();
        // A level of no body keeps the game's own air.
        if (body == null) return true;
        GasComposition air = body.comp_349().atmosphere();
        return air.composition().getDouble(Gases.key(Gases.OXYGEN_ID)) / 1_000_000.0 * air.pressure() >= BREATHABLE_OXYGEN;
    }

    @Override
    public boolean isBreathable(class_2338 pos) {
        GCLevelAccessor managers = (GCLevelAccessor) this;
        return this.getDefaultBreathable() || managers.galacticraft$getSealerManager().isSealed(pos)
                || managers.galacticraft$getBubbleManager().covers(pos, null);
    }

    @Override
    public boolean galacticraft$hasDimensionTypeTag(class_6862<class_2874> tag) {
        return this.method_40134().method_40220(tag);
    }
}
