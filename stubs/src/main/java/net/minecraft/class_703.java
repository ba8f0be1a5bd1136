// Stand-in for Minecraft's Particle, not the real one: a point of a client level that moves, ages
// and is removed when its lifetime is over; its subclass draws it into a vertex consumer.
package net.minecraft;

public abstract class class_703 {
    /** level */
    protected final class_638 field_3851;
    /** xo, yo, zo: the position before the last tick. */
    protected double field_3858, field_3838, field_3856;
    /** x, y, z */
    protected double field_3874, field_3854, field_3871;
    /** xd, yd, zd: the velocity, in blocks a tick. */
    protected double field_3852, field_3869, field_3850;
    /** friction: what is left of the velocity after each tick. */
    protected float field_28786 = 0.98F;
    /** gravity: the pull down, in 0.04 blocks a tick, each tick. */
    protected float field_3844;
    /** hasPhysics: blocks that collide stop it. */
    protected boolean field_3862 = true;
    /** onGround: a block stopped its fall at the last move. */
    protected boolean field_3845;
    /** speedUpWhenYMotionIsBlocked */
    protected boolean field_28787;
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

    /** A particle at rest. */
    protected class_703(class_638 level, double x, double y, double z) {
        this(level, x, y, z, 0.0, 0.0, 0.0);
    }

    protected class_703(class_638 level, double x, double y, double z, double dx, double dy, double dz) {
        this.field_3851 = level;
        method_3063(x, y, z);
        this.field_3858 = x;
        this.field_3838 = y;
        this.field_3856 = z;
        this.field_3852 = dx;
        this.field_3869 = dy;
        this.field_3850 = dz;
    }

    /** tick: ages, then moves by the velocity, which gravity pulls down and friction slows. */
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.field_3866++ >= this.field_3847) {
            method_3085();
            return;
        }
        this.field_3869 -= 0.04 * this.field_3844;
        method_3069(this.field_3852, this.field_3869, this.field_3850);
        this.field_3852 *= this.field_28786;
        this.field_3869 *= this.field_28786;
        this.field_3850 *= this.field_28786;
    }

    /** move: by the offset; with physics, a block that collides where it would go stops it there. */
    public void method_3069(double dx, double dy, double dz) {
        this.field_3845 = false;
        if (this.field_3862 && !this.field_3851.method_18026(method_3064().method_997(new class_243(dx, dy, dz)))) {
            this.field_3845 = dy < 0;
            return;
        }
        method_3063(this.field_3874 + dx, this.field_3854 + dy, this.field_3871 + dz);
    }

    /** setPos */
    public void method_3063(double x, double y, double z) {
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
    }

    /** getBoundingBox: 0.2 wide and high, up from its position. */
    public class_238 method_3064() {
        return new class_238(this.field_3874 - 0.1, this.field_3854, this.field_3871 - 0.1, this.field_3874 + 0.1, this.field_3854 + 0.2, this.field_3871 + 0.1);
    }

    /** isAlive */
    public boolean method_3086() {
        return !this.removed;
    }

    /** remove */
    public void method_3085() {
        this.removed = true;
    }

    /** getLightColor: the level's sky light at the particle, packed as the game packs light; no block light. */
    protected int method_3068(float partialTick) {
        int sky = this.field_3851.method_8314(class_1944.field_9284, class_2338.method_49637(this.field_3874, this.field_3854, this.field_3871));
        return sky << 20;
    }

    /** render: draws the particle as the camera sees it, between the last tick and this one. */
    public abstract void method_3074(class_4588 buffer, class_4184 camera, float partialTick);

    /** getRenderType */
    public abstract class_3999 method_18122();
}
