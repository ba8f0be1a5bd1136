/*
 * Checks a config switch that holds rockets and players back from celestial bodies their crew has
 * not observed through the telescope trigger. Before each test the switch is set by writing into
 * the config's private JSON values, and afterwards it is removed, so later tests see no switch.
 * One test flies a rocket toward Jupiter and watches it held in the solar system until the pilot
 * observes it. The other queries the gate directly, then again on the client after a sync.
 */
package dev.galacticraft.mod.content.entity.vehicle;

import dev.galacticraft.mod.Play;
import com.google.gson.JsonObject;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.api.config.Config;
import dev.galacticraft.mod.client.telescope.TravelGateClient;
import dev.galacticraft.mod.content.TelescopeObservations;
import dev.galacticraft.mod.content.TelescopeTravelGate;
import dev.galacticraft.mod.content.advancements.GCTriggers;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static dev.galacticraft.mod.content.entity.vehicle.RocketTest.*;
import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class TravelGateTest {
    private static final class_2960 MARS = Constant.id("mars");

    /**
     * Reaches the config's private values field by reflection so tests can write the switch
     * directly; renaming that field makes every test here fail with a
     * ReflectiveOperationException.
     */
    private static JsonObject settings() throws ReflectiveOperationException {
        var values = Config.class.getDeclaredField("values");
        values.setAccessible(true);
        return (JsonObject) values.get(Galacticraft.CONFIG);
    }

    @BeforeEach
    void gateOn() throws ReflectiveOperationException {
        settings().addProperty("telescopeRequiredForTravel", true);
    }

    @AfterEach
    void gateOff() throws ReflectiveOperationException {
        settings().remove("telescopeRequiredForTravel");
    }

    @Test
    void aRocketIsTurnedAwayFromABodyItsCrewHasNotObservedUntilTheyObserveIt() {
        RocketEntity rocket = launch(placeAndBoard(12_000, 81_000));
        class_3222 pilot = pilot(rocket);
        boostTowardJupiter(rocket);
        // Both waits are bounded, to 3,000 and then 200 ticks, so a gate that never answers fails
        // an assertion instead of hanging the run.
        for (int i = 0; i < 3_000 && pilot.messages.isEmpty(); i++) tick(1);
        assertEquals("ui.galacticraft.telescope.travel_locked", pilot.messages.getLast().getString());
        // Twenty more ticks show the refusal holds: the rocket stays in flight in the solar system
        // rather than arriving.
        tick(20);
        assertTrue(rocket.isInSpaceflight());
        assertEquals(GCDimensions.SOLAR_SYSTEM, rocket.method_37908().method_27983());

        GCTriggers.OBSERVE_CELESTIAL_BODY.trigger(pilot, Constant.id("jupiter"));
        for (int i = 0; i < 200 && rocket.method_37908().method_27983() == GCDimensions.SOLAR_SYSTEM; i++) tick(1);
        assertEquals(GCDimensions.JUPITER, rocket.method_37908().method_27983());
    }

    @Test
    void theGateHoldsOnlyObservableBodiesOtherThanEarthUntilObservedAndTheClientLearnsIt() throws ReflectiveOperationException {
        class_3222 player = Play.join(overworld(), 0, 64, 0);
        assertTrue(TelescopeTravelGate.allows(player, Constant.id("earth")));
        assertTrue(TelescopeTravelGate.allows(player, Constant.id("solar_system")));
        assertFalse(TelescopeTravelGate.allows(player, MARS));
        // With the property removed, Mars is allowed; the property is written back so the rest of
        // the test runs gated.
        settings().remove("telescopeRequiredForTravel");
        assertTrue(TelescopeTravelGate.allows(player, MARS));
        settings().addProperty("telescopeRequiredForTravel", true);

        // observations of another body, or by another player, open nothing
        GCTriggers.OBSERVE_CELESTIAL_BODY.trigger(player, Constant.id("earth"));
        // Another player's observation of Mars must not unlock it for the first player.
        GCTriggers.OBSERVE_CELESTIAL_BODY.trigger(Host.server().join(overworld(), 0, 64, 0), MARS);
        assertFalse(TelescopeTravelGate.allows(player, MARS));
        GCTriggers.OBSERVE_CELESTIAL_BODY.trigger(player, MARS);
        assertTrue(TelescopeTravelGate.allows(player, MARS));
        // The expected list puts Mars, observed last, ahead of Earth.
        assertEquals(List.of(MARS, Constant.id("earth")), TelescopeObservations.observed(player));

        // The client-side gate learns of Mars only through this sync; Venus, never observed, stays
        // shut while Earth stays open.
        TelescopeTravelGate.sync(player);
        assertTrue(TravelGateClient.allows(MARS));
        assertFalse(TravelGateClient.allows(Constant.id("venus")));
        assertTrue(TravelGateClient.allows(Constant.id("earth")));
    }
}
