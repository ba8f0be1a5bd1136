package dev.galacticraft.mod.particle;

import dev.galacticraft.mod.Constant;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

/**
 * The mod's particle types, registered in the particle type registry as the class loads.
 */
public final class GCParticleTypes {
    public static final class_2400 VOLCANIC_PLUME = register("volcanic_plume");
    public static final class_2400 VOLCANIC_EMBER = register("volcanic_ember");

    private GCParticleTypes() {
    }

    private static class_2400 register(String id) {
        return class_2378.method_10230(class_7923.field_41180, Constant.id(id), FabricParticleTypes.simple());
    }

    /** Called from the mod's start: loading the class registers the types of its fields. */
    public static void register() {
    }
}
