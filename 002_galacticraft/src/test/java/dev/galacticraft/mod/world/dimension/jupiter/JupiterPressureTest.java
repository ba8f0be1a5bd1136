/*
 * Checks Jupiter's pressure rules using live players at y 0, deep in the clouds. It covers crush
 * damage after a grace period, protection and energy drain from a worn pressure controller, the
 * payload sent to the client once a second, which controller counts, and how using a controller
 * wears it or lifts its wearer. Controllers are built with a rating and an energy capacity,
 * charged directly, and placed in the player's accessory slots. Each test joins its players at
 * distinct x.
 */
package dev.galacticraft.mod.world.dimension.jupiter;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.content.item.jupiter.PressureControllerItem;
import dev.galacticraft.mod.network.s2c.JupiterPressurePayload;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class JupiterPressureTest {
    /** Deep in the clouds, between the pressures that the two controllers are rated for. */
    private static final double DEEP = 0;

    /** A player deep in the clouds, in isothermal padding against the heat there, so that only the pressure hurts. */
    private static class_3222 joinDeep(int x) {
        class_3222 player = Host.server().join(Host.server().method_3847(GCDimensions.JUPITER), x + 0.5, DEEP, 0.5);
        // Padding kind 0 is the isothermal padding described above.
        Play.pad(player, 0);
        return player;
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Host.server().method_3748(() -> true);
    }

    private static class_1799 charged(PressureControllerItem item, long energy) {
        class_1799 stack = new class_1799(item);
        // Stores the given energy straight into the new stack.
        item.setStoredEnergy(stack, energy);
        return stack;
    }

    @Test
    void aPlayerOverTheRatingIsCrushedOnceTheGraceRunsOut() {
        float pressure = JupiterEnvironment.pressure(DEEP);
        // The pressure lies above 12 and below 24, so it exceeds the mk1 rating of 4 but not the
        // mk2 rating of 24.
        assertTrue(pressure > 12 && pressure < 24);
        class_3222 bare = joinDeep(100);
        class_3222 underRated = joinDeep(200);
        PressureControllerItem mk1 = new PressureControllerItem(4, 24_000);
        underRated.galacticraft$getAccessories().method_5447(0, charged(mk1, 24_000));

        // The first 99 ticks are grace; damage lands on the 100th.
        tick(99);
        assertEquals(20f, bare.method_6032());
        tick(1);
        // Damage is 1 plus a third of the pressure above the rating, and a bare player counts as
        // rated 1. At a pressure of 13 that is 5 for the bare player and 4 for the under-rated
        // one.
        assertEquals(20f - (1f + (pressure - 1f) / 3f), bare.method_6032(), 1e-4);
        assertEquals(20f - (1f + (pressure - 4f) / 3f), underRated.method_6032(), 1e-4);
        // The bare player has been sent at least one message.
        assertFalse(bare.messages.isEmpty());
    }

    @Test
    void aChargedControllerRatedHighEnoughHoldsThePressureOffAndDrains() {
        float pressure = JupiterEnvironment.pressure(DEEP);
        class_3222 player = joinDeep(300);
        PressureControllerItem mk2 = new PressureControllerItem(24, 96_000);
        class_1799 controller = charged(mk2, 96_000);
        // Slot 2 protects just as slot 0 does.
        player.galacticraft$getAccessories().method_5447(2, controller);
        class_3222 flat = joinDeep(400);
        flat.galacticraft$getAccessories().method_5447(0, charged(mk2, 0));

        // 200 ticks is ten seconds of drain. At a pressure of 13, each second costs 8 + 52 = 60
        // energy, 600 in all.
        tick(200);
        // A full controller rated high enough prevents all damage.
        assertEquals(20f, player.method_6032());
        // Ten seconds of drain, 8 plus four per unit of pressure each second.
        assertEquals(96_000 - 10 * (8 + (long) Math.ceil(pressure * 4f)), mk2.getStoredEnergy(controller));
        // An empty controller protects no one.
        assertTrue(flat.method_6032() < 20f);
    }

    @Test
    void thePressureReachesTheClientEverySecond() {
        class_3222 player = Play.join(Host.server().method_3847(GCDimensions.JUPITER), 500.5, DEEP, 0.5);
        PressureControllerItem mk2 = new PressureControllerItem(24, 96_000);
        // Half charged: 48_000 of 96_000.
        player.galacticraft$getAccessories().method_5447(0, charged(mk2, 48_000));
        List<JupiterPressurePayload> received = new ArrayList<>();
        // Collects each pressure payload the client receives.
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, JupiterPressurePayload.TYPE, JupiterPressurePayload.STREAM_CODEC,
                (payload, context) -> received.add(payload));

        // No payload arrives within the first 19 ticks; by tick 40 there are exactly two.
        tick(19);
        assertTrue(received.isEmpty());
        tick(21);
        assertEquals(2, received.size());
        JupiterPressurePayload last = received.get(1);
        // The ambient value matches JupiterEnvironment.pressure at the same depth, the rating is
        // mk2's 24, and no unsafe ticks build up under it.
        assertEquals(JupiterEnvironment.pressure(DEEP), last.ambient());
        assertEquals(24f, last.rating());
        assertEquals(0, last.unsafeTicks());
        // The charge is just under a half because the controller has been draining since it was
        // worn.
        assertTrue(last.charge() > 0.49f && last.charge() < 0.5f);
    }

    @Test
    void theHighestRatedChargedControllerCounts() {
        PressureControllerItem mk1 = new PressureControllerItem(4, 24_000);
        PressureControllerItem mk2 = new PressureControllerItem(24, 96_000);
        class_1277 slots = new class_1277(4);
        // An inventory with no controller yields an empty stack.
        assertTrue(JupiterPressure.controller(slots).method_7960());
        slots.method_5447(0, charged(mk2, 0));
        class_1799 first = charged(mk1, 10);
        slots.method_5447(1, first);
        slots.method_5447(2, charged(mk1, 10));
        // Empty controllers are skipped; of equal ratings the earlier slot wins.
        assertSame(first, JupiterPressure.controller(slots));
        class_1799 best = charged(mk2, 1);
        slots.method_5447(3, best);
        // A higher rating wins even with just 1 energy.
        assertSame(best, JupiterPressure.controller(slots));
    }

    @Test
    void usingAControllerWearsItAndSneakingUsesAFullOneToRise() {
        class_3222 player = Play.join(Host.server().method_3847(GCDimensions.JUPITER), 600.5, DEEP, 0.5);
        PressureControllerItem mk2 = new PressureControllerItem(24, 96_000);
        class_1799 held = charged(mk2, 96_000);
        player.method_6122(class_1268.field_5808, held);
        // Using a controller moves it from the hand into accessory slot 0 and leaves the held
        // stack empty.
        Play.use();
        class_1799 worn = player.galacticraft$getAccessories().method_5438(0);
        assertSame(mk2, worn.method_7909());
        assertTrue(held.method_7960());

        // A controller is ready to lift its wearer once it has been full.
        tick(1);
        // The worn stack is handed back to the player for the sneaking use.
        player.method_6122(class_1268.field_5808, worn);
        player.method_5660(true);
        Play.use();
        player.method_5660(false);
        // A sneaking use takes 4000 energy from the full controller.
        assertEquals(96_000 - 4_000, mk2.getStoredEnergy(worn));
        tick(1);
        // On the next tick the player has an upward speed of 0.8.
        assertEquals(0.8, player.method_18798().field_1351);
        // The rise lifts its client's player, and its server player with it.
        double before = player.method_23318();
        Host.tick();
        // One host tick moves the player up by that 0.8.
        assertEquals(before + 0.8, player.method_23318(), 1e-9);
        // Once spent, the ascent waits for a full controller again.
        player.method_5660(true);
        Play.use();
        // The controller is no longer full, so a second sneaking use takes no energy.
        assertEquals(96_000 - 4_000, mk2.getStoredEnergy(worn));
    }
}
