package dev.galacticraft.mod.client;

import dev.galacticraft.mod.client.gui.screen.ingame.CoalGeneratorScreen;
import dev.galacticraft.mod.client.particle.CryoFreezeParticle;
import dev.galacticraft.mod.client.render.entity.CometCubeEntityRenderer;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.EvolvedMonsterEntity;
import dev.galacticraft.mod.particle.GCParticleTypes;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.PlainMenu;

import dev.architectury.registry.menu.MenuRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_638;
import net.minecraft.class_747;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_922;
import net.minecraft.class_9799;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The host's client: its local player's join, its ticks with the server and the registrations it uses. */
class ClientStartTest {
    /** A client entrypoint of the tests' own mod: it keeps the players whose client joined and left. */
    public static class Connections implements ClientModInitializer {
        static final List<UUID> joined = new ArrayList<>(), left = new ArrayList<>();

        @Override
        public void onInitializeClient() {
            ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> joined.add(client.field_1724.method_5667()));
            ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> left.add(client.field_1724.method_5667()));
        }
    }

    /** The start's local player, whom the client plays as again. */
    static class_3222 local() {
        Host.start();
        class_3222 player = Host.server().method_3760().method_14571().stream()
                .filter(p -> p.method_5667().equals(Connections.joined.getFirst())).findFirst().orElseThrow();
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638(player.method_51469());
        client.join(player);
        return player;
    }

    @Test
    void theStartJoinsTheClientToItsServerAsALocalPlayerAndItsConnectionEventsFire() {
        class_3222 player = local();
        class_3218 overworld = Host.server().method_30002();
        assertSame(overworld, player.method_37908());
        assertEquals(overworld.method_43126().method_10264(), player.method_23318());
        int joins = Connections.joined.size();
        class_310.method_1551().method_18099();
        assertEquals(player.method_5667(), Connections.left.getLast());
        local();
        assertEquals(joins + 1, Connections.joined.size());
    }

    @Test
    void eachTickOfTheHostTicksTheClientAndDrawsItsHud() {
        local();
        List<String> calls = new ArrayList<>();
        List<class_332> huds = new ArrayList<>();
        ClientTickEvents.START_CLIENT_TICK.register(client -> calls.add("start"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> calls.add("end"));
        HudRenderCallback.EVENT.register((graphics, delta) -> {
            calls.add("hud");
            huds.add(graphics);
        });
        int ticks = Host.server().method_3780();
        Host.tick();
        Host.tick();
        assertEquals(ticks + 2, Host.server().method_3780());
        assertEquals(List.of("start", "end", "hud", "start", "end", "hud"), calls);
        assertSame(class_310.method_1551().field_1773.hud, huds.getLast());
    }

    @Test
    void aMenuOpenedOnTheServerShowsTheScreenRegisteredForItsType() {
        MenuRegistry.registerScreenFactory(GCMenuTypes.COAL_GENERATOR, CoalGeneratorScreen::new);
        local().method_17355(new class_747((syncId, inventory, p) -> new PlainMenu(GCMenuTypes.COAL_GENERATOR, syncId, inventory),
                class_2561.method_43470("Coal Generator")));
        assertInstanceOf(CoalGeneratorScreen.class, class_310.method_1551().field_1755);
        class_310.method_1551().method_1507(null);
    }

    @Test
    void theHeldItemIsDrawnInEachFrameByTheRendererRegisteredForIt() {
        local();
        List<class_811> drawn = new ArrayList<>();
        BuiltinItemRendererRegistry.INSTANCE.register(class_1802.field_8550, (stack, mode, pose, buffers, light, overlay) -> drawn.add(mode));
        class_310.method_1551().field_1724.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
        Host.tick();
        class_310.method_1551().field_1724.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertEquals(List.of(class_811.field_4322), drawn);
    }

    @Test
    void aParticleIsMadeByTheProviderRegisteredForItsType() {
        local();
        ParticleFactoryRegistry.getInstance().register(GCParticleTypes.CRYOGENIC_PARTICLE, CryoFreezeParticle.Provider::new);
        assertInstanceOf(CryoFreezeParticle.class, class_310.method_1551().field_1713.method_3056(GCParticleTypes.CRYOGENIC_PARTICLE, 0.5, -63, 0.5, 0, 0, 0));
    }

    @Test
    void anEntityIsDrawnByItsRegisteredRendererWithTheLayersRegisteredForIt() {
        Host.start();
        List<String> drawn = new ArrayList<>();
        EntityRendererRegistry.register(GCEntityTypes.COMET_CUBE, CometCubeEntityRenderer::new);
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
        EvolvedMonsterEntity cube = GCEntityTypes.COMET_CUBE.method_5883(Host.server().method_30002());
        class_897<? super EvolvedMonsterEntity> renderer = class_310.method_1551().method_1561().method_3953(cube);
        assertInstanceOf(CometCubeEntityRenderer.class, renderer);
        renderer.method_3936(cube, 0, 0, new class_4587(), class_4597.method_22991(new class_9799(256)), 0xF000F0);
        assertEquals(List.of("layer"), drawn);
    }
}
