package dev.galacticraft.mod.content.item;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.content.rocket.RocketPrefabs;

import java.util.function.Function;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

/**
 * A rocket as an item; its parts are in the stack's ROCKET_DATA, its fuel in ROCKET_FUEL and its upgrade's items in CONTAINER.
 */
public class RocketItem extends class_1792 {
    public RocketItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /** Places the rocket, with the stack's parts, fuel and upgrade items, on the clicked face, facing as the player does. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1799 stack = context.method_8041();
        return place(context, level -> {
            RocketEntity rocket = new RocketEntity(GCEntityTypes.ROCKET, level);
            rocket.setData(stack.method_57825(GCDataComponents.ROCKET_DATA, RocketPrefabs.MISSING));
            rocket.setFuel(stack.method_57825(GCDataComponents.ROCKET_FUEL, 0L));
            rocket.setUpgradeItems(stack.method_57825(class_9334.field_49622, class_9288.field_49334));
            return rocket;
        });
    }

    /** Places the rocket made for the level on the clicked face, facing as the player does, taking it from the stack. */
    static class_1269 place(class_1838 context, Function<class_3218, class_1297> make) {
        if (!(context.method_8045() instanceof class_3218 level)) return class_1269.field_5812;
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        class_1297 rocket = make.apply(level);
        rocket.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        rocket.method_36456(context.method_8042().method_10144());
        if (!level.method_8649(rocket)) return class_1269.field_5814;
        if (context.method_8036() == null || !context.method_8036().method_7337()) context.method_8041().method_7934(1);
        return class_1269.field_21466;
    }
}
