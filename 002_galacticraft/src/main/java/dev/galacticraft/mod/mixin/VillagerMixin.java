package dev.galacticraft.mod.mixin;

import dev.galacticraft.mod.accessor.MoonVillagerMarker;
import dev.galacticraft.mod.content.entity.MoonVillagerEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A villager counts as a moon villager either by type or by a flag kept in its save data.
 */
@Mixin(Villager.class)
public abstract class VillagerMixin implements MoonVillagerMarker {
    @Unique
    private boolean galacticraft$carriedMoonVillager;

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void gc$writeMoonVillagerMarker(CompoundTag tag, CallbackInfo ci) {
        // Written only when true; a missing key reads back as false.
        if (this.galacticraft$isMoonVillager()) tag.putBoolean("MoonVillager", true);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void gc$readMoonVillagerMarker(CompoundTag tag, CallbackInfo ci) {
        // getBoolean gives false when the key is absent, so tags without it load as unmarked.
        this.galacticraft$carriedMoonVillager = tag.getBoolean("MoonVillager");
    }

    @Override
    public boolean galacticraft$isMoonVillager() {
        // MoonVillagerEntity instances always count, whatever the flag says.
        return this.galacticraft$carriedMoonVillager || (Object) this instanceof MoonVillagerEntity;
    }
}
