// Stand-in for Minecraft's ParticleProvider, not the real one: makes the particle of a type.
package net.minecraft;

@FunctionalInterface
public interface class_707<T extends class_2394> {
    /** createParticle */
    class_703 method_3090(T type, class_638 level, double x, double y, double z, double dx, double dy, double dz);
}
