// Stand-in for Minecraft's ParticleTypes, not the real one: only the particles that the mod names.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11204 = new class_2400("cloud");
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_29644 = new class_2400("electric_spark");

    private class_2398() {
    }
}
