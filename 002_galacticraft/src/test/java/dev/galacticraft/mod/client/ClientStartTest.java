/*
 * Tests the host's client against the mod's client setup. The start's local player joins, leaves
 * and joins again, and each host tick runs the client's tick events and its HUD. The registries
 * the start filled must give screens, item and entity renderers, particle providers, tooltips,
 * tints and models. Most tests first call local(), which starts the host and puts the client back
 * on the start's player. Connections records the UUID of every join and disconnect in static lists
 * that outlive each test.
 */
package dev.galacticraft.mod.client;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.fluid.FluidData;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.model.GCModel;
import dev.galacticraft.mod.client.model.GCModelLoader;
import dev.galacticraft.mod.client.model.LunarEmissiveBakedModel;
import dev.galacticraft.mod.client.render.entity.CometCubeEntityRenderer;
import dev.galacticraft.mod.client.render.entity.LanderEntityRenderer;
import dev.galacticraft.mod.content.CannedFoodTooltip;
import dev.galacticraft.mod.content.ClientCannedFoodTooltip;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.GCFluids;
import dev.galacticraft.mod.content.entity.EvolvedMonsterEntity;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.content.item.FluidCanisterItem;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.particle.GCParticleTypes;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.PlainMenu;
import dev.galacticraft.mod.screen.RocketMenu;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1920;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_326;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3887;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_4587;
import net.minecraft.class_490;
import net.minecraft.class_4597;
import net.minecraft.class_5272;
import net.minecraft.class_5632;
import net.minecraft.class_583;
import net.minecraft.class_702;
import net.minecraft.class_747;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_922;
import net.minecraft.class_9326;
import net.minecraft.class_9799;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

/** The host's client: its local player's join, its ticks with the server and the registrations it uses. */
class ClientStartTest {
    /** A client entrypoint of the tests' own mod: it keeps the players whose client joined and left. */
    public static class Connections implements ClientModInitializer {
        /**
         * Both lists only grow, since nothing clears them, so the tests compare sizes and first or
         * last entries rather than whole contents.
         */
        static final List<UUID> joined = new ArrayList<>(), left = new ArrayList<>();

        @Override
        public void onInitializeClient() {
            // Each listener reads the client's player at the moment its event fires; on disconnect
            // that is still the leaving player, as the join test checks.
            ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> joined.add(client.field_1724.method_5667()));
            ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> left.add(client.field_1724.method_5667()));
        }
    }

    /** The start's local player, whom the client plays as again. */
    static class_3222 local() {
        // Host.start comes first so the server exists. The player found is the one whose UUID was
        // the first join recorded, and orElseThrow fails the test if that player is no longer on
        // the server's list.
        Host.start();
        class_3222 player = Host.server().method_3760().method_14571().stream()
                .filter(p -> p.method_5667().equals(Connections.joined.getFirst())).findFirst().orElseThrow();
        // Host.play points the client at this server player again, so callers can act through the
        // client as it.
        Host.play(player);
        return player;
    }

    @Test
    void theStartJoinsTheClientToItsServerAsALocalPlayerAndItsConnectionEventsFire() {
        class_3222 player = local();
        class_3218 overworld = Host.server().method_30002();
        assertSame(overworld, player.method_37908());
        // The player's y must equal the y of the position the overworld reports, with no
        // tolerance, and it must stand on the block checked just below its feet.
        assertEquals(overworld.method_43126().method_10264(), player.method_23318());
        assertTrue(overworld.method_8320(player.method_24515().method_10074()).method_27852(class_2246.field_10219));
        // Joins are counted before leaving, so the rejoin below must add exactly one.
        int joins = Connections.joined.size();
        // The client leaves, and the disconnect listener records the player's UUID as the last
        // entry.
        class_310.method_1551().method_18099();
        assertEquals(player.method_5667(), Connections.left.getLast());
        local();
        assertEquals(joins + 1, Connections.joined.size());
    }

    @Test
    void eachTickOfTheHostTicksTheClientAndDrawsItsHud() {
        local();
        // The listeners are registered after local(), so the ticks of the join add nothing to the
        // list.
        List<String> calls = new ArrayList<>();
        List<class_332> huds = new ArrayList<>();
        ClientTickEvents.START_CLIENT_TICK.register(client -> calls.add("start"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> calls.add("end"));
        HudRenderCallback.EVENT.register((graphics, delta) -> {
            calls.add("hud");
            huds.add(graphics);
        });
        // The server's tick count is read before and after, to show that each host tick also ticks
        // the server once.
        int ticks = Host.server().method_3780();
        Host.tick();
        Host.tick();
        assertEquals(ticks + 2, Host.server().method_3780());
        // Each host tick gives the same order: start, end, then the HUD draw.
        assertEquals(List.of("start", "end", "hud", "start", "end", "hud"), calls);
        // The graphics handed to the HUD callback is the one the client's hud field holds.
        assertSame(class_310.method_1551().field_1773.hud, huds.getLast());
    }

    @Test
    void everyMenuTypeHasTheScreenTheStartRegisteredAndAPlainMenuOpensIt() throws ReflectiveOperationException {
        class_3222 player = local();
        // The screen registry keeps its map from menu types to screens in a private static field,
        // read here by reflection.
        Field screens = class_3929.class.getDeclaredField("field_17409");
        screens.setAccessible(true);
        // Every public field of GCMenuTypes must hold a menu type with a registered screen; the
        // cast fails the test if a field holds anything else.
        for (Field field : GCMenuTypes.class.getFields()) {
            class_3917<?> type = (class_3917<?>) field.get(null);
            assertTrue(((Map<?, ?>) screens.get(null)).containsKey(type), field.getName());
            // The others take their machines' own menus: the machine, Jupiter and inventory screen tests open those.
            if (!(field.getGenericType() instanceof ParameterizedType menu) || menu.getActualTypeArguments()[0] != PlainMenu.class) continue;
            // Only fields declared with PlainMenu as their first type argument get here: the
            // player opens a PlainMenu of that type, titled with the field's name.
            player.method_17355(new class_747((syncId, inventory, p) -> new PlainMenu(type, syncId, inventory), class_2561.method_43470(field.getName())));
            // The client must now show a screen, and closing it keeps the next menu from opening
            // over this one.
            assertNotNull(class_310.method_1551().field_1755, field.getName());
            class_310.method_1551().method_1507(null);
        }
    }

    @Test
    void theHeldItemIsDrawnInEachFrameByTheRendererRegisteredForIt() {
        class_3222 player = local();
        List<class_811> drawn = new ArrayList<>();
        // The registered renderer only records the display mode it was called with.
        BuiltinItemRendererRegistry.INSTANCE.register(class_1802.field_8550, (stack, mode, pose, buffers, light, overlay) -> drawn.add(mode));
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
        // One host tick draws one frame with the item in the main hand.
        Host.tick();
        // The hand is emptied before the assert, so a failed check leaves nothing held for later
        // tests.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // A single recorded mode shows the item was drawn once in that frame, and in the mode
        // asserted.
        assertEquals(List.of(class_811.field_4322), drawn);
    }

    @Test
    void everyParticleTypeFindsTheProviderTheStartRegisteredAndItMakesAParticle() throws ReflectiveOperationException {
        local();
        class_702 engine = class_310.method_1551().field_1713;
        // Each public field of GCParticleTypes is cast to a particle type. Types that are
        // themselves particle options are spawned at (0.5, -63, 0.5) with no velocity and must
        // give a particle.
        for (Field field : GCParticleTypes.class.getFields()) {
            class_2396<?> type = (class_2396<?>) field.get(null);
            assertTrue(engine.providers.containsKey(type), field.getName());
            // The launch flames and smoke take options of their rocket: the particle tests make those.
            if (type instanceof class_2394 options) assertNotNull(engine.method_3056(options, 0.5, -63, 0.5, 0, 0, 0), field.getName());
        }
    }

    @Test
    void everyEntityTypeIsDrawnByTheRendererTheStartRegistered() throws ReflectiveOperationException {
        // Entities are made in the server level of the start's player.
        class_3218 overworld = local().method_51469();
        for (Field field : GCEntityTypes.class.getFields()) {
            // Fields holding anything other than an entity type are skipped.
            if (!(field.get(null) instanceof class_1299<?> type)) continue;
            // The entity is created but never added to the level; it only has to exist to be
            // drawn.
            class_1297 entity = type.method_5883(overworld);
            class_897<? super class_1297> renderer = class_310.method_1551().method_1561().method_3953(entity);
            assertNotNull(renderer, field.getName());
            // Each entity gets one draw with a fresh pose stack, an immediate buffer source over a
            // 256-byte buffer and packed light 0xF000F0, and the test passes when no draw throws.
            renderer.method_3936(entity, 0, 0, new class_4587(), class_4597.method_22991(new class_9799(256)), 0xF000F0);
        }
    }

    @Test
    void anEntityIsDrawnByItsRegisteredRendererWithTheLayersRegisteredForIt() {
        Host.start();
        List<String> drawn = new ArrayList<>();
        // The layer is added only when the callback fires for COMET_CUBE, and it records one entry
        // each time it is drawn.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((type, renderer, helper, context) -> {
            if (type == GCEntityTypes.COMET_CUBE) helper.register(new class_3887<>((class_922<class_1309, class_583<class_1309>>) (Object) renderer) {
                @Override
                public void method_4199(class_4587 pose, class_4597 buffers, int light, class_1309 entity, float limbSwing, float limbSwingAmount,
                                        float partialTick, float age, float headYaw, float pitch) {
                    drawn.add("layer");
                }
            });
        });
        // The client's resources reload, as they do once the start's registrations are in.
        Host.reloadClientResources();
        // The cube is created in the server's overworld without being spawned.
        EvolvedMonsterEntity cube = GCEntityTypes.COMET_CUBE.method_5883(Host.server().method_30002());
        class_897<? super EvolvedMonsterEntity> renderer = class_310.method_1551().method_1561().method_3953(cube);
        // The renderer must be the mod's comet cube renderer, and one draw of it must run the
        // registered layer exactly once.
        assertInstanceOf(CometCubeEntityRenderer.class, renderer);
        renderer.method_3936(cube, 0, 0, new class_4587(), class_4597.method_22991(new class_9799(256)), 0xF000F0);
        assertEquals(List.of("layer"), drawn);
    }

    @Test
    void theRocketTabShowsBesideTheInventoryOnlyWhileRidingARocketAndOpensTheRocketsMenu() {
        Host.start();
        // A player of its own, whom the rocket's seat moves.
        class_3222 player = Play.join(Host.server().method_30002(), 0.5, 80, 0.5);
        // Before boarding, the inventory screen has a single tab, and escape closes it.
        assertEquals(1, inventoryTabs().size());
        Play.key(GLFW.GLFW_KEY_ESCAPE);
        RocketEntity rocket = new RocketEntity(GCEntityTypes.ROCKET, player.method_51469());
        // The rocket stands two blocks east of the player at the same height, where board can look
        // at it and use it.
        rocket.method_5814(2.5, 80, 0.5);
        player.method_51469().method_8649(rocket);
        Play.board(rocket);
        // The last tab is the rocket's: clicking it opens the rocket's menu on the server player
        // and a screen with two children.
        Play.click(inventoryTabs().getLast());
        assertInstanceOf(RocketMenu.class, player.field_7512);
        assertEquals(2, class_310.method_1551().field_1755.method_25396().size());
        Play.key(GLFW.GLFW_KEY_ESCAPE);
        // Left shift held for one host tick, then one more tick, must leave the player with no
        // vehicle.
        Play.hold(GLFW.GLFW_KEY_LEFT_SHIFT);
        Host.tick();
        assertNull(player.method_5854());
        // Off the rocket, the inventory has one tab again, and the screen is then closed so later
        // tests start with none open.
        assertEquals(1, inventoryTabs().size());
        class_310.method_1551().method_1507(null);
    }

    /** The inventory key opens the inventory's screen: the tab buttons beside it. */
    private static List<class_339> inventoryTabs() {
        // The key press takes effect on the next host tick, which opens the inventory screen.
        Play.key(GLFW.GLFW_KEY_E);
        Host.tick();
        // assertInstanceOf fails if the open screen is not the inventory's and otherwise returns
        // it; all of its children are taken as the tabs.
        return assertInstanceOf(class_490.class, class_310.method_1551().field_1755).method_25396();
    }

    @Test
    void aCannedFoodTooltipGetsTheClientsComponentAndOtherDataNone() {
        Host.start();
        // The invoker hands the data to every registered callback and gives back the component
        // they produce.
        TooltipComponentCallback tooltips = TooltipComponentCallback.EVENT.invoker();
        assertInstanceOf(ClientCannedFoodTooltip.class, tooltips.getComponent(new CannedFoodTooltip(List.of())));
        // Tooltip data of a type that no callback knows gives null.
        assertNull(tooltips.getComponent(new class_5632() {
        }));
    }

    /**
     * A fluid canister holding this amount of the fluid; the fluid variant carries an empty
     * component patch.
     */
    static class_1799 canister(class_3611 fluid, long amount) {
        class_1799 stack = new class_1799(GCItems.FLUID_CANISTER);
        stack.method_57379(GCDataComponents.FLUID_DATA, new FluidData(new FluidData.Variant(fluid, class_9326.field_49588), amount));
        return stack;
    }

    /**
     * Reads the canister's fill-level item property from the registry, calling it with no level or
     * entity and a seed of 0.
     */
    static float fill(class_1799 stack) {
        return class_5272.method_27878(stack, FluidCanisterItem.FILL_LEVEL).call(stack, null, null, 0);
    }

    @Test
    void theCanisterIsTintedAndFilledByItsFluidAndCannedFoodByItsColour() {
        Host.start();
        class_326 canisters = ColorProviderRegistry.ITEM.get(GCItems.FLUID_CANISTER);
        class_1799 oxygen = canister(GCFluids.LIQUID_OXYGEN, 1);
        // Tint index 0 is left untinted (-1), index 1 takes the fluid's colour, and an empty
        // canister stays untinted at index 1 as well.
        assertEquals(-1, canisters.getColor(oxygen, 0));
        assertEquals(0xFFD76453, canisters.getColor(oxygen, 1));
        assertEquals(-1, canisters.getColor(new class_1799(GCItems.FLUID_CANISTER), 1));
        // The fill moves in sixths: one unit already reads 1/6, 40_501 units read 4/6 and an empty
        // canister reads 0.
        assertEquals(1 / 6F, fill(oxygen));
        assertEquals(4 / 6F, fill(canister(GCFluids.LIQUID_OXYGEN, 40_501)));
        assertEquals(0F, fill(new class_1799(GCItems.FLUID_CANISTER)));

        class_326 food = ColorProviderRegistry.ITEM.get(GCItems.CANNED_FOOD);
        class_1799 canned = new class_1799(GCItems.CANNED_FOOD);
        // Canned food with no colour is opaque white, and a colour of 0x112233 comes back with
        // full alpha added, as 0xFF112233.
        assertEquals(0xFFFFFFFF, food.getColor(canned, 1));
        canned.method_57379(GCDataComponents.COLOR, 0x112233);
        assertEquals(0xFF112233, food.getColor(canned, 1));
    }

    @Test
    void aClientReloadReadsTheModelsAndCanisterColoursAgainAndTheGlowingBlocksModelsGlow() {
        Host.start();
        class_326 canisters = ColorProviderRegistry.ITEM.get(GCItems.FLUID_CANISTER);
        class_1799 argon = canister(GCFluids.LIQUID_ARGON, 1000);
        // The lander's model is kept so the test can check that a reload replaces it.
        GCModel lander = GCModelLoader.INSTANCE.getModel(LanderEntityRenderer.MODEL);
        assertEquals(-1, canisters.getColor(argon, 1));
        // Argon is given a colour: canisters show it only once the client's resources reload.
        FluidRenderHandlerRegistry.INSTANCE.register(GCFluids.LIQUID_ARGON, GCFluids.LIQUID_ARGON, new FluidRenderHandler() {
            @Override
            public class_1058[] getFluidSprites(class_1920 view, class_2338 pos, class_3610 state) {
                return null;
            }

            @Override
            public int getFluidColor(class_1920 view, class_2338 pos, class_3610 state) {
                return 0xFF445566;
            }
        });
        // Right after registering, the canister still shows no tint; the new colour only appears
        // after the reload.
        assertEquals(-1, canisters.getColor(argon, 1));
        Host.reloadClientResources();
        assertEquals(0xFF445566, canisters.getColor(argon, 1));
        // The reload built a new lander model object.
        assertNotSame(lander, GCModelLoader.INSTANCE.getModel(LanderEntityRenderer.MODEL));
        FluidRenderHandlerRegistry.INSTANCE.register(GCFluids.LIQUID_ARGON, GCFluids.LIQUID_ARGON, null);

        // A proxy model, each of whose methods returns null.
        class_1087 model = (class_1087) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {class_1087.class}, (proxy, method, args) -> null);
        // Baking through the loading plugin wraps the helion nodules' model in the emissive model,
        // but hands back the moon rock's model unchanged, as the same object.
        assertInstanceOf(LunarEmissiveBakedModel.class, ModelLoadingPlugin.bake(Constant.id("block/helion_nodules"), model));
        assertSame(model, ModelLoadingPlugin.bake(Constant.id("block/moon_rock"), model));
    }
}
