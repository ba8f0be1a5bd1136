/*
 * Places a CloudDiverEntity when the item is used in a class_3218 level. It builds the entity
 * beside the used block, tests the spot, optionally fills the entity, adds it to the level, and
 * only then takes one item from the stack.
 */
package dev.galacticraft.mod.content.item.jupiter;

import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class CloudDiverItem extends class_1792 {
    public CloudDiverItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Any other level type returns field_5812 right away, so no entity is built there.
        if (!(context.method_8045() instanceof class_3218 level)) return class_1269.field_5812;
        // The spawn block is the position from method_8037 moved one step in the direction given
        // by method_8038.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        CloudDiverEntity diver = new CloudDiverEntity(GCEntityTypes.CLOUD_DIVER, level);
        // Adding 0.5 to x and z centres the diver on that block, while y stays at the block's
        // base.
        diver.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        diver.method_36456(context.method_8042().method_10144());
        // Only spawn where the diver has room and no other entity is in the way.
        if (level.method_8587(diver, diver.method_5829()) && level.method_8335(diver, diver.method_5829()).isEmpty()) {
            // Only when the player is non-null and method_7337 is true does the diver start with
            // 96,000 energy and 324,000 oxygen. In that same case the check below leaves the stack
            // unshrunk.
            if (context.method_8036() != null && context.method_8036().method_7337()) {
                diver.acceptEnergy(96_000);
                diver.acceptOxygen(324_000);
            }
            // If method_8649 refuses the entity, the stack is left untouched and the call returns
            // field_5814, the same as for a blocked spot.
            if (level.method_8649(diver)) {
                if (context.method_8036() == null || !context.method_8036().method_7337()) {
                    context.method_8041().method_7934(1);
                }
                return class_1269.field_21466;
            }
        }
        return class_1269.field_5814;
    }
}
