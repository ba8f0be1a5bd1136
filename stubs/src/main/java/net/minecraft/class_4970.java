// Stand-in for Minecraft's BlockBehaviour, not the real one: only its Properties, the settings that
// a block is made with.
package net.minecraft;

public abstract class class_4970 {
    /** Properties: a block's settings, as the mod and the host set them. */
    public static class class_2251 {
        boolean hasCollision = true;
        boolean ignitedByLava;
        float explosionResistance;

        /** of */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** noCollission */
        public class_2251 method_9634() {
            this.hasCollision = false;
            return this;
        }

        /** ignitedByLava */
        public class_2251 method_50013() {
            this.ignitedByLava = true;
            return this;
        }
    }
}
