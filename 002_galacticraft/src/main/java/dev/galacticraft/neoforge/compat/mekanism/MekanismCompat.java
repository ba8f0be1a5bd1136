package dev.galacticraft.neoforge.compat.mekanism;

import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.mod.content.item.GCItems;

import java.util.Map;

import mekanism.api.chemical.IChemicalHandler;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

/**
 * Exposes Mekanism's chemical capability on Galacticraft blocks and items by wrapping their fluid
 * handlers.
 */
public final class MekanismCompat {
    private static final ResourceLocation CHEMICAL_HANDLER = ResourceLocation.fromNamespaceAndPath("mekanism", "chemical_handler");
    /**
     * A capability with the same name and type is the same instance Mekanism queries, so no
     * Mekanism class reference is needed.
     */
    static final BlockCapability<IChemicalHandler, Direction> CHEMICAL_BLOCK = BlockCapability.createSided(CHEMICAL_HANDLER, IChemicalHandler.class);
    static final ItemCapability<IChemicalHandler, Void> CHEMICAL_ITEM = ItemCapability.createVoid(CHEMICAL_HANDLER, IChemicalHandler.class);
    /** GC gas fluid to Mekanism gas mapping. */
    static final Map<Fluid, ResourceLocation> GASES = Map.of(
            Gases.OXYGEN, ResourceLocation.fromNamespaceAndPath("mekanism", "oxygen"),
            Gases.HYDROGEN, ResourceLocation.fromNamespaceAndPath("mekanism", "hydrogen"),
            Gases.WATER_VAPOR, ResourceLocation.fromNamespaceAndPath("mekanism", "steam")
    );

    private MekanismCompat() {
    }

    /**
     * A new adapter is built on each query, so it always wraps the current fluid handler.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        for (var entry : BuiltInRegistries.BLOCK_ENTITY_TYPE.entrySet()) {
            if (!entry.getKey().location().getNamespace().equals("galacticraft")) continue;
            register(event, entry.getValue());
        }
        // Only these four items qualify. Stacks without an item fluid handler get no chemical
        // handler.
        event.registerItem(CHEMICAL_ITEM, (stack, context) -> {
            IFluidHandlerItem fluids = stack.getCapability(Capabilities.FluidHandler.ITEM);
            return fluids == null ? null : new ChemicalFluidAdapter(fluids);
        }, GCItems.SMALL_OXYGEN_TANK, GCItems.MEDIUM_OXYGEN_TANK, GCItems.LARGE_OXYGEN_TANK, GCItems.FLUID_CANISTER);
    }

    /**
     * Binds the wildcard entry type to T so registerBlockEntity type-checks.
     */
    private static <T extends BlockEntity> void register(RegisterCapabilitiesEvent event, BlockEntityType<T> type) {
        event.registerBlockEntity(CHEMICAL_BLOCK, type, (blockEntity, side) -> {
            Level level = blockEntity.getLevel();
            // A block entity not yet placed in a level has no capability.
            if (level == null) return null;
            // The same side is passed through, so the fluid handler's per-side rules still apply.
            IFluidHandler fluids = level.getCapability(Capabilities.FluidHandler.BLOCK, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity, side);
            return fluids == null ? null : new ChemicalFluidAdapter(fluids);
        });
    }
}
