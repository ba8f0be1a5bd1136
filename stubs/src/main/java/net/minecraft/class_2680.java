// Stand-in for Minecraft's BlockState, not the real one: holds only what the mod calls.
package net.minecraft;

public class class_2680 {
    /** CODEC: a block's default state, read by the block's id under "Name". */
    public static final com.mojang.serialization.Codec<class_2680> field_24734 = class_2960.field_25139.fieldOf("Name")
            .xmap(id -> class_7923.field_41175.method_10223(id).method_9564(), state -> class_7923.field_41175.method_10221(state.block)).codec();

    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return this.block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return class_7923.field_41175.method_47983(this.block).method_40220(tag);
    }

    public boolean method_26215() {
        return this.block == class_2246.field_10124;
    }

    public class_3610 method_26227() {
        return this.block.method_9545(this);
    }

    /** ignitedByLava */
    public boolean method_50011() {
        return this.block.ignitedByLava;
    }

    /** isSolid: a block that collides. */
    public boolean method_51367() {
        return !method_26215() && this.block.hasCollision;
    }

    /** canBeReplaced: air, and the blocks that nothing collides with (liquids, fire). */
    public boolean method_45474() {
        return method_26215() || !this.block.hasCollision;
    }

    /** isFaceSturdy: every block that collides is a full cube here. */
    public boolean method_26206(class_1922 level, class_2338 pos, class_2350 face) {
        return method_51367();
    }

    @Override
    public String toString() {
        return this.block.toString();
    }
}
