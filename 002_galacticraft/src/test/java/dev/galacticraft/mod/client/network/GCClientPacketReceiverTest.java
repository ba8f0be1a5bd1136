/*
 * Starts the host, joins a player at x 60000, y 100 in the level that the server's method_30002
 * returns, sends server-to-client payloads to that player through NetworkManager, and checks the
 * client state each one should change. Each assertion comes straight after its send with no tick
 * between, so it relies on the payload having been handled by the time sendToPlayer returns. Dust
 * storm and solar flare values are read back through the static ClientDustStorms and
 * ClientSolarFlares, footprints through the client level's manager, and the reset through the
 * client's options.
 */
package dev.galacticraft.mod.client.network;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.accessor.GCLevelAccessor;
import dev.galacticraft.mod.client.render.dimension.duststorm.ClientDustStorms;
import dev.galacticraft.mod.client.render.dimension.solarflare.ClientSolarFlares;
import dev.galacticraft.mod.misc.footprint.FootprintManager;
import dev.galacticraft.mod.network.s2c.DustStormSyncPayload;
import dev.galacticraft.mod.network.s2c.FootprintPacket;
import dev.galacticraft.mod.network.s2c.FootprintRemovedPacket;
import dev.galacticraft.mod.network.s2c.GlobalStatisticsPayload;
import dev.galacticraft.mod.network.s2c.MeteorShowerSyncPayload;
import dev.galacticraft.mod.network.s2c.OpenCelestialScreenPayload;
import dev.galacticraft.mod.network.s2c.ResetPerspectivePacket;
import dev.galacticraft.mod.network.s2c.SensorGlassesLeakPayload;
import dev.galacticraft.mod.network.s2c.ServerStatisticsPayload;
import dev.galacticraft.mod.network.s2c.SolarFlareSyncPayload;
import dev.galacticraft.mod.network.s2c.TerraformerUpdatePayload;
import dev.galacticraft.mod.world.dimension.duststorm.DustStormPhase;

import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5498;
import net.minecraft.class_8710;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class GCClientPacketReceiverTest {
    @Test
    void theServersPayloadsReachTheirClientEffects() {
        Host.start();
        class_3222 player = Play.join(Host.server().method_30002(), 60_000, 100, 0);
        class_310 client = class_310.method_1551();
        try {
            // Phase INCOMING with 42 as the third value; the client then reports 42 seconds until
            // the storm, so that value carries through unchanged.
            NetworkManager.sendToPlayer(player, new DustStormSyncPayload(DustStormPhase.INCOMING, 0F, 42));
            assertEquals(42, ClientDustStorms.secondsUntilStorm());
            NetworkManager.sendToPlayer(player, new SolarFlareSyncPayload(0.5F));
            assertEquals(0.5F, ClientSolarFlares.intensity());

            // The manager is taken from the client's level through the GCLevelAccessor cast, so
            // the check sees what the client received, not the server's copy.
            FootprintManager footprints = ((GCLevelAccessor) client.field_1687).galacticraft$getFootprintManager();
            FootprintManager.Footprint left = new FootprintManager.Footprint(new Vector3f(1, 2, 3), 90F);
            FootprintManager.Footprint right = new FootprintManager.Footprint(new Vector3f(2, 2, 3), 90F);
            NetworkManager.sendToPlayer(player, new FootprintPacket(List.of(left, right)));
            // Removal goes by position: (1, 2, 3) matches only left, so right, at x 2, is all that
            // remains.
            NetworkManager.sendToPlayer(player, new FootprintRemovedPacket(new Vector3f(1, 2, 3)));
            assertEquals(List.of(right), footprints.footprints());

            // Sets a perspective other than the one the reset must produce, so the assertion below
            // can pass only if the packet changed it.
            client.field_1690.method_31043(class_5498.field_26665);
            NetworkManager.sendToPlayer(player, new ResetPerspectivePacket());
            assertEquals(class_5498.field_26664, client.field_1690.method_31044());

            // the payloads with no reader in the client: each is registered and decodes whole
            for (class_8710 plain : List.of(new TerraformerUpdatePayload(new class_2338(1, 2, 3)), new OpenCelestialScreenPayload(),
                    new MeteorShowerSyncPayload(true),
                    new ServerStatisticsPayload(Map.of("launches", 3)), new GlobalStatisticsPayload(Map.of("launches", 7)),
                    new SensorGlassesLeakPayload(List.of(new class_2338(4, 5, 6))))) {
                // No assertion follows: the loop passes as long as each payload is sent and
                // handled without an exception.
                NetworkManager.sendToPlayer(player, plain);
            }
        } finally {
            // Runs even when an assertion above fails.
            client.method_18099();
        }
    }
}
