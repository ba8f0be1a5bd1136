/*
 * Tests the Venus volcano model: the seeded field of sites with its column cache, the fallback of
 * kind and phase lookups by id, and one eruption's phase cycle. The eruption is saved through
 * VenusVolcanoState and read back, and the loaded copy must match the live one before the live one
 * runs on through its later phases.
 */
package dev.galacticraft.mod.world.dimension.volcano;

import dev.galacticraft.mod.world.gen.volcano.VolcanoColumn;
import dev.galacticraft.mod.world.gen.volcano.VolcanoField;
import dev.galacticraft.mod.world.gen.volcano.VolcanoKind;
import dev.galacticraft.mod.world.gen.volcano.VolcanoSite;

import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class VolcanoTest {
    @Test
    void aSeedGivesTheSameFieldTwiceAndAnotherSeedAnother() {
        // The box spans 8000 blocks each way, so seed 42 must yield at least one site; comparing
        // toString output checks the whole list in order.
        List<VolcanoSite> sites = VolcanoField.of(42L).sitesTouching(-4000, -4000, 4000, 4000);
        assertFalse(sites.isEmpty());
        assertEquals(sites.toString(), VolcanoField.of(42L).sitesTouching(-4000, -4000, 4000, 4000).toString());
        assertNotEquals(sites.toString(), VolcanoField.of(43L).sitesTouching(-4000, -4000, 4000, 4000).toString());

        VolcanoSite site = sites.get(0);
        // assertSame requires a fresh of(42L) to give back the very site object found above, not
        // an equal copy.
        assertSame(site, VolcanoField.of(42L).siteById(site.id));
        VolcanoColumn column = VolcanoField.of(42L).column((int) site.cx, (int) site.cz);
        double height = column.height;
        assertTrue(column.hasVolcano());
        VolcanoField.of(42L).column((int) site.cx + 16, (int) site.cz); // evicts the slot
        // The height computed again after eviction must equal the cached one, so a column depends
        // only on seed and position.
        assertEquals(height, VolcanoField.of(42L).column((int) site.cx, (int) site.cz).height);
    }

    @Test
    void outOfRangeIdsFallBack() {
        assertEquals(VolcanoKind.CINDER, VolcanoKind.byId(-1));
        assertEquals(VolcanoPhase.DORMANT, VolcanoPhase.byId(9));
    }

    @Test
    void eruptionsCycleAndSurviveASaveAndLoad() {
        class_5819 random = class_5819.method_43049(7L);
        VolcanoEruption eruption = VolcanoEruption.fresh(5L, VolcanoKind.STRATO, random, 1f);
        assertEquals(VolcanoPhase.DORMANT, eruption.phase());
        assertEquals(0f, eruption.intensity());
        eruption.force(VolcanoPhase.ERUPTING, random, 1f);
        for (int i = 0; i < 30; i++) eruption.tick(random, 1f);
        eruption.lava.add(123L);
        assertTrue(eruption.intensity() > 0.1f);

        VenusVolcanoState state = new VenusVolcanoState();
        state.eruptions.put(eruption.siteId, eruption);
        VolcanoEruption loaded = VenusVolcanoState.load(state.method_75(new class_2487(), null), null).get(5L);
        assertEquals(VolcanoPhase.ERUPTING, loaded.phase());
        assertEquals(eruption.ticksIntoPhase(), loaded.ticksIntoPhase());
        assertEquals(eruption.ticksLeft(), loaded.ticksLeft());
        assertEquals(eruption.intensity(), loaded.intensity());
        assertEquals(1, loaded.pendingLava());

        while (!eruption.tick(random, 1f)) ;
        // Each empty loop calls tick until it returns true, and the phase read right after must be
        // the next one: WANING after ERUPTING, then DORMANT.
        assertEquals(VolcanoPhase.WANING, eruption.phase());
        while (!eruption.tick(random, 1f)) ;
        assertEquals(VolcanoPhase.DORMANT, eruption.phase());
    }
}
