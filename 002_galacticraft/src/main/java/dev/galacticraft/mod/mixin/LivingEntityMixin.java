package dev.galacticraft.mod.mixin;

import dev.galacticraft.api.accessor.AccessoriesAccessor;
import dev.galacticraft.api.accessor.OxygenConsumptionAccessor;
import dev.galacticraft.api.accessor.SpaceGearAccessor;
import dev.galacticraft.api.accessor.ThermalArmorAccessor;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives every living entity four thermal padding slots, four accessory slots and two oxygen tank
 * slots, empty at first, has it breathe one unit of oxygen a tick, and no space gear on. A player whose
 * parachute is open falls no faster than 0.25 a tick and gathers no fall distance while off the ground;
 * standing on the ground shuts it.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin implements ThermalArmorAccessor, AccessoriesAccessor, OxygenConsumptionAccessor, SpaceGearAccessor {
    @Unique
    private final class_1263 thermalArmor = new class_1277(4);
    @Unique
    private final class_1263 accessories = new class_1277(4);
    @Unique
    private final class_1263 oxygenTanks = new class_1277(2);

    @Override
    public class_1263 galacticraft$getThermalArmor() {
        return this.thermalArmor;
    }

    @Override
    public class_1263 galacticraft$getAccessories() {
        return this.accessories;
    }

    @Override
    public class_1263 galacticraft$getOxygenTanks() {
        return this.oxygenTanks;
    }

    @Override
    public long galacticraft$oxygenConsumptionRate() {
        return 1L;
    }

    @Override
    public boolean galacticraft$hasMask() {
        return false;
    }

    @Override
    public boolean galacticraft$hasGear() {
        return false;
    }

    @Override
    public String galacticraft$tankSize(int slot) {
        return null;
    }

    @Inject(method = "travel", at = @At("TAIL"))
    private void galacticraft$descendByParachute(class_243 input, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        class_243 motion = self.method_18798();
        if (self instanceof class_1657 player && player.galacticraft$isParachuteOpen() && !self.method_24828() && motion.field_1351 < -0.25) {
            self.method_18800(motion.field_1352, -0.25, motion.field_1350);
        }
    }

    @Inject(method = "checkFallDamage", at = @At("HEAD"), cancellable = true)
    private void galacticraft$fallByParachute(double y, boolean onGround, class_2680 state, class_2338 pos, CallbackInfo ci) {
        if (!((Object) this instanceof class_1657 player) || !player.galacticraft$isParachuteOpen()) return;
        player.field_6017 = 0.0F;
        if (onGround) player.galacticraft$setParachuteOpen(false);
        else ci.cancel();
    }
}
