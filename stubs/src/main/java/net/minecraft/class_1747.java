// Stand-in for Minecraft's BlockItem, not the real one: the item of a block, which places it on the
// face that it is used on, emitting BLOCK_PLACE by its placer.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 properties) {
        super(properties);
        this.block = block;
        field_8003.put(block, this);
    }

    /** useOn: places the block against the clicked face, taking one from the stack; nothing when the block has no state for the place. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_1750 placing = new class_1750(context);
        class_2338 pos = placing.method_8037();
        class_2680 state = this.block.method_9605(placing);
        if (state == null) return class_1269.field_5814;
        level.method_8652(pos, state, 11);
        this.block.method_9567(level, pos, state, context.method_8036(), context.method_8041());
        level.method_43276(class_5712.field_28164, pos, new class_5712.class_7397(context.method_8036()));
        context.method_8041().method_7934(1);
        return class_1269.method_29236(level.field_9236);
    }

    /** getBlock */
    public class_2248 method_7711() {
        return this.block;
    }
}
