// Stand-in for Minecraft's BlockState, not the real one: holds only what the mod calls.
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    /** CODEC: a block's default state, read by the block's id under "Name". */
    public static final com.mojang.serialization.Codec<class_2680> field_24734 = class_2960.field_25139.fieldOf("Name")
            .xmap(id -> class_7923.field_41175.method_10223(id).method_9564(), state -> class_7923.field_41175.method_10221(state.block)).codec();

    private final class_2248 block;
    private final java.util.Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block) {
        this(block, java.util.Map.of());
    }

    private class_2680(class_2248 block, java.util.Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** hasProperty */
    public boolean method_28498(class_2769<?> property) {
        return this.values.containsKey(property);
    }

    /** getValue: fails for a property that the state lacks. */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = this.values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + this);
        return (T) value;
    }

    /** setValue: the state of the same block with the property set. */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        java.util.Map<class_2769<?>, Comparable<?>> values = new java.util.HashMap<>(this.values);
        values.put(property, value);
        return new class_2680(this.block, java.util.Map.copyOf(values));
    }

    @Override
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

    /** getLightBlock: a block that collides stops all light; others let it through. */
    public int method_26193(class_1922 level, class_2338 pos) {
        return method_51367() ? 15 : 0;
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

    /** canBeReplaced: by the block being placed, as any replaceable block is. */
    public boolean method_26166(class_1750 context) {
        return method_45474();
    }

    /** getCollisionShape: a full cube for a block that collides, else empty. */
    public class_265 method_26220(class_1922 level, class_2338 pos) {
        return new class_265(!method_51367());
    }

    /** isCollisionShapeFullBlock: every block that collides is a full cube here. */
    public boolean method_26234(class_1922 level, class_2338 pos) {
        return method_51367();
    }

    /** hasBlockEntity */
    public boolean method_31709() {
        return this.block instanceof class_2343;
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
