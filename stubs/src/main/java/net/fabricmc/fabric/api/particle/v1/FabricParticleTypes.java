// Stand-in for Fabric API's FabricParticleTypes, not the real one: makes the particle types that
// the mod registers.
package net.fabricmc.fabric.api.particle.v1;

import net.minecraft.class_2400;

public final class FabricParticleTypes {
    private FabricParticleTypes() {
    }

    /** A particle type with no options. */
    public static class_2400 simple() {
        return new class_2400();
    }
}
