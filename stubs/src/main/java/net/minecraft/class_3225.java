// Stand-in for Minecraft's ServerPlayerGameMode, not the real one, holding only what the mod calls: a server player's use and breaking of a block.
package net.minecraft;

public class class_3225 {
    /** player */
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /**
     * useItemOn: unless the player sneaks holding something, the block's use of the held stack, then
     * (for the main hand) its use without an item; when neither takes the action, the stack's use on
     * the block.
     */
    public class_1269 method_14262(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = level.method_8320(hit.method_17777());
        boolean skip = player.method_21823() && !(player.method_6047().method_7960() && player.method_5998(class_1268.field_5810).method_7960());
        if (!skip) {
            class_9062 withItem = state.method_55780(stack, level, player, hand, hit);
            if (withItem == class_9062.field_47728) return class_1269.field_5812;
            if (withItem == class_9062.field_47729) return class_1269.field_21466;
            if (hand == class_1268.field_5808) {
                class_1269 used = state.method_55781(level, player, hit);
                if (used == class_1269.field_5812 || used == class_1269.field_21466) return used;
            }
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }

    /** destroyBlock: the block breaks at once, by the player (BLOCK_DESTROY); false when there was none. */
    public boolean method_14266(class_2338 pos) {
        return this.field_14008.method_37908().method_8651(pos, false, this.field_14008);
    }
}
