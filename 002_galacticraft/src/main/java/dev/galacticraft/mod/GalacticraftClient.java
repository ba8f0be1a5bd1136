/*
 * Sets up every client-side hook of the mod when the game client starts. onInitializeClient binds
 * menu types to screen constructors, entity types to renderers, blocks and fluids to render
 * layers, and particle types to providers. It also gives items colour providers, a fill-level
 * property and built-in renderers, then adds inventory tabs and a tooltip factory, timing the
 * whole run for the log. Along the way it calls registerFeatureRenderers, whose callback adds gear
 * layers later, as each living-entity renderer is built. The static colour cache is filled lazily
 * by the fluid canister's colour provider and emptied by the render-state invalidation event,
 * while the static init method separately adds reload listeners, a model type and dimension
 * effects.
 */
package dev.galacticraft.mod;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.registry.menu.MenuRegistry;
import dev.galacticraft.api.client.tabs.InventoryTabRegistry;
import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.fluid.FluidData;
import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.mod.client.ClientCapeLoginSync;
import dev.galacticraft.mod.client.GCKeyBinds;
import dev.galacticraft.mod.client.gui.screen.ingame.AdvancedSolarPanelScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.AirlockControllerScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.AstroMinerBaseScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.BasicSolarPanelScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.BuggyScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.CannonScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.CargoLoaderScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.CargoUnloaderScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.CircuitFabricatorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.CoalGeneratorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.CompressorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.DeconstructorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.ElectricArcFurnaceScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.ElectricCompressorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.ElectricFurnaceScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.EnergyStorageClusterScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.EnergyStorageModuleScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.FluidTankScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.FoodCannerScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.FuelLoaderScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.GCPetInventoryScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.GCPlayerInventoryScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.GasProcessingScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.GeothermalGeneratorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.LaunchControllerScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.LaunchPadScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.MoistureCondenserScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.OxygenBubbleDistributorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.OxygenCollectorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.OxygenCompressorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.OxygenSealerScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.OxygenStorageModuleScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.PainterScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.ParachestScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.RadarScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.RefineryScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.RocketInventoryScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.RocketPaintScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.RocketWorkbenchScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.ShortRangeTelepadScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.TerraformerScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.VehicleInventoryScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.WaterPumpScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.jupiter.AtmosphericCollectorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.jupiter.CondensateSeparatorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.jupiter.LightningGrounderScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.jupiter.PressureStabilizerScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.jupiter.StormCapacitorScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.jupiter.StormheartPedestalScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.jupiter.SurveyBeaconScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.jupiter.VehicleDockScreen;
import dev.galacticraft.mod.client.model.GCModelLoader;
import dev.galacticraft.mod.client.model.GCRenderTypes;
import dev.galacticraft.mod.client.model.types.UnbakedObjModel;
import dev.galacticraft.mod.client.network.GCClientPacketReceiver;
import dev.galacticraft.mod.client.particle.AcidExhaustParticle;
import dev.galacticraft.mod.client.particle.AcidVaporParticle;
import dev.galacticraft.mod.client.particle.CryoFreezeParticle;
import dev.galacticraft.mod.client.particle.DrippingCrudeOilProvider;
import dev.galacticraft.mod.client.particle.DrippingFuelProvider;
import dev.galacticraft.mod.client.particle.DrippingSulfuricAcidProvider;
import dev.galacticraft.mod.client.particle.FallingCrudeOilProvider;
import dev.galacticraft.mod.client.particle.FallingFuelProvider;
import dev.galacticraft.mod.client.particle.FallingSulfuricAcidProvider;
import dev.galacticraft.mod.client.particle.LanderParticle;
import dev.galacticraft.mod.client.particle.LaunchFlameParticle;
import dev.galacticraft.mod.client.particle.LaunchSmokeParticle;
import dev.galacticraft.mod.client.particle.OxygenParticle;
import dev.galacticraft.mod.client.particle.SparksParticle;
import dev.galacticraft.mod.client.particle.VolcanicEmberParticle;
import dev.galacticraft.mod.client.particle.VolcanicPlumeParticle;
import dev.galacticraft.mod.client.render.block.entity.GCBlockEntityRenderer;
import dev.galacticraft.mod.client.render.block.entity.JupiterMachineRenderer;
import dev.galacticraft.mod.client.render.dimension.GCDimensionEffects;
import dev.galacticraft.mod.client.render.entity.AstroMinerRenderer;
import dev.galacticraft.mod.client.render.entity.AutomaticLanderRenderer;
import dev.galacticraft.mod.client.render.entity.BubbleEntityRenderer;
import dev.galacticraft.mod.client.render.entity.BuggyRenderer;
import dev.galacticraft.mod.client.render.entity.BurrowerBodyRenderer;
import dev.galacticraft.mod.client.render.entity.CargoRocketRenderer;
import dev.galacticraft.mod.client.render.entity.CloudDiverRenderer;
import dev.galacticraft.mod.client.render.entity.CometCubeEntityRenderer;
import dev.galacticraft.mod.client.render.entity.CreeperBossRenderer;
import dev.galacticraft.mod.client.render.entity.CuriosityRoverRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedCreeperEntityRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedEndermanEntityRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedEvokerEntityRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedPillagerEntityRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedSkeletonBossRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedSkeletonEntityRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedSpiderEntityRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedVindicatorEntityRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedWitchEntityRenderer;
import dev.galacticraft.mod.client.render.entity.EvolvedZombieEntityRenderer;
import dev.galacticraft.mod.client.render.entity.FallingMeteorRenderer;
import dev.galacticraft.mod.client.render.entity.GazerEntityRenderer;
import dev.galacticraft.mod.client.render.entity.GreyEntityRenderer;
import dev.galacticraft.mod.client.render.entity.JupiterCreatureRenderer;
import dev.galacticraft.mod.client.render.entity.LanderEntityRenderer;
import dev.galacticraft.mod.client.render.entity.LavaBombRenderer;
import dev.galacticraft.mod.client.render.entity.LunarBurrowerRenderer;
import dev.galacticraft.mod.client.render.entity.MercuryCreatureRenderer;
import dev.galacticraft.mod.client.render.entity.MoonVillagerRenderer;
import dev.galacticraft.mod.client.render.entity.OliGrubEntityRenderer;
import dev.galacticraft.mod.client.render.entity.ParachestRenderer;
import dev.galacticraft.mod.client.render.entity.RumblerEntityRenderer;
import dev.galacticraft.mod.client.render.entity.SpiderBossRenderer;
import dev.galacticraft.mod.client.render.entity.SpiderEggRenderer;
import dev.galacticraft.mod.client.render.entity.SpiderVenomRenderer;
import dev.galacticraft.mod.client.render.entity.SpiderlingRenderer;
import dev.galacticraft.mod.client.render.entity.feature.OxygenMaskRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.OxygenTanksRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.ParachuteRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.ParrotOxygenGearRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.PetOxygenMaskRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.PetOxygenTanksRenderLayer;
import dev.galacticraft.mod.client.render.entity.feature.spacegear.FittedSpaceGearLayer;
import dev.galacticraft.mod.client.render.entity.feature.spacegear.SpaceGearRenderState;
import dev.galacticraft.mod.client.render.entity.model.GCEntityModelLayer;
import dev.galacticraft.mod.client.render.entity.rocket.RocketEntityRenderer;
import dev.galacticraft.mod.client.render.item.AstroMinerItemRenderer;
import dev.galacticraft.mod.client.render.item.BuggyItemRenderer;
import dev.galacticraft.mod.client.render.item.CargoRocketItemRenderer;
import dev.galacticraft.mod.client.render.item.FlagItemRenderer;
import dev.galacticraft.mod.client.render.item.RocketItemRenderer;
import dev.galacticraft.mod.client.render.item.ShortRangeTelepadItemRenderer;
import dev.galacticraft.mod.client.render.rocket.GalacticraftRocketPartRenderers;
import dev.galacticraft.mod.client.resources.GCResourceReloadListener;
import dev.galacticraft.mod.client.resources.RocketTextureManager;
import dev.galacticraft.mod.client.spacerace.TeamFlagClient;
import dev.galacticraft.mod.client.util.ColorUtil;
import dev.galacticraft.mod.compat.astrocraft.AstrocraftCompat;
import dev.galacticraft.mod.compat.geckolib.GeckoLibFabricCompat;
import dev.galacticraft.mod.content.CannedFoodTooltip;
import dev.galacticraft.mod.content.ClientCannedFoodTooltip;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.GCFluids;
import dev.galacticraft.mod.content.block.entity.machine.GasLiquefierBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.GasProcessingBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.WaterElectrolyzerBlockEntity;
import dev.galacticraft.mod.content.block.environment.FallenMeteorBlock;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.content.item.FluidCanisterItem;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.content.item.RocketModuleItem;
import dev.galacticraft.mod.events.ClientEventHandler;
import dev.galacticraft.mod.misc.cape.CapeRegistry;
import dev.galacticraft.mod.misc.cape.CapesClientRole;
import dev.galacticraft.mod.misc.cape.CapesLoader;
import dev.galacticraft.mod.network.c2s.OpenGcInventoryPayload;
import dev.galacticraft.mod.network.c2s.OpenRocketPayload;
import dev.galacticraft.mod.particle.GCParticleTypes;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.GCPlayerInventoryMenu;
import dev.galacticraft.mod.screen.GasProcessingMenu;
import dev.galacticraft.mod.screen.RocketMenu;
import dev.galacticraft.mod.util.TextureUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.InvalidateRenderStateCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.transfer.v1.client.fluid.FluidVariantRendering;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1058;
import net.minecraft.class_1299;
import net.minecraft.class_1451;
import net.minecraft.class_1453;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_3264;
import net.minecraft.class_3612;
import net.minecraft.class_3883;
import net.minecraft.class_5253;
import net.minecraft.class_5272;
import net.minecraft.class_583;
import net.minecraft.class_719;
import net.minecraft.class_953;

/**
 * Client entry point; the Environment annotation marks it client-only, so server-side code must
 * not reference it.
 */
@Environment(EnvType.CLIENT)
public class GalacticraftClient implements ClientModInitializer {
    private boolean colorsInitialized = false;
    /**
     * Canister tint per fluid variant, keyed on the fluid plus its components only, so canisters
     * holding the same fluid at different amounts share one entry. It is filled by computeIfAbsent
     * in the FLUID_CANISTER colour provider and cleared whole by InvalidateRenderStateCallback, so
     * derived colours are recomputed after that event instead of being kept from before it.
     */
    private static final Map<FluidVariant, Integer> FLUID_CANISTER_COLOR_CACHE = new HashMap<>();

    /**
     * Runs once at client start. Most groups below are independent of each other, but the
     * feature-renderer callback is an event listener, so it has to be registered here before the
     * living-entity renderers it decorates are built.
     */
    @Override
    public void onInitializeClient() {
        // Start time for the duration logged at the end; wall-clock milliseconds, so the figure is
        // only approximate.
        final long startInitTime = System.currentTimeMillis();
        Constant.LOGGER.info("Starting client initialization.");

        // Compatibility setup runs first, before any of the mod's own client registration below.
        AstrocraftCompat.initialize();

        // Packet receivers and event handlers are installed up front; they only act once the
        // matching packets or events arrive.
        GCClientPacketReceiver.register();
        ClientEventHandler.init();
        ClientCapeLoginSync.init();

        // Team flag state follows the connection: JOIN calls TeamFlagClient.onJoin and DISCONNECT
        // calls onLeave, ignoring the handler, sender and client arguments.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> TeamFlagClient.onJoin());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> TeamFlagClient.onLeave());
        CapesClientRole.ensureLoadedAsync();
        CapeRegistry.bootstrap();
        CapesLoader.loadAsync();

        // Each MenuRegistry call binds a menu type to the constructor that builds its screen on
        // this client; a menu type with no line here has no screen factory registered by this
        // method.
        MenuRegistry.registerScreenFactory(GCMenuTypes.BASIC_SOLAR_PANEL, BasicSolarPanelScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.ADVANCED_SOLAR_PANEL, AdvancedSolarPanelScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.COAL_GENERATOR, CoalGeneratorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.SHORT_RANGE_TELEPAD, ShortRangeTelepadScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.GEOTHERMAL_GENERATOR, GeothermalGeneratorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.CIRCUIT_FABRICATOR, CircuitFabricatorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.REFINERY, RefineryScreen::new);

        // Three menu types share GasProcessingScreen. The typed lambda parameters fix
        // GasProcessingMenu, with each one's machine, as the menu type for each of them.
        MenuRegistry.registerScreenFactory(GCMenuTypes.GAS_LIQUEFIER, (GasProcessingMenu<GasLiquefierBlockEntity> menu, class_1661 inventory, class_2561 title) -> new GasProcessingScreen<>(menu, inventory, title));
        MenuRegistry.registerScreenFactory(GCMenuTypes.METHANE_SYNTHESIZER, (GasProcessingMenu<GasProcessingBlockEntity> menu, class_1661 inventory, class_2561 title) -> new GasProcessingScreen<>(menu, inventory, title));
        MenuRegistry.registerScreenFactory(GCMenuTypes.WATER_ELECTROLYZER, (GasProcessingMenu<WaterElectrolyzerBlockEntity> menu, class_1661 inventory, class_2561 title) -> new GasProcessingScreen<>(menu, inventory, title));
        MenuRegistry.registerScreenFactory(GCMenuTypes.WATER_PUMP, WaterPumpScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.MOISTURE_CONDENSER, MoistureCondenserScreen::new);

        MenuRegistry.registerScreenFactory(GCMenuTypes.ELECTRIC_FURNACE, ElectricFurnaceScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.ELECTRIC_ARC_FURNACE, ElectricArcFurnaceScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.COMPRESSOR, CompressorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.ELECTRIC_COMPRESSOR, ElectricCompressorScreen::new);

        MenuRegistry.registerScreenFactory(GCMenuTypes.ENERGY_STORAGE_MODULE, EnergyStorageModuleScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.ENERGY_STORAGE_CLUSTER, EnergyStorageClusterScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.OXYGEN_COLLECTOR, OxygenCollectorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.ATMOSPHERIC_COLLECTOR, AtmosphericCollectorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.CONDENSATE_SEPARATOR, CondensateSeparatorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.VEHICLE_DOCK, VehicleDockScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.SURVEY_BEACON, SurveyBeaconScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.STORM_CAPACITOR, StormCapacitorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.LIGHTNING_GROUNDER, LightningGrounderScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.PRESSURE_STABILIZER, PressureStabilizerScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.STORMHEART_PEDESTAL, StormheartPedestalScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.OXYGEN_COMPRESSOR, OxygenCompressorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.FOOD_CANNER, FoodCannerScreen::new);

        // The mod's own player and pet inventory screens; the oxygen-mask inventory tab further
        // down is paired with GCPlayerInventoryMenu.
        MenuRegistry.registerScreenFactory(GCMenuTypes.PLAYER_INV_GC, GCPlayerInventoryScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.PET_INV_GC, GCPetInventoryScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.OXYGEN_BUBBLE_DISTRIBUTOR, OxygenBubbleDistributorScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.TERRAFORMER, TerraformerScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.OXYGEN_STORAGE_MODULE, OxygenStorageModuleScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.OXYGEN_SEALER, OxygenSealerScreen::new);

        MenuRegistry.registerScreenFactory(GCMenuTypes.FUEL_LOADER, FuelLoaderScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.CARGO_LOADER, CargoLoaderScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.LAUNCH_CONTROLLER, LaunchControllerScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.CARGO_UNLOADER, CargoUnloaderScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.FLUID_TANK, FluidTankScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.PAINTER, PainterScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.DECONSTRUCTOR, DeconstructorScreen::new);

        MenuRegistry.registerScreenFactory(GCMenuTypes.AIRLOCK_CONTROLLER_MENU, AirlockControllerScreen::new);

        MenuRegistry.registerScreenFactory(GCMenuTypes.ROCKET_WORKBENCH, RocketWorkbenchScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.ROCKET_PAINT, RocketPaintScreen::new);
        // RocketInventoryScreen serves GCMenuTypes.ROCKET; the rocket inventory tab further down
        // is paired with RocketMenu.
        MenuRegistry.registerScreenFactory(GCMenuTypes.ROCKET, RocketInventoryScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.BUGGY, BuggyScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.LAUNCH_PAD, LaunchPadScreen::new);


        MenuRegistry.registerScreenFactory(GCMenuTypes.PARACHEST, ParachestScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.VEHICLE_INVENTORY, VehicleInventoryScreen::new);

        MenuRegistry.registerScreenFactory(GCMenuTypes.ASTRO_MINER_BASE, AstroMinerBaseScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.RADAR, RadarScreen::new);
        MenuRegistry.registerScreenFactory(GCMenuTypes.CANNON, CannonScreen::new);


        // Each EntityRendererRegistry call maps an entity type to a factory that receives the
        // renderer context; most are constructor references, a few are lambdas or named factories.
        EntityRendererRegistry.register(GCEntityTypes.MOON_VILLAGER, MoonVillagerRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.EVOLVED_ZOMBIE, EvolvedZombieEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.EVOLVED_CREEPER, EvolvedCreeperEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.EVOLVED_SKELETON, EvolvedSkeletonEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.EVOLVED_SPIDER, EvolvedSpiderEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.EVOLVED_ENDERMAN, EvolvedEndermanEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.EVOLVED_WITCH, EvolvedWitchEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.EVOLVED_EVOKER, EvolvedEvokerEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.EVOLVED_PILLAGER, EvolvedPillagerEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.EVOLVED_VINDICATOR, EvolvedVindicatorEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.LUNAR_BURROWER, LunarBurrowerRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.BURROWER_BODY, BurrowerBodyRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.GAZER, GazerEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.RUMBLER, RumblerEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.COMET_CUBE, CometCubeEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.OLI_GRUB, OliGrubEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.GREY, GreyEntityRenderer::new);
        // ARCH_GREY reuses GreyEntityRenderer through its static arch factory instead of the
        // constructor used for GREY.
        EntityRendererRegistry.register(GCEntityTypes.ARCH_GREY, GreyEntityRenderer::arch);
        EntityRendererRegistry.register(GCEntityTypes.FALLING_METEOR, FallingMeteorRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.LAVA_BOMB, LavaBombRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.BUBBLE, BubbleEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.ROCKET, RocketEntityRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.LANDER, LanderEntityRenderer::new);
        // Three lander entity types share one renderer class, and each registration still gets its
        // own renderer instance from the constructor reference.
        EntityRendererRegistry.register(GCEntityTypes.LANDING_BALLOONS, AutomaticLanderRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.ENTRY_POD, AutomaticLanderRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.VENUS_ENTRY_POD, AutomaticLanderRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.BUGGY, BuggyRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.CLOUD_DIVER, CloudDiverRenderer::new);
        // Parameterised renderers: each creature of this kind gets a MercuryCreatureRenderer with
        // its own string key and two float arguments, so adding another needs only a new line with
        // its values.
        EntityRendererRegistry.register(GCEntityTypes.DUSK_SKITTER, context -> new MercuryCreatureRenderer<>(context, "dusk_skitter", 1.0f, 0.5f));
        EntityRendererRegistry.register(GCEntityTypes.MAGMA_EEL, context -> new MercuryCreatureRenderer<>(context, "magma_eel", 1.0f, 0f));
        EntityRendererRegistry.register(GCEntityTypes.CALORIS_SENTINEL, context -> new MercuryCreatureRenderer<>(context, "caloris_sentinel", 1.0f, 1.4f));
        // Same pattern for JupiterCreatureRenderer, which takes a second string and three floats;
        // three of these lines pass "idle", while STORMHEART_LEVIATHAN further down passes "swim"
        // with larger floats.
        EntityRendererRegistry.register(GCEntityTypes.CLOUD_RAY, context -> new JupiterCreatureRenderer<>(context, "cloud_ray", "idle", 1.0f, 0f, 0.8f));
        EntityRendererRegistry.register(GCEntityTypes.STATIC_JELLY, context -> new JupiterCreatureRenderer<>(context, "static_jelly", "idle", 1.0f, 0.45f, 0.4f));
        EntityRendererRegistry.register(GCEntityTypes.SALVAGE_DRONE, context -> new JupiterCreatureRenderer<>(context, "salvage_drone", "idle", 1.0f, 0f, 0.4f));
        EntityRendererRegistry.register(GCEntityTypes.CURIOSITY_ROVER, CuriosityRoverRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.STORMHEART_LEVIATHAN, context -> new JupiterCreatureRenderer<>(context, "stormheart_leviathan", "swim", 2.0f, 0f, 2.5f));
        EntityRendererRegistry.register(GCEntityTypes.ASTRO_MINER, AstroMinerRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.CARGO_ROCKET, CargoRocketRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.PARACHEST, ParachestRenderer::new);

        // Debris
        EntityRendererRegistry.register(GCEntityTypes.THROWABLE_METEOR_CHUNK, class_953::new);

        // Entity Boss Projectiles & Minions
        EntityRendererRegistry.register(GCEntityTypes.SKELETON_BOSS, EvolvedSkeletonBossRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.CREEPER_BOSS, CreeperBossRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.SPIDER_BOSS, SpiderBossRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.SPIDER_VENOM, SpiderVenomRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.SPIDER_EGG, SpiderEggRenderer::new);
        EntityRendererRegistry.register(GCEntityTypes.SPIDERLING, SpiderlingRenderer::new);

        // Block entity renderers and entity model layers are registered by their own classes
        // rather than inline here.
        GCBlockEntityRenderer.register();

        GCEntityModelLayer.register();

        // Adds the callback that decorates living-entity renderers with gear layers; see
        // registerFeatureRenderers.
        registerFeatureRenderers();

        // GeckoLibFabricCompat is touched only on Fabric when geckolib is loaded, so its classes are
        // never loaded without that library present (NeoForge registers its own part).
        if (Platform.isFabric() && FabricLoader.getInstance().isModLoaded("geckolib")) {
            GeckoLibFabricCompat.register();
        }

        // Rocket part renderers and key bindings are each registered by a class of their own.
        GalacticraftRocketPartRenderers.register();

        GCKeyBinds.register();

        // The putBlock calls below assign each block to the layer returned by
        // class_1921.method_23581(); a block with no entry keeps its default layer, so a new block
        // needing this layer has to be added here.
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.TIN_LADDER, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.WALKWAY, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.WIRE_WALKWAY, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.HEAVY_WIRE_WALKWAY, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.FLUID_PIPE_WALKWAY, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.IRON_GRATING, class_1921.method_23581());
        // These Jupiter blocks are listed in one List.of and looped over; adding a block to that
        // list is enough to give it the same layer.
        for (class_2248 jupiterBlock : List.of(JupiterBlocks.PRESSURE_GLASS, JupiterBlocks.AEROSTAT_GRATING, JupiterBlocks.HYDROSULFIDE_CRYSTAL_CLUSTER, JupiterBlocks.CHARGED_CONDENSATE_CLUSTER)) {
            BlockRenderLayerMap.INSTANCE.putBlock(jupiterBlock, class_1921.method_23581());
        }
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.GLOWSTONE_TORCH, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.GLOWSTONE_WALL_TORCH, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.UNLIT_TORCH, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.UNLIT_WALL_TORCH, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.UNLIT_SOUL_TORCH, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.UNLIT_SOUL_WALL_TORCH, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.GLOWSTONE_LANTERN, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.UNLIT_LANTERN, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.UNLIT_SOUL_LANTERN, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.CAVERNOUS_VINES, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.CAVERNOUS_VINES_PLANT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.OLIVINE_CLUSTER, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.MERCURY_CRYSTAL_CLUSTER, class_1921.method_23581());


        // Three layers are used in this method: method_23581() for most blocks above,
        // method_23579() for the cheese leaves alone, and method_23583() for the glass, chamber
        // and tube blocks.
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.MOON_CHEESE_LEAVES, class_1921.method_23579());
        // putBlocks takes the layer first and then any number of blocks, the reverse argument
        // order of putBlock.
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23583(), GCBlocks.VACUUM_GLASS, GCBlocks.CLEAR_VACUUM_GLASS, GCBlocks.STRONG_VACUUM_GLASS);
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23583(), GCBlocks.CRYOGENIC_CHAMBER, GCBlocks.CRYOGENIC_CHAMBER_PART, GCBlocks.PLAYER_TRANSPORT_TUBE);
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23583(), GCBlocks.OLIVINE_GLASS, GCBlocks.OLIVINE_GLASS_PANE, GCBlocks.MOON_GLASS, GCBlocks.MOON_GLASS_PANE);
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23581(), GCBlocks.MOON_WEED, GCBlocks.MOON_SHRUBS, GCBlocks.MOON_TANGLE);
        // Every block in GCBlocks.GLASS_FLUID_PIPES gets the method_23583() layer, while the
        // single GLASS_FLUID_PIPE block after the loop gets the method_23581() layer.
        for (class_2248 pipe : GCBlocks.GLASS_FLUID_PIPES.values()) {
            BlockRenderLayerMap.INSTANCE.putBlock(pipe, class_1921.method_23583());
        }
        BlockRenderLayerMap.INSTANCE.putBlock(GCBlocks.GLASS_FLUID_PIPE, class_1921.method_23581());

        //Particles
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.DRIPPING_CRUDE_OIL, DrippingCrudeOilProvider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.FALLING_CRUDE_OIL, FallingCrudeOilProvider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.DRIPPING_FUEL, DrippingFuelProvider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.FALLING_FUEL, FallingFuelProvider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.DRIPPING_SULFURIC_ACID, DrippingSulfuricAcidProvider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.FALLING_SULFURIC_ACID, FallingSulfuricAcidProvider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.CRYOGENIC_PARTICLE, CryoFreezeParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.OXYGEN, OxygenParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.LANDER_FLAME_PARTICLE, LanderParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.SPARK_PARTICLE, SparksParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.LAUNCH_SMOKE_PARTICLE, LaunchSmokeParticle.Provider::new);
        // LAUNCH_FLAME and LAUNCH_FLAME_LAUNCHED share LaunchFlameParticle but use different
        // nested provider classes.
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.LAUNCH_FLAME, LaunchFlameParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.LAUNCH_FLAME_LAUNCHED, LaunchFlameParticle.LaunchedProvider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.ACID_VAPOR_PARTICLE, AcidVaporParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.ACID_EXHAUST, AcidExhaustParticle.Provider::new);
        // SPLASH_VENUS reuses the game's class_719.class_720 provider rather than a mod class.
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.SPLASH_VENUS, class_719.class_720::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.VOLCANIC_PLUME, VolcanicPlumeParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.VOLCANIC_EMBER, VolcanicEmberParticle.Provider::new);

        // Fluids
        FluidRenderHandlerRegistry.INSTANCE.get(class_3612.field_15910);

        // Handlers are built from still and flowing texture ids made by Constant.Fluid.fluidId.
        // Helium-3's handler is made inline on its own register line and uses the "helium_3_flow"
        // suffix, not the "_flowing" suffix of the other three.
        FluidRenderHandler oil = new SimpleFluidRenderHandler(Constant.Fluid.fluidId("crude_oil_still"), Constant.Fluid.fluidId("crude_oil_flowing"));
        FluidRenderHandler fuel = new SimpleFluidRenderHandler(Constant.Fluid.fluidId("fuel_still"), Constant.Fluid.fluidId("fuel_flowing"));
        FluidRenderHandler sulfuricAcid = new SimpleFluidRenderHandler(Constant.Fluid.fluidId("sulfuric_acid_still"), Constant.Fluid.fluidId("sulfuric_acid_flowing"));

        FluidRenderHandlerRegistry.INSTANCE.register(GCFluids.HELIUM_3, GCFluids.FLOWING_HELIUM_3, new SimpleFluidRenderHandler(Constant.Fluid.fluidId("helium_3_still"), Constant.Fluid.fluidId("helium_3_flow")));
        // In this method fluid render layers are set only for helium-3 here and for fuel and
        // sulfuric acid below; crude oil gets a render handler but no putFluids call.
        BlockRenderLayerMap.INSTANCE.putFluids(class_1921.method_23583(), GCFluids.HELIUM_3, GCFluids.FLOWING_HELIUM_3);

        // Each register call pairs the still and flowing fluid with one handler, so both forms
        // draw with the same textures.
        FluidRenderHandlerRegistry.INSTANCE.register(GCFluids.CRUDE_OIL, GCFluids.FLOWING_CRUDE_OIL, oil);
        FluidRenderHandlerRegistry.INSTANCE.register(GCFluids.FUEL, GCFluids.FLOWING_FUEL, fuel);
        FluidRenderHandlerRegistry.INSTANCE.register(GCFluids.SULFURIC_ACID, GCFluids.FLOWING_SULFURIC_ACID, sulfuricAcid);

        BlockRenderLayerMap.INSTANCE.putFluids(class_1921.method_23583(), GCFluids.FUEL, GCFluids.FLOWING_FUEL);
        BlockRenderLayerMap.INSTANCE.putFluids(class_1921.method_23583(), GCFluids.SULFURIC_ACID, GCFluids.FLOWING_SULFURIC_ACID);

        // The fallen meteor tint comes from FallenMeteorBlock.colorMultiplier for every tint
        // index, since tintIndex is not passed on.
        ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> FallenMeteorBlock.colorMultiplier(state, world, pos), GCBlocks.FALLEN_METEOR);
        // In these item colour providers layer 1 is the tinted layer, and every other layer
        // returns -1, the untinted value. The infinite battery and oxygen tank call
        // ColorUtil.getRainbowOpaque() each time, with nothing cached.
        ColorProviderRegistry.ITEM.register((stack, layer) -> layer != 1 ? -1 : ColorUtil.getRainbowOpaque(), GCItems.INFINITE_BATTERY, GCItems.INFINITE_OXYGEN_TANK);
        // Canned food tint is read from the COLOR data component, using 0xFFFFFF when the stack
        // lacks it, and the value then goes through class_5253.class_5254.method_57174 before
        // being returned.
        ColorProviderRegistry.ITEM.register((stack, layer) -> layer != 1 ? -1 : class_5253.class_5254.method_57174(stack.method_57825(GCDataComponents.COLOR, 0xFFFFFF)), GCItems.CANNED_FOOD);
        // Fluid canister tint for layer 1. A canister with no FLUID_DATA, or whose fluid is
        // class_3612.field_15906, returns -1 without touching the cache.
        ColorProviderRegistry.ITEM.register((stack, layer) -> {
            if (layer != 1) {
                return -1;
            }
            FluidData data = stack.method_57824(GCDataComponents.FLUID_DATA);
            if (data != null && data.variant().fluid() != class_3612.field_15906) {
                // Lookups go through FLUID_CANISTER_COLOR_CACHE, keyed by a fresh FluidVariant of
                // the fluid and its components, so the derivation below runs once per variant
                // until the cache is cleared. It tries the FluidVariantRendering colour, then
                // fixed colours for methane or liquid oxygen, then the sprite's average colour,
                // and finally -1. That -1 is cached too, so a variant with no colour and no sprite
                // stays -1 until the next invalidation.
                return FLUID_CANISTER_COLOR_CACHE.computeIfAbsent(FluidVariant.of(data.variant().fluid(), data.variant().components()), variant -> {
                    int color = FluidVariantRendering.getColor(variant);
                    if (color != -1) {
                        return color;
                    } else if (data.variant().fluid().method_15780(Gases.METHANE)) {
                        return 0xFF80FFFF;
                    } else if (data.variant().fluid().method_15780(GCFluids.LIQUID_OXYGEN)) {
                        return 0xFFD76453;
                    }
                    // Last resort: TextureUtils.calculateAverageColor averages the sprite and
                    // method_57174 converts the result; a null sprite falls through to -1.
                    class_1058 textureAtlasSprite = FluidVariantRendering.getSprite(variant);
                    if (textureAtlasSprite != null) {
                        return class_5253.class_5254.method_57174(TextureUtils.calculateAverageColor(textureAtlasSprite));
                    }
                    return -1;
                });
            }
            return -1;
        }, GCItems.FLUID_CANISTER);

        // Clearing on this event drops every cached canister colour, so colours taken from sprites
        // and the rendering API are derived again on the next lookup after it fires.
        InvalidateRenderStateCallback.EVENT.register(FLUID_CANISTER_COLOR_CACHE::clear);

        // Registers FluidCanisterItem.FILL_LEVEL for the canister through class_5272.method_27879;
        // for a finite canister holding no more than its capacity, the lambda returns a value from
        // 0.0 to 1.0 in steps of one sixth.
        class_5272.method_27879(GCItems.FLUID_CANISTER, FluidCanisterItem.FILL_LEVEL, (stack, world, entity, seed) -> {
            FluidData data = stack.method_57824(GCDataComponents.FLUID_DATA);
            // A missing FLUID_DATA or a zero amount gives 0.0. An infinite canister gives 1.0 for
            // any positive amount, before capacity is read, but an infinite one holding zero still
            // gives 0.0.
            if (data != null && data.amount() > 0L) {
                if (FluidCanisterItem.isInfinite(stack)) {
                    return 1.0F;
                }
                // The cast assumes the stack's item is a FluidCanisterItem, and this lambda is
                // registered only for FLUID_CANISTER. The ratio is rounded up to a sixth, so any
                // non-empty canister shows at least 1/6. With capacity 1000 and amount 400, 0.4 ×
                // 6 = 2.4, which rounds up to 3, and 3 / 6 = 0.5. Amount 1 gives 0.006, which
                // rounds up to 1, so about 0.167.
                double percentage = (double) data.amount() / ((FluidCanisterItem) stack.method_7909()).capacity;
                // Round up to the nearest sixth
                return (float) (Math.ceil(percentage * 6.0) / 6.0);
            }
            return 0.0F;
        });

        // The rocket and each item from RocketModuleItem.all() get a separate RocketItemRenderer,
        // because new runs once per register call; the bound render method is what draws the item.
        BuiltinItemRendererRegistry.INSTANCE.register(GCItems.ROCKET, new RocketItemRenderer()::render);
        for (RocketModuleItem module : RocketModuleItem.all()) {
            BuiltinItemRendererRegistry.INSTANCE.register(module, new RocketItemRenderer()::render);
        }
        BuiltinItemRendererRegistry.INSTANCE.register(GCItems.ASTRO_MINER, new AstroMinerItemRenderer()::render);
        BuiltinItemRendererRegistry.INSTANCE.register(GCBlocks.SHORT_RANGE_TELEPAD.method_8389(), new ShortRangeTelepadItemRenderer()::render);
        BuiltinItemRendererRegistry.INSTANCE.register(GCItems.CARGO_ROCKET, new CargoRocketItemRenderer()::render);
        BuiltinItemRendererRegistry.INSTANCE.register(GCItems.BUGGY, new BuggyItemRenderer()::render);
        // Every block in JupiterBlocks.MODELED is keyed by its method_8389() result and drawn by
        // the static JupiterMachineRenderer.renderItem, so these items share no per-item renderer
        // instance.
        for (class_2248 modeled : JupiterBlocks.MODELED) {
            BuiltinItemRendererRegistry.INSTANCE.register(modeled.method_8389(), JupiterMachineRenderer::renderItem);
        }
        // Each flag item in GCItems.FLAGS.colorMap() gets its own FlagItemRenderer.
        for (class_1792 flag : GCItems.FLAGS.colorMap().values()) {
            BuiltinItemRendererRegistry.INSTANCE.register(flag, new FlagItemRenderer()::render);
        }
        // The oxygen-mask stack is the tab icon, clicking it sends OpenGcInventoryPayload to the
        // server, and GCPlayerInventoryMenu.class is the menu the tab is paired with.
        InventoryTabRegistry.INSTANCE.register(GCItems.OXYGEN_MASK.method_7854(), () -> NetworkManager.sendToServer(new OpenGcInventoryPayload()), GCPlayerInventoryMenu.class);
        // The rocket tab takes an extra predicate, so it applies only while the player's
        // method_5854() result is a RocketEntity; clicking sends OpenRocketPayload, and the tab is
        // paired with RocketMenu.
        InventoryTabRegistry.INSTANCE.register(GCItems.ROCKET.method_7854(), () -> NetworkManager.sendToServer(new OpenRocketPayload()), player -> player.method_5854() instanceof RocketEntity, RocketMenu.class);

        // Render types are initialised and the model loading plugin registered only after every
        // registration above.
        GCRenderTypes.init();

        ModelLoadingPlugin.register(GCModelLoader.INSTANCE);

        // CannedFoodTooltip data is wrapped in a ClientCannedFoodTooltip for drawing; any other
        // data returns null, leaving it to other registered callbacks.
        TooltipComponentCallback.EVENT.register(data -> {
            if (data instanceof CannedFoodTooltip canned) {
                return new ClientCannedFoodTooltip(canned);
            }
            return null;
        });
        // Logs the milliseconds elapsed since startInitTime.
        Constant.LOGGER.info("Client initialization complete. (Took {}ms.)", System.currentTimeMillis() - startInitTime);
    }

    /**
     * Static setup kept outside onInitializeClient and not called from this class. It adds three
     * reload listeners to the resource manager for class_3264.field_14188, then registers a model
     * type and the dimension effects.
     */
    public static void init() {
        ResourceManagerHelper serverData = ResourceManagerHelper.get(class_3264.field_14188);
        serverData.registerReloadListener(RocketTextureManager.INSTANCE);
        // GCModelLoader.INSTANCE is added here as a reload listener and is also the model loading
        // plugin registered in onInitializeClient, so one object serves both roles.
        serverData.registerReloadListener(GCModelLoader.INSTANCE);
        serverData.registerReloadListener(GCResourceReloadListener.INSTANCE);
        // UnbakedObjModel.TYPE is registered with GCModelLoader, followed by GCDimensionEffects.
        GCModelLoader.registerModelType(UnbakedObjModel.TYPE);
        GCDimensionEffects.register();
    }

    /**
     * Adds gear layers to living-entity renderers as they are built. Four entity types get
     * hand-picked layers. Every other living entity gets one FittedSpaceGearLayer unless
     * SpaceGearRenderState.hasHandTunedGear returns true for its renderer, and the four listed
     * types never reach that check.
     */
    private static void registerFeatureRenderers() {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Each branch casts the raw renderer through Object to a generically typed class_3883,
            // so the layer constructors can infer their type parameters. The cast is unchecked and
            // relies on that entity type's renderer really having that shape.
            if (entityType == class_1299.field_6097) {
                @SuppressWarnings("unchecked")
                class_3883<class_1657, class_583<class_1657>> playerRenderer =
                        (class_3883<class_1657, class_583<class_1657>>) (Object) entityRenderer;
                // The class_1299.field_6097 branch gets mask, tanks, parrot gear and parachute
                // layers; ParrotOxygenGearRenderLayer goes on this class_1657 renderer as well as
                // on the class_1453 renderer further down.
                registrationHelper.register(new OxygenMaskRenderLayer<>(playerRenderer));
                registrationHelper.register(new OxygenTanksRenderLayer<>(playerRenderer));
                registrationHelper.register(new ParrotOxygenGearRenderLayer<>(playerRenderer));
                registrationHelper.register(new ParachuteRenderLayer<>(playerRenderer));
            } else if (entityType == class_1299.field_6055) {
                @SuppressWarnings("unchecked")
                class_3883<class_1493, class_583<class_1493>> wolfRenderer =
                        (class_3883<class_1493, class_583<class_1493>>) (Object) entityRenderer;
                registrationHelper.register(new PetOxygenMaskRenderLayer<>(wolfRenderer));
                registrationHelper.register(new PetOxygenTanksRenderLayer<>(wolfRenderer));
            } else if (entityType == class_1299.field_16281) {
                @SuppressWarnings("unchecked")
                class_3883<class_1451, class_583<class_1451>> catRenderer =
                        (class_3883<class_1451, class_583<class_1451>>) (Object) entityRenderer;
                registrationHelper.register(new PetOxygenMaskRenderLayer<>(catRenderer));
                registrationHelper.register(new PetOxygenTanksRenderLayer<>(catRenderer));
            } else if (entityType == class_1299.field_6104) {
                // The class_1299.field_6104 branch gets only ParrotOxygenGearRenderLayer.
                @SuppressWarnings("unchecked")
                class_3883<class_1453, class_583<class_1453>> parrotRenderer =
                        (class_3883<class_1453, class_583<class_1453>>) (Object) entityRenderer;
                registrationHelper.register(new ParrotOxygenGearRenderLayer<>(parrotRenderer));
            } else if (!SpaceGearRenderState.hasHandTunedGear(entityRenderer)) {
                registrationHelper.register(new FittedSpaceGearLayer<>(entityRenderer));
            }
        });
    }
}
