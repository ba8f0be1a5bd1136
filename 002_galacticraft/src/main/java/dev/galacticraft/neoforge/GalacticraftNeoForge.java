/*
 * Starts the mod on NeoForge. The common initialisation runs first. On a client, the client
 * initialisation and static client setup run next. The constructor then adds a listener for
 * capability registration and wires in compat for each optional mod that is present.
 */
package dev.galacticraft.neoforge;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.GalacticraftClient;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.neoforge.compat.GeckoLibNeoForgeCompat;
import dev.galacticraft.neoforge.compat.coldsweat.ColdSweatCompat;
import dev.galacticraft.neoforge.compat.create.CreateCompat;
import dev.galacticraft.neoforge.compat.create.CreateCompatClient;
import dev.galacticraft.neoforge.compat.mekanism.MekanismCompat;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * The mod's NeoForge entry: runs the common start and, on a client, the client start, registers the
 * oxygen tanks' fluid handler, then the compat parts of the other mods that are loaded.
 */
@Mod(Constant.MOD_ID)
public final class GalacticraftNeoForge {
    /**
     * The constructor receives the mod event bus, and both initialisations run directly here,
     * before any event fires.
     */
    public GalacticraftNeoForge(IEventBus modBus) {
        new Galacticraft().onInitialize();
        if (FMLEnvironment.dist.isClient()) {
            new GalacticraftClient().onInitializeClient();
            GalacticraftClient.init();
        }
        // Capabilities can only be registered in response to this event, so the handler is
        // attached as a listener rather than called now.
        modBus.addListener(GalacticraftNeoForge::registerCapabilities);
        registerCompat(modBus);
    }

    /** The oxygen tanks hold their oxygen as a fluid handler. */
    static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // A new handler is created for each stack that is asked for the capability. It reads and
        // writes the stack's own amount.
        event.registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new OxygenTankFluidHandler(stack),
                GCItems.SMALL_OXYGEN_TANK, GCItems.MEDIUM_OXYGEN_TANK, GCItems.LARGE_OXYGEN_TANK);
    }

    /**
     * Each compat class is referenced only inside its mod-id check. Create and GeckoLib parts that
     * are client-only are also gated on the physical side.
     */
    static void registerCompat(IEventBus modBus) {
        if (ModList.get().isLoaded("mekanism")) modBus.addListener(MekanismCompat::registerCapabilities);
        if (ModList.get().isLoaded("cold_sweat")) ColdSweatCompat.register();
        if (ModList.get().isLoaded("create")) {
            CreateCompat.register(modBus);
            if (FMLEnvironment.dist.isClient()) CreateCompatClient.register(modBus);
        }
        if (ModList.get().isLoaded("geckolib") && FMLEnvironment.dist.isClient()) GeckoLibNeoForgeCompat.register();
    }
}
