// Stand-in for Minecraft's Axis, not the real one: a rotation about an axis, only the axes that
// the mod names.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    /** XP */
    class_7833 field_40714 = radians -> new Quaternionf().rotationX(radians);
    /** ZP */
    class_7833 field_40718 = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
