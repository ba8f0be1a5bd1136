// Stand-in for Minecraft's ParticleRenderType, not the real one: how a particle is drawn; the
// stand-in client draws none.
package net.minecraft;

public interface class_3999 {
    /** PARTICLE_SHEET_TRANSLUCENT */
    class_3999 field_17829 = new class_3999() {
    };
}
