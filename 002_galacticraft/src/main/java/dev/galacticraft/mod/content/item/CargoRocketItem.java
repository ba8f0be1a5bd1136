package dev.galacticraft.mod.content.item;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.mod.content.entity.vehicle.CargoRocketEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;

/**
 * A cargo rocket as an item, its fuel in ROCKET_FUEL; it places the cargo rocket as the rocket item places a rocket.
 */
public class CargoRocketItem extends class_1792 {
    public CargoRocketItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return RocketItem.place(context, level -> new CargoRocketEntity(level, context.method_8041().method_57825(GCDataComponents.ROCKET_FUEL, 0L)));
    }
}
