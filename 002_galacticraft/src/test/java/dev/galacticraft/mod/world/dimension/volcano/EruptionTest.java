package dev.galacticraft.mod.world.dimension.volcano;

import dev.galacticraft.mod.Play;
import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.render.dimension.volcano.ClientVolcanoes;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.entity.venus.LavaBombEntity;
import dev.galacticraft.mod.network.s2c.VolcanoBlastPayload;
import dev.galacticraft.mod.network.s2c.VolcanoSyncPayload;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.gen.volcano.VolcanoField;
import dev.galacticraft.mod.world.gen.volcano.VolcanoSite;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class EruptionTest {
    private static class_3218 venus;

    @BeforeAll
    static void findVenus() {
        venus = Host.server().method_3847(GCDimensions.VENUS);
    }

    /** Runs a command on Venus at a position and returns its feedback. */
    private static List<String> onVenus(class_243 at, String command) {
        List<String> feedback = new ArrayList<>();
        Host.server().method_3734().method_44252(Host.server().createCommandSourceStack(c -> feedback.add(c.getString())).withLevel(venus, at), command);
        return feedback;
    }

    @Test
    void volcanoesOnlyEruptOnVenus() {
        assertEquals(List.of("Volcanoes only erupt on Venus."), Host.command("/volcano status"));
        assertEquals(List.of("Volcanoes only erupt on Venus."), Host.command("/volcano erupt"));
    }

    @Test
    void theCommandFindsReportsAndForcesTheNearestVolcano() {
        VolcanoField field = VolcanoField.forLevel(venus);
        // Far from Venus's spawn, where arrivals in other tests wake the volcanoes near them.
        VolcanoSite site = VenusVolcanoManager.nearest(field, new class_243(-40_000, 64, 0), 6000.0);
        assertNotNull(site);
        class_243 at = new class_243(site.cx + 50, 64, site.cz);
        assertSame(site, VenusVolcanoManager.nearest(field, at, 768.0));

        class_2338 vent = site.ventPos();
        assertEquals(List.of(String.format("Nearest volcano: %s at %d %d %d (%d blocks away, %d wide).", site.kind.name().toLowerCase(Locale.ROOT),
                vent.method_10263(), vent.method_10264(), vent.method_10260(), (int) Math.hypot(site.cx - at.field_1352, site.cz - at.field_1350), (int) (site.radius * 2.0))),
                onVenus(at, "volcano locate"));
        assertEquals(List.of(site + ": not simulated yet."), onVenus(at, "volcano status"));

        assertEquals(List.of(site + " is now unrest."), onVenus(at, "volcano unrest"));
        assertEquals(VolcanoPhase.UNREST, VenusVolcanoState.get(venus).get(site.id).phase());
        String status = onVenus(at, "volcano status").getFirst();
        assertTrue(status.startsWith(site + ": UNREST, intensity 0.00, next change in "), status);
        assertTrue(status.endsWith("s, 0 lava blocks still cooling."), status);

        assertEquals(List.of(site + " is now erupting."), onVenus(at, "volcano erupt"));
        assertEquals(VolcanoPhase.ERUPTING, VenusVolcanoState.get(venus).get(site.id).phase());
        assertEquals(List.of(site + " is now waning."), onVenus(at, "volcano wane"));
        assertEquals(VolcanoPhase.WANING, VenusVolcanoState.get(venus).get(site.id).phase());
        assertEquals(List.of(site + " is now dormant."), onVenus(at, "volcano calm"));
        assertEquals(VolcanoPhase.DORMANT, VenusVolcanoState.get(venus).get(site.id).phase());
    }

    @Test
    void anEruptionPoursAndHardensLavaThrowsBombsAndTellsNearbyPlayers() {
        VolcanoField field = VolcanoField.forLevel(venus);
        VolcanoSite far = field.eruptiveSitesNear(20000, 20000, 3000).getFirst();
        // a player on the flank, clear of the scorched ground around the vent
        class_3222 player = Play.join(venus, far.cx + 100, 64, far.cz);
        class_243 at = player.method_19538();
        VolcanoSite site = VenusVolcanoManager.nearest(field, at, 768.0);

        List<VolcanoSyncPayload> syncs = Collections.synchronizedList(new ArrayList<>());
        List<VolcanoBlastPayload> blasts = Collections.synchronizedList(new ArrayList<>());
        // the client's receivers
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, VolcanoSyncPayload.TYPE, VolcanoSyncPayload.STREAM_CODEC, (payload, context) -> {
            syncs.add(payload);
            context.queue(payload.handle(context));
        });
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, VolcanoBlastPayload.TYPE, VolcanoBlastPayload.STREAM_CODEC, (payload, context) -> {
            blasts.add(payload);
            context.queue(payload.handle(context));
        });
        try {
            assertEquals(List.of(site + " is now erupting."), onVenus(at, "volcano erupt"));
            VolcanoSyncPayload.Entry entry = ClientVolcanoes.volcanoes().stream().filter(e -> e.id() == site.id).findFirst().orElseThrow();
            assertEquals(VolcanoPhase.ERUPTING.id(), entry.phase());
            assertEquals(site.ventPos(), new class_2338(entry.x(), entry.y(), entry.z()));

            Host.server().method_3748(() -> true);
            // the opening blast threw bombs from the vent
            class_2338 vent = site.ventPos();
            assertFalse(venus.method_18467(LavaBombEntity.class, new class_238(vent).method_1014(10)).isEmpty());
            for (int i = 1; i < 200; i++) Host.server().method_3748(() -> true);
            VolcanoEruption eruption = VenusVolcanoState.get(venus).get(site.id);
            assertEquals(VolcanoPhase.ERUPTING, eruption.phase());
            assertEquals(200, eruption.ticksIntoPhase());
            assertTrue(syncs.size() >= 11, "a sync when forced and every 20 ticks");

            // the opening blast reached the player
            VolcanoBlastPayload blast = blasts.getFirst();
            assertEquals(site.ventPos(), new class_2338(blast.x(), blast.y(), blast.z()));
            assertEquals(site.kind.ordinal(), blast.kind());
            assertTrue(blast.power() >= 1.0F);

            // lava down the gullies, then hardened once the volcano is calmed
            List<class_2338> lava = new ArrayList<>();
            for (long packed : eruption.lava) lava.add(class_2338.method_10092(packed));
            assertFalse(lava.isEmpty());
            for (class_2338 pos : lava) assertTrue(venus.method_8320(pos).method_27852(class_2246.field_10164), pos.toString());

            onVenus(at, "volcano calm");
            for (int i = 0; i < 100 && eruption.pendingLava() > 0; i++) Host.server().method_3748(() -> true);
            assertEquals(0, eruption.pendingLava());
            for (class_2338 pos : lava) assertTrue(venus.method_8320(pos).method_27852(GCBlocks.HOT_LAVA_ROCK), pos.toString());
        } finally {
            Host.server().method_3760().method_14571().remove(player);
        }
    }

    @Test
    void aLavaBombFliesOntoItsTargetHittingThePlayerThereOrTheGround() {
        for (class_2338 pos : class_2338.method_10097(new class_2338(30_000, 63, -5), new class_2338(30_030, 63, 5))) venus.method_8652(pos, class_2246.field_10340.method_9564(), 3);
        class_3222 player = Host.server().join(venus, 30_020.5, 64, 0.5);
        // Coated padding keeps Venus's heat off, so that only the bomb hurts.
        Play.pad(player, 4);
        LavaBombEntity hitting = LavaBombEntity.launch(venus, new class_243(30_000.5, 80, 0.5), player.method_19538(), Math.toRadians(45));
        LavaBombEntity landing = LavaBombEntity.launch(venus, new class_243(30_000.5, 80, 0.5), new class_243(30_010.5, 64, 3.5), Math.toRadians(45));
        try {
            for (int i = 0; i < 200 && !(hitting.method_31481() && landing.method_31481()); i++) Host.server().method_3748(() -> true);
            assertEquals(12.0F, player.method_6032());
            assertTrue(landing.method_31481());
            assertEquals(0.0, landing.method_19538().method_1022(new class_243(30_010.5, 64, 3.5)), 1.5);
        } finally {
            Host.server().method_3760().method_14571().remove(player);
        }
    }

    @Test
    void theSyncPayloadCarriesAtMostSixtyFourVolcanoes() {
        List<VolcanoSyncPayload.Entry> entries = new ArrayList<>();
        for (int i = 0; i < 64; i++) entries.add(new VolcanoSyncPayload.Entry(i, i, -i, 300_000 + i, (byte) 1, (byte) 2, 0.5F, 90F));
        ByteBuf buf = Unpooled.buffer();
        VolcanoSyncPayload.STREAM_CODEC.encode(buf, new VolcanoSyncPayload(entries));
        assertEquals(new VolcanoSyncPayload(entries), VolcanoSyncPayload.STREAM_CODEC.decode(buf));
        assertFalse(buf.isReadable());

        entries.add(new VolcanoSyncPayload.Entry(64, 0, 0, 0, (byte) 0, (byte) 0, 0F, 0F));
        assertThrows(IllegalArgumentException.class, () -> VolcanoSyncPayload.STREAM_CODEC.encode(Unpooled.buffer(), new VolcanoSyncPayload(entries)));
    }
}
