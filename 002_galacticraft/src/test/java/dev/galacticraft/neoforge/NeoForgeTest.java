/*
 * Exercises the mod's NeoForge side against the mods it supports: Cold Sweat's world temperature
 * on the Moon, Mekanism chemical handlers on oxygen tanks, Create rotation turned into energy, and
 * GeckoLib renderers drawing space gear. It also covers the client's inventory tab and a machine
 * screen. Every test calls Host.start() first. Tests that place blocks each use their own far x
 * coordinate (50 000, 52 000, 54 000). One test empties the loaded-mods property to show that
 * nothing is registered without it, then restores the property.
 */
package dev.galacticraft.neoforge;

import dev.galacticraft.impl.internal.accessor.SpaceEvolvedAccessor;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.gui.screen.ingame.WaterPumpScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.GCPlayerInventoryScreen;
import dev.galacticraft.mod.content.entity.SpaceEvolution;
import java.util.List;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9799;
import org.joml.Vector3f;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import com.momosoftworks.coldsweat.api.event.core.registry.TempModifierRegisterEvent;
import com.momosoftworks.coldsweat.api.util.Temperature;
import com.simibubi.create.content.kinetics.base.ShaftRenderer;
import com.simibubi.create.content.kinetics.base.SingleAxisRotatingVisual;

import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.neoforge.compat.coldsweat.ColdSweatCompat;
import dev.galacticraft.neoforge.compat.create.CreateCompat;
import dev.galacticraft.neoforge.compat.create.KineticGeneratorBlockEntity;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.OxygenBubbleDistributorBlockEntity;
import dev.galacticraft.mod.content.item.OxygenTankItem;

import mekanism.api.Action;
import mekanism.api.MekanismAPI;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_490;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

/** The NeoForge side, started through NeoForge's loader stand-in with Cold Sweat and Mekanism reported loaded. */
class NeoForgeTest {
    @Test
    void withColdSweatLoadedItsWorldTemperatureIsThePlanetsBlendedTowardTwentyByPadding() {
        class_3222 player = Host.start().join(Host.server().createLevel(GCDimensions.MOON), 0.5, 64, 0.5);
        // Both sides go through Cold Sweat's conversion, so the test compares −20 °C in its
        // internal units rather than a raw number.
        assertEquals(Temperature.convert(-20, Temperature.Units.C, Temperature.Units.MC, true), Temperature.get(player, Temperature.Trait.WORLD));
        // Slots 0 and 1 of the thermal armour take the helmet and the chestpiece; with these two
        // pieces the reading moves from −20 °C to 0 °C.
        player.galacticraft$getThermalArmor().method_5447(0, new class_1799(GCItems.THERMAL_PADDING_HELMET));
        player.galacticraft$getThermalArmor().method_5447(1, new class_1799(GCItems.THERMAL_PADDING_CHESTPIECE));
        assertEquals(Temperature.convert(0, Temperature.Units.C, Temperature.Units.MC, true), Temperature.get(player, Temperature.Trait.WORLD));
        // A player in the level from method_30002 rather than the Moon is expected to read exactly
        // 0 in Cold Sweat's units.
        assertEquals(0, Temperature.get(Host.server().join(Host.server().method_30002(), 0.5, 64, 0.5), Temperature.Trait.WORLD));
        // Posting a fresh register event to the game bus collects the modifiers, and the planet
        // modifier must be among them.
        assertTrue(NeoForge.EVENT_BUS.post(new TempModifierRegisterEvent()).modifiers.containsKey(ColdSweatCompat.PLANET));
    }

    /** Counts the capability providers that listeners register. */
    private static final class CountingEvent extends RegisterCapabilitiesEvent {
        /**
         * Starts at 0; only block-entity provider registrations are counted, and the providers
         * themselves are not kept.
         */
        int registered;

        @Override
        public <T, C, BE extends class_2586> void registerBlockEntity(BlockCapability<T, C> capability, class_2591<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
            this.registered++;
        }
    }

    @Test
    void withMekanismLoadedTheModsTanksAreChemicalHandlers() {
        class_3218 level = Host.start().method_30002();
        class_2338 pos = new class_2338(50_000, 64, 0);
        level.method_8652(pos, GCBlocks.OXYGEN_BUBBLE_DISTRIBUTOR.method_9564(), 3);
        // This uses the same mekanism:chemical_handler id as the block capability on the next
        // line, so both look up what was registered under that name.
        ItemCapability<IChemicalHandler, Void> itemChemicals = ItemCapability.createVoid(class_2960.method_60655("mekanism", "chemical_handler"), IChemicalHandler.class);
        IChemicalHandler chemicals = level.getCapability(BlockCapability.createSided(class_2960.method_60655("mekanism", "chemical_handler"), IChemicalHandler.class), pos, class_2350.field_11036);
        ChemicalStack oxygen = new ChemicalStack(MekanismAPI.CHEMICAL_REGISTRY.method_10223(class_2960.method_60655("mekanism", "oxygen")), 500);
        // An empty remainder means all 500 were accepted.
        assertTrue(chemicals.insertChemical(0, oxygen, Action.EXECUTE).isEmpty());
        // The tank stores 81 units per chemical unit: 500 × 81 = 40 500.
        assertEquals(500 * 81, ((OxygenBubbleDistributorBlockEntity) level.method_8321(pos)).fluidStorage().slot(0).getAmount());
        // Read back through the handler, the amount is divided down to 500 again.
        assertEquals(500, chemicals.getChemicalInTank(0).getAmount());
        // The distributor's tank is an input: nothing comes out of it.
        assertTrue(chemicals.extractChemical(0, 200, Action.EXECUTE).isEmpty());

        class_1799 tank = new class_1799(GCItems.SMALL_OXYGEN_TANK);
        // The 500 inserted here stay on the stack itself, since the next line fetches the
        // capability anew and still finds them.
        assertTrue(tank.getCapability(itemChemicals).insertChemical(0, oxygen, Action.EXECUTE).isEmpty());
        assertEquals(200, tank.getCapability(itemChemicals).extractChemical(0, 200, Action.EXECUTE).getAmount());
        // 500 − 200 leaves 300, stored as 300 × 81 = 24 300 units.
        assertEquals(300 * 81, OxygenTankItem.getStorage(tank).getAmount());
    }

    @Test
    void withCreateLoadedTheKineticGeneratorTurnsRotationIntoEnergyAndPushesItToItsSides() {
        class_3218 level = Host.start().method_30002();
        class_2338 pos = new class_2338(52_000, 64, 0);
        // One pump sits east of the generator and one above it, so side output can be told apart
        // from output along the shaft.
        List<class_2338> pumps = List.of(pos.method_10093(class_2350.field_11034), pos.method_10084());
        pumps.forEach(at -> level.method_8652(at, GCBlocks.WATER_PUMP.method_9564(), 3));
        level.method_8652(pos, CreateCompat.KINETIC_GENERATOR.get().method_9564(), 3);
        KineticGeneratorBlockEntity generator = (KineticGeneratorBlockEntity) level.method_8321(pos);
        // A negative speed still yields energy; the expected total below matches 3 RPM by size
        // alone.
        generator.setSpeed(-3);
        for (int i = 0; i < 4; i++) Host.server().method_3748(() -> true);
        // 1.5 a tick at 3 RPM, all of it pushed out of the side; nothing along the upright shaft.
        assertEquals(6, ((MachineBlockEntity) level.method_8321(pos.method_10093(class_2350.field_11034))).energyStorage().getAmount());
        assertEquals(0, ((MachineBlockEntity) level.method_8321(pos.method_10084())).energyStorage().getAmount());
        // No energy capability at all faces up, where the shaft runs.
        assertNull(level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, class_2350.field_11036));
        // The east side does expose one, but it refuses input: energy only leaves the generator
        // there.
        assertFalse(level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, class_2350.field_11034).canReceive());
        // On the client its shaft is drawn by Create's renderer and by Flywheel's visual alike.
        assertInstanceOf(ShaftRenderer.class, class_5616.method_32146(new class_5614.class_5615()).get(CreateCompat.KINETIC_GENERATOR_ENTITY.get()));
        assertInstanceOf(SingleAxisRotatingVisual.class, SimpleBlockEntityVisualizer.of(CreateCompat.KINETIC_GENERATOR_ENTITY.get()).factory().create(null, generator, 0));
    }

    @Test
    void withNoOtherModLoadedNoCompatPartIsRegistered() {
        class_3222 player = Host.start().join(Host.server().createLevel(GCDimensions.MOON), 8.5, 64, 0.5);
        double before = Temperature.get(player, Temperature.Trait.WORLD);
        // Kept so it can be restored; the empty value set next is what makes registerCompat see no
        // other mod loaded.
        String loaded = System.getProperty("galacticraft.loadedMods");
        System.setProperty("galacticraft.loadedMods", "");
        // A separate new bus, so only registrations made by this call reach the counting event
        // posted to it.
        IEventBus modBus = BusBuilder.builder().build();
        try {
            GalacticraftNeoForge.registerCompat(modBus);
        } finally {
            System.setProperty("galacticraft.loadedMods", loaded);
        }
        assertEquals(0, modBus.post(new CountingEvent()).registered);
        // The second registration must not change the temperature already in force.
        assertEquals(before, Temperature.get(player, Temperature.Trait.WORLD));
        // The game bus still yields exactly one modifier, so nothing was added twice.
        assertEquals(1, NeoForge.EVENT_BUS.post(new TempModifierRegisterEvent()).modifiers.size());
    }

    @Test
    void onTheClientTheInventoryKeyShowsTheGearTabAndAMachineUsedOpensItsScreen() {
        class_3218 overworld = Host.start().method_30002();
        // The pump sits 2 east of and 1 above the floor block, at 54 002, 91, 0.
        class_2338 floor = new class_2338(54_000, 90, 0), pump = floor.method_10069(2, 1, 0);
        overworld.method_8652(floor, class_2246.field_10340.method_9564(), 3);
        Play.place(overworld, pump, GCBlocks.WATER_PUMP);
        Play.join(overworld, 54_000.5, 91, 0.5);
        class_310 client = class_310.method_1551();
        Play.key(GLFW.GLFW_KEY_E);
        // One tick lets the key press take effect before the screen is inspected.
        Host.tick();
        // The open screen must be of type class_490; its first child is clicked as the tab that
        // switches to the gear inventory.
        Play.click((class_339) assertInstanceOf(class_490.class, client.field_1755).method_25396().getFirst());
        assertInstanceOf(GCPlayerInventoryScreen.class, client.field_1755);
        Play.key(GLFW.GLFW_KEY_ESCAPE);
        Play.use(pump);
        assertInstanceOf(WaterPumpScreen.class, client.field_1755);
        // Clears the screen so that a later client test does not start with one already open.
        client.method_1507(null);
    }

    /**
     * A bare mob type that GeckoLib's entity renderer, which is typed on GeoAnimatable, can
     * accept.
     */
    static class GeoMob extends class_1308 implements GeoAnimatable {
        GeoMob(class_1299<GeoMob> type, class_1937 level) {
            super(type, level);
        }
    }

    @Test
    void withGeckoLibLoadedItsEntityRenderersDrawSpaceGearFromTheGameBus() {
        Host.start();
        GeoBone head = new GeoBone(null, "Head");
        GeoQuad[] faces = new GeoQuad[2];
        for (int i = 0; i < 2; i++) {
            // Two faces, front and back, each a 0.5 by 0.5 square from y 1.5 to 2 at z −0.25 or
            // 0.25.
            float z = i == 0 ? -0.25F : 0.25F;
            faces[i] = new GeoQuad(new GeoVertex[]{
                    new GeoVertex(new Vector3f(-0.25F, 1.5F, z)), new GeoVertex(new Vector3f(0.25F, 1.5F, z)),
                    new GeoVertex(new Vector3f(0.25F, 2F, z)), new GeoVertex(new Vector3f(-0.25F, 2F, z))});
        }
        head.getCubes().add(new GeoCube(faces));
        // This render type serves both as the renderer's type and as the key for finding the
        // buffer afterwards.
        class_1921 mask = class_1921.method_23578(Constant.id("textures/entity/gear/oxygen_gear.png"));
        GeoEntityRenderer<GeoMob> renderer = new GeoEntityRenderer<>(
                new BakedGeoModel(List.of(head)), mask);
        GeoMob mob = new class_1299<>(GeoMob::new).method_5883(Host.server().method_30002());
        ((SpaceEvolvedAccessor) mob).galacticraft$wearSpaceGear(SpaceEvolution.TANK_SIZE);
        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        renderer.render(mob, new class_4587(), buffers, 0xF000F0);
        // Vertices in the gear texture's buffer show that the gear was drawn for the mob wearing
        // it.
        assertFalse(buffers.buffers.get(mask).vertices.isEmpty());
    }
}
