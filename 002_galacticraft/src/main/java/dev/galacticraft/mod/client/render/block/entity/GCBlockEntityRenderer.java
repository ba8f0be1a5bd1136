/*
 * Pairs each of the mod's block entity types with the constructor of the renderer that draws it,
 * through class_5616.method_32144. Several types share one renderer class: both solar panels, the
 * three storage types, and the two Jupiter machines.
 */
package dev.galacticraft.mod.client.render.block.entity;

import dev.galacticraft.mod.content.GCBlockEntityTypes;

import net.minecraft.class_5616;

public class GCBlockEntityRenderer {
    public static void register() {
        class_5616.method_32144(GCBlockEntityTypes.SHORT_RANGE_TELEPAD, ShortRangeTelepadRenderer::new);
        class_5616.method_32144(GCBlockEntityTypes.BASIC_SOLAR_PANEL, SolarPanelBlockEntityRenderer::new);
        // Both panel types share SolarPanelBlockEntityRenderer, so a change there affects both.
        class_5616.method_32144(GCBlockEntityTypes.ADVANCED_SOLAR_PANEL, SolarPanelBlockEntityRenderer::new);

        class_5616.method_32144(GCBlockEntityTypes.GLASS_FLUID_PIPE, FluidPipeBlockEntityRenderer::new);

        class_5616.method_32144(GCBlockEntityTypes.OXYGEN_BUBBLE_DISTRIBUTOR, BubbleDistributorRenderer::new);

        // These three types share one renderer, which indexes its gauge table by the block's
        // AMOUNT state.
        class_5616.method_32144(GCBlockEntityTypes.ENERGY_STORAGE_MODULE, ResourceStorageBlockRenderer::new);
        class_5616.method_32144(GCBlockEntityTypes.OXYGEN_STORAGE_MODULE, ResourceStorageBlockRenderer::new);
        class_5616.method_32144(GCBlockEntityTypes.ENERGY_STORAGE_CLUSTER, ResourceStorageBlockRenderer::new);

        class_5616.method_32144(GCBlockEntityTypes.TERRAFORMER, TerraformerRenderer::new);

        class_5616.method_32144(GCBlockEntityTypes.ROCKET_WORKBENCH, RocketWorkbenchBlockEntityRenderer::new);
        class_5616.method_32144(GCBlockEntityTypes.ASTRO_MINER_BASE, AstroMinerBaseBlockEntityRenderer::new);

        class_5616.method_32144(GCBlockEntityTypes.RADAR, RadarBlockEntityRenderer::new);

        // JupiterMachineRenderer finds model, textures and idle clip from the block's registry
        // path, so each type added here needs files under that path.
        class_5616.method_32144(GCBlockEntityTypes.STORM_RELAY, JupiterMachineRenderer::new);
        class_5616.method_32144(GCBlockEntityTypes.STORMHEART_PEDESTAL, JupiterMachineRenderer::new);

        class_5616.method_32144(GCBlockEntityTypes.VEHICLE_DOCK, VehicleDockRenderer::new);
        class_5616.method_32144(GCBlockEntityTypes.CANNON, CannonBlockEntityRenderer::new);
        class_5616.method_32144(GCBlockEntityTypes.FLAG, FlagBlockEntityRenderer::new);
        class_5616.method_32144(GCBlockEntityTypes.TREASURE_CHEST, TreasureChestBlockEntityRenderer::new);
    }
}
