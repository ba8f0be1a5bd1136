// Stand-in for Minecraft's Particle, not the real one: a point of a client level that moves, ages
// and is removed when its lifetime is over; the stand-in client draws none.
package net.minecraft;

public abstract class class_703 {
    private final class_638 level;
    /** x, y, z */
    protected double field_3874, field_3854, field_3871;
    /** xd, yd, zd: the velocity, in blocks a tick. */
    protected double field_3852, field_3869, field_3850;
    /** friction: what is left of the velocity after each tick. */
    protected float field_28786 = 0.98F;
    /** gravity: the pull down, in 0.04 blocks a tick, each tick. */
    protected float field_3844;
    /** hasPhysics */
    protected boolean field_3862 = true;
    /** age */
    protected int field_3866;
    /** lifetime */
    protected int field_3847 = 20;
    /** rCol, gCol, bCol */
    protected float field_3861 = 1.0F, field_3842 = 1.0F, field_3859 = 1.0F;
    /** alpha */
    protected float field_3841 = 1.0F;
    /** random */
    protected final class_5819 field_3840 = class_5819.method_43047();
    private boolean removed;

    protected class_703(class_638 level, double x, double y, double z, double dx, double dy, double dz) {
        this.level = level;
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
        this.field_3852 = dx;
        this.field_3869 = dy;
        this.field_3850 = dz;
    }

    /** tick: ages, then moves by the velocity, which gravity pulls down and friction slows. */
    public void method_3070() {
        if (this.field_3866++ >= this.field_3847) {
            method_3085();
            return;
        }
        this.field_3869 -= 0.04 * this.field_3844;
        this.field_3874 += this.field_3852;
        this.field_3854 += this.field_3869;
        this.field_3871 += this.field_3850;
        this.field_3852 *= this.field_28786;
        this.field_3869 *= this.field_28786;
        this.field_3850 *= this.field_28786;
    }

    /** remove */
    public void method_3085() {
        this.removed = true;
    }

    /** getLightColor: the level's sky light at the particle, packed as the game packs light; no block light. */
    protected int method_3068(float partialTick) {
        int sky = this.level.method_8314(class_1944.field_9284, class_2338.method_49637(this.field_3874, this.field_3854, this.field_3871));
        return sky << 20;
    }

    /** getRenderType */
    public abstract class_3999 method_18122();
}
