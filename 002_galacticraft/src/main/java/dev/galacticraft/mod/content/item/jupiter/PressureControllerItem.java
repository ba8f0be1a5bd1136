/*
 * Combines BatteryItem energy storage with the Accessory interface. The capacity goes to
 * BatteryItem together with a fixed 500, while rating is kept for rating() and the tooltip. In the
 * use handler, world changes happen only when level.field_9236 is false, and the same success
 * result is returned on both sides.
 */
package dev.galacticraft.mod.content.item.jupiter;

import dev.galacticraft.api.item.Accessory;
import dev.galacticraft.mod.content.item.BatteryItem;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterPressure;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** Wearable pressure field controller. Sneak-use triggers an emergency ascent; plain use equips it into a free accessory slot. */
public final class PressureControllerItem extends BatteryItem implements Accessory {
    private final int rating;

    public PressureControllerItem(int rating, long capacity) {
        super(new class_1792.class_1793().method_7889(1), capacity, 500);
        this.rating = rating;
    }

    public int rating() { return rating; }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        if (player.method_5715()) {
            // The ascent also requires a class_3222 player. Otherwise only the result is returned.
            if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
                JupiterPressure.emergencyAscent(serverPlayer, held);
            }
            return class_1271.method_29237(held, level.field_9236);
        }
        // Scans from index 0 and uses the first empty slot. With none free, the loop ends,
        // method_22431 is returned and nothing changes.
        class_1263 accessories = player.galacticraft$getAccessories();
        for (int i = 0; i < accessories.method_5439(); i++) {
            if (accessories.method_5438(i).method_7960()) {
                if (!level.field_9236) {
                    // method_46651(1) puts a one-count copy into the slot. The held stack shrinks
                    // by one unless method_7337 is true, and method_5431 then marks the container
                    // as changed.
                    accessories.method_5447(i, held.method_46651(1));
                    if (!player.method_7337()) held.method_7934(1);
                    accessories.method_5431();
                }
                return class_1271.method_29237(held, level.field_9236);
            }
        }
        return class_1271.method_22431(held);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, context, tooltip, flag);
        tooltip.add(class_2561.method_43469("tooltip.galacticraft.pressure_rating", rating));
        tooltip.add(class_2561.method_43471("tooltip.galacticraft.pressure_controller"));
    }
}
