/*
 * Checks the spaceflight data two ways. It reads Mars from a running server's registry and checks
 * its texture. It decodes a minimal JSON entry and checks the sky radius that results when that
 * field is absent. It confirms that a far-off centre and a radius of 0.5 each make decoding fail,
 * and that the default sky is airless.
 */
package dev.galacticraft.api.universe.celestialbody;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.galacticraft.api.registry.AddonRegistries;
import dev.galacticraft.mod.Constant;

import net.fabricmc.loader.impl.Host;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SpaceflightConfigTest {
    @Test
    void theRegistryHoldsEachBodysFlightAndTheCodecGuardsItsRanges() {
        SpaceflightConfig mars = Host.server().method_30611().method_30530(AddonRegistries.SPACEFLIGHT).method_10223(Constant.id("mars"));
        assertEquals(Constant.id("textures/environment/solar_system/mars.png"), mars.texture());

        String ok = "{\"body\": \"galacticraft:mars\", \"center\": [1, 2, 3], \"radius\": 5, \"texture\": \"galacticraft:x.png\"}";
        SpaceflightConfig decoded = SpaceflightConfig.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(ok)).getOrThrow();
        // The JSON gives no sky radius, so 42.0 comes from the codec's default.
        assertEquals(42.0, decoded.skyRadius());
        assertEquals(Constant.id("mars"), decoded.body().method_29177());
        // Replacing the centre with 2.9E7 on x makes parsing yield no result rather than throw.
        assertTrue(SpaceflightConfig.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(ok.replace("[1, 2, 3]", "[2.9E7, 0, 0]"))).result().isEmpty());
        assertTrue(SpaceflightConfig.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(ok.replace("\"radius\": 5", "\"radius\": 0.5"))).result().isEmpty());
        assertTrue(SkyConfig.DEFAULT.airless());
    }
}
