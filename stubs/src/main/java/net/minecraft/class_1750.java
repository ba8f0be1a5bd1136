// Stand-in for Minecraft's BlockPlaceContext, not the real one: a player placing the block in a hand
// against the clicked face of a block; its clicked position is where the block goes.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1838 context) {
        super(context.player, context.hand, context.hit);
    }

    /** getClickedPos: the position beside the clicked block, across the clicked face. */
    @Override
    public class_2338 method_8037() {
        return super.method_8037().method_10093(method_8038());
    }
}
