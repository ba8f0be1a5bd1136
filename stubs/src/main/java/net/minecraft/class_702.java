// Stand-in for Minecraft's ParticleEngine, not the real one: the client's particles. The stand-in
// client draws nothing and holds no particle providers, so it makes no particle.
package net.minecraft;

public class class_702 {
    /** createParticle: the particle made for the options, or null when none is made, as here. */
    public class_703 method_3056(class_2394 options, double x, double y, double z, double dx, double dy, double dz) {
        return null;
    }
}
