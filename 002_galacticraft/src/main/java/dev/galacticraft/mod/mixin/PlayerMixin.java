package dev.galacticraft.mod.mixin;

import dev.galacticraft.api.accessor.GearInventoryAccessor;
import dev.galacticraft.api.entity.IgnoreShift;
import dev.galacticraft.mod.content.item.GCItems;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives every player four gear slots, empty at first, and whether its parachute is open. A player
 * wears the mask when one is in its gear slots, and the gear when it wears an oxygen tank; a tank's
 * size is its item's name. A rider of a vehicle that ignores sneaking (IgnoreShift) does not get off by it.
 */
@Mixin(class_1657.class)
public abstract class PlayerMixin implements GearInventoryAccessor {
    @Unique
    private final class_1263 gearInv = new class_1277(4);
    @Unique
    private boolean parachuteOpen;

    @Override
    public class_1263 galacticraft$getGearInv() {
        return this.gearInv;
    }

    @Override
    public void galacticraft$setParachuteOpen(boolean open) {
        this.parachuteOpen = open;
    }

    @Override
    public boolean galacticraft$isParachuteOpen() {
        return this.parachuteOpen;
    }

    public boolean galacticraft$hasMask() {
        for (int slot = 0; slot < this.gearInv.method_5439(); slot++) {
            if (this.gearInv.method_5438(slot).method_31574(GCItems.OXYGEN_MASK)) return true;
        }
        return false;
    }

    public boolean galacticraft$hasGear() {
        return !((class_1309) (Object) this).galacticraft$getOxygenTanks().method_5442();
    }

    public String galacticraft$tankSize(int slot) {
        class_1799 tank = ((class_1309) (Object) this).galacticraft$getOxygenTanks().method_5438(slot);
        return tank.method_7960() ? null : class_7923.field_41178.method_10221(tank.method_7909()).method_12832();
    }

    @Inject(method = "wantsToStopRiding", at = @At("HEAD"), cancellable = true)
    private void galacticraft$stayAboard(CallbackInfoReturnable<Boolean> cir) {
        if (((class_1309) (Object) this).method_5854() instanceof IgnoreShift vehicle && vehicle.shouldIgnoreShiftExit()) cir.setReturnValue(false);
    }
}
