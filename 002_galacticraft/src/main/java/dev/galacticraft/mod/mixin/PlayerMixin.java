package dev.galacticraft.mod.mixin;

import dev.galacticraft.api.accessor.GearInventoryAccessor;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Gives every player four gear slots, empty at first, and whether its parachute is open.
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
}
