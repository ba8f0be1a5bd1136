/*
 * Single rocket module item whose part is stored in the stack's ROCKET_DATA component. If that
 * component is missing, RocketPrefabs.MISSING is used. stackFor builds a stack through
 * componentsFor and dataFor, which put one holder in the slot that matches the part's type. type
 * and the name lookup read the slots back in a fixed order: cone, body, fin, booster, engine,
 * upgrade.
 */
package dev.galacticraft.mod.content.item;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.rocket.RocketData;
import dev.galacticraft.api.rocket.part.RocketPart;
import dev.galacticraft.api.rocket.part.RocketPartTypes;
import dev.galacticraft.mod.content.rocket.RocketPrefabs;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_9326;
import net.minecraft.class_9791;

import org.jetbrains.annotations.Nullable;

/**
 * A rocket module item whose part is read from the stack's rocket data rather than fixed by the item.
 */
public class GenericRocketModuleItem extends RocketModuleItem {
    public GenericRocketModuleItem() {
        // The constructor gets placeholder values; rocketData, type and the name below read each
        // stack's own data instead.
        super(null, 0, RocketPrefabs.MISSING);
    }

    @Override
    public RocketData rocketData(class_1799 stack) {
        return stack.method_57825(GCDataComponents.ROCKET_DATA, RocketPrefabs.MISSING);
    }

    @Override
    public @Nullable RocketPartTypes type(class_1799 stack) {
        RocketData data = this.rocketData(stack);
        // The first filled slot decides the type, so data holding both a cone and an engine
        // reports CONE; data with no parts gives null.
        if (data.cone().isPresent()) return RocketPartTypes.CONE;
        else if (data.body().isPresent()) return RocketPartTypes.BODY;
        else if (data.fin().isPresent()) return RocketPartTypes.FIN;
        else if (data.booster().isPresent()) return RocketPartTypes.BOOSTER;
        else if (data.engine().isPresent()) return RocketPartTypes.ENGINE;
        else if (data.upgrade().isPresent()) return RocketPartTypes.UPGRADE;
        else return null;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Uses the part's own name; with no part present, the item's default name is used.
        return part(this.rocketData(stack)).map(RocketPart::getName).orElseGet(() -> super.method_7864(stack));
    }

    /**
     * Builds a patch holding only ROCKET_DATA, which stackFor applies to a new module stack.
     */
    public static class_9326 componentsFor(class_5321<? extends RocketPart<?, ?>> part) {
        return class_9326.method_57841().method_57854(GCDataComponents.ROCKET_DATA, dataFor(part)).method_57852();
    }

    public static class_1799 stackFor(class_5321<? extends RocketPart<?, ?>> part) {
        class_1799 stack = new class_1799(GCItems.ROCKET_MODULE);
        stack.method_57366(componentsFor(part));
        return stack;
    }

    public static RocketData dataFor(class_5321<? extends RocketPart<?, ?>> part) {
        // Raw so the same holder fits whichever part slot the key belongs to
        Optional holder = Optional.of(new class_9791((class_5321) part));
        // The holder goes only into the slot equal to this type; if the type matches none of the
        // six slots, every slot stays empty.
        RocketPartTypes type = RocketPartTypes.fromPart(part);
        return new RocketData(
                type == RocketPartTypes.CONE ? holder : Optional.empty(),
                type == RocketPartTypes.BODY ? holder : Optional.empty(),
                type == RocketPartTypes.FIN ? holder : Optional.empty(),
                type == RocketPartTypes.BOOSTER ? holder : Optional.empty(),
                type == RocketPartTypes.ENGINE ? holder : Optional.empty(),
                type == RocketPartTypes.UPGRADE ? holder : Optional.empty(),
                Optional.empty(),
                -1
        );
    }

    private static Optional<class_5321<? extends RocketPart<?, ?>>> part(RocketData data) {
        // Uses the same slot order as type(), so the name and the type always come from the same
        // part; when every slot is empty it ends with the empty upgrade slot.
        Optional<? extends class_9791<? extends RocketPart<?, ?>>> part = data.cone().isPresent() ? data.cone() :
                data.body().isPresent() ? data.body() :
                data.fin().isPresent() ? data.fin() :
                data.booster().isPresent() ? data.booster() :
                data.engine().isPresent() ? data.engine() :
                        data.upgrade();
        // Unwraps the holder back into its key, so part(dataFor(key)) returns the original key.
        return part.map(class_9791::comp_2832);
    }
}
