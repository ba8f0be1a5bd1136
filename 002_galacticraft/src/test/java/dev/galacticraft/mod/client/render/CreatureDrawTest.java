/*
 * Draws Galacticraft entities with their renderers into fresh buffers and checks vertex counts,
 * light, overlay and colour for each render type, setting the textured pass against the emissive
 * one. draw() renders with the LIGHT value shared with LanderDrawTest, at() first writes the
 * entity's age field so that time-driven effects can be sampled at chosen ages, and eyes() picks
 * out the vertices of one texture's emissive render type. Several checks change an entity between
 * draws, by energy, damage, death time or pose, and compare counts and colours across those
 * states.
 */
package dev.galacticraft.mod.client.render;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.client.render.entity.CloudDiverRenderer;
import dev.galacticraft.mod.client.render.entity.CuriosityRoverRenderer;
import dev.galacticraft.mod.client.render.entity.JupiterCreatureRenderer;
import dev.galacticraft.mod.client.render.entity.LavaBombRenderer;
import dev.galacticraft.mod.client.render.entity.MercuryCreatureRenderer;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.jupiter.CloudRayEntity;
import dev.galacticraft.mod.content.entity.mars.CuriosityRoverEntity;
import dev.galacticraft.mod.content.entity.mercury.CalorisSentinelEntity;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;
import dev.galacticraft.mod.content.entity.venus.LavaBombEntity;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_897;
import net.minecraft.class_9799;

import org.junit.jupiter.api.Test;

import static dev.galacticraft.mod.client.render.LanderDrawTest.LIGHT;
import static dev.galacticraft.mod.client.render.LanderDrawTest.context;
import static dev.galacticraft.mod.client.render.LanderDrawTest.drawn;
import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class CreatureDrawTest {
    /**
     * The light written by the emissive passes, checked against the LIGHT the draws pass in.
     */
    static final int FULL_BRIGHT = 15728880;

    static List<class_287.Vertex> eyes(class_4597.class_4598 buffers, String texture) {
        return drawn(buffers, class_1921.method_23026(Constant.id(texture)));
    }

    static <T extends class_1297> class_4597.class_4598 draw(class_897<T> renderer, T entity) {
        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        // Position and the two float arguments are 0, so only the entity's own state and LIGHT
        // vary between draws.
        renderer.method_3936(entity, 0, 0, new class_4587(), buffers, LIGHT);
        return buffers;
    }

    static <T extends class_1297> class_4597.class_4598 at(class_897<T> renderer, T entity, int age) {
        // The age is written directly with no ticks, so each sample depends only on this value and
        // the rest of the entity's state.
        entity.field_6012 = age;
        return draw(renderer, entity);
    }

    @Test
    void theLavaBombIsDrawnTexturedThenGlowing() {
        LavaBombEntity bomb = GCEntityTypes.LAVA_BOMB.method_5883(Host.server().method_30002());
        class_4597.class_4598 buffers = draw(new LavaBombRenderer(context()), bomb);
        class_1921 textured = class_1921.method_23578(Constant.id("textures/entity/venus/lava_bomb.png"));
        class_1921 glowing = class_1921.method_23026(Constant.id("textures/entity/venus/lava_bomb_emissive.png"));
        // Compared as a list, so the set of render types and the order of their first use must
        // both match: textured first.
        assertEquals(List.of(textured, glowing), List.copyOf(buffers.buffers.keySet()));
        // Eight boxes of six faces each pass.
        assertEquals(8 * 24, drawn(buffers, textured).size());
        assertEquals(LIGHT, drawn(buffers, textured).getFirst().light);
        assertEquals(8 * 24, drawn(buffers, glowing).size());
        assertEquals(FULL_BRIGHT, drawn(buffers, glowing).getFirst().light);
    }

    @Test
    void thePoweredCloudDiverGlowsWithThrustersHeadlightsAndBeacons() {
        CloudDiverRenderer renderer = new CloudDiverRenderer(context());
        CloudDiverEntity diver = GCEntityTypes.CLOUD_DIVER.method_5883(Host.server().method_30002());
        String glow = "textures/entity/cloud_diver_emissive.png";
        // With no energy, at age 0, nothing is drawn under the glow type.
        assertTrue(eyes(at(renderer, diver, 0), glow).isEmpty());

        diver.acceptEnergy(1000);
        // At age 30 the beacons are lit; this count is the reference for the strobe below.
        int beaconsLit = eyes(at(renderer, diver, 30), glow).size();
        // At age 35 the beacons are off, so there are fewer glow vertices.
        List<class_287.Vertex> calm = eyes(at(renderer, diver, 35), glow);
        assertTrue(calm.size() < beaconsLit);
        // Standing still, the thrusters burn at 0.35 grey.
        assertTrue(calm.stream().anyMatch(v -> v.color == 0xFF595959));
        assertTrue(calm.stream().noneMatch(v -> v.color == 0xFFFF4A3A));

        // 210 damage sets the alarm that drives the red strobe.
        diver.method_5643(Host.server().method_30002().method_48963().method_48827(), 210);
        assertTrue(diver.alarm());
        List<class_287.Vertex> strobeOn = eyes(at(renderer, diver, 36), glow);
        // At age 36 the strobe is on, and the count matches the beacon-lit frame at 30.
        assertEquals(beaconsLit, strobeOn.size());
        assertTrue(strobeOn.stream().anyMatch(v -> v.color == 0xFFFF4A3A));
        List<class_287.Vertex> strobeOff = eyes(at(renderer, diver, 39), glow);
        // At age 39 the strobe is off, with fewer vertices than the calm frame and no red.
        assertTrue(strobeOff.size() < calm.size());
        assertTrue(strobeOff.stream().noneMatch(v -> v.color == 0xFFFF4A3A));
    }

    @Test
    void theFiringSentinelDrawsItsBeamAndFlareAndGlowsTwice() {
        class_3218 mercury = Host.server().createLevel(GCDimensions.MERCURY);
        // A one-block-high stone floor at y 64 from x 9000 to 9040 and z -3 to 3, under both the
        // sentinel and the player.
        for (class_2338 pos : class_2338.method_10097(new class_2338(9000, 64, -3), new class_2338(9040, 64, 3))) {
            mercury.method_8652(pos, class_2246.field_10340.method_9564(), 3);
        }
        CalorisSentinelEntity sentinel = GCEntityTypes.CALORIS_SENTINEL.method_5883(mercury);
        sentinel.method_5814(9000.5, 65, 0.5);
        mercury.method_8649(sentinel);
        MercuryCreatureRenderer<CalorisSentinelEntity> renderer = new MercuryCreatureRenderer<>(context(), "caloris_sentinel", 1.0F, 1.4F);
        class_2960 beam = Constant.id("textures/entity/mercury/caloris_sentinel_beam.png");
        class_2960 flare = Constant.id("textures/entity/mercury/caloris_sentinel_flare.png");
        String glow = "textures/entity/mercury/caloris_sentinel_emissive.png";
        class_4597.class_4598 dormant = draw(renderer, sentinel);
        // The glow count for one pass, used below to show that the firing sentinel glows twice.
        int onePass = eyes(dormant, glow).size();
        // No beam is drawn while dormant.
        assertTrue(drawn(dormant, class_1921.method_42600(beam)).isEmpty());

        var player = Host.server().join(mercury, 9012.5, 65, 0.5);
        // Hurt by the player twelve blocks east of it.
        sentinel.method_5643(mercury.method_48963().method_48812(player), 1.0F);
        // Ticks the server at most 300 times, stopping as soon as the action is BEAM; if it never
        // gets there, the assertion below fails.
        for (int i = 0; i < 300 && sentinel.action() != CalorisSentinelEntity.BEAM; i++) Host.server().method_3748(() -> true);
        // Its first beam tick sets where the beam ends.
        Host.server().method_3748(() -> true);
        assertEquals(CalorisSentinelEntity.BEAM, sentinel.action());
        class_4597.class_4598 firing = draw(renderer, sentinel);
        // The core and the halo, each on both faces, then the flare.
        List<class_287.Vertex> ribbon = drawn(firing, class_1921.method_42600(beam));
        // Sixteen vertices: the core and the halo, each as two quads, one quad for each face.
        assertEquals(8 + 8, ribbon.size());
        assertEquals(FULL_BRIGHT, ribbon.getFirst().light);
        // The flare is a single quad.
        assertEquals(4, drawn(firing, class_1921.method_42600(flare)).size());
        assertEquals(2 * onePass, eyes(firing, glow).size());
    }

    @Test
    void aJupiterCreatureWithoutADeathClipTipsOverHurtAndStillGlowing() {
        JupiterCreatureRenderer<CloudRayEntity> renderer = new JupiterCreatureRenderer<>(context(), "cloud_ray", "idle", 1.0F, 0F, 0.8F);
        CloudRayEntity ray = GCEntityTypes.CLOUD_RAY.method_5883(Host.server().method_30002());
        class_1921 solid = class_1921.method_23576(Constant.id("textures/entity/jupiter/cloud_ray.png"));
        String glow = "textures/entity/jupiter/cloud_ray_emissive.png";
        class_4597.class_4598 alive = draw(renderer, ray);
        // The body and the tail.
        assertEquals(2 * 24, drawn(alive, solid).size());
        // While alive, the overlay is the no-overlay value.
        assertEquals(class_4608.field_21444, drawn(alive, solid).getFirst().overlay);
        assertEquals(2 * 24, eyes(alive, glow).size());
        // The living ray's height, the reference for the tipped-over check.
        float flat = height(drawn(alive, solid));

        // A death time of 20 marks the ray as dying.
        ray.field_6213 = 20;
        class_4597.class_4598 dead = draw(renderer, ray);
        // The overlay is now the value built from 0 and method_23212(true), no longer the
        // no-overlay value.
        assertEquals(class_4608.method_23625(0, class_4608.method_23212(true)), drawn(dead, solid).getFirst().overlay);
        // Turned onto its side, the wide flat ray stands tall.
        assertTrue(height(drawn(dead, solid)) > 3 * flat);
        // While dead, the glow pass draws as many vertices as while alive.
        assertEquals(2 * 24, eyes(dead, glow).size());
    }

    static float height(List<class_287.Vertex> vertices) {
        // orElseThrow fails on an empty list instead of giving a height of 0.
        double min = vertices.stream().mapToDouble(v -> v.y).min().orElseThrow();
        return (float) (vertices.stream().mapToDouble(v -> v.y).max().orElseThrow() - min);
    }

    @Test
    void theRoversGlowEasesToRedWhenItIsAngry() {
        CuriosityRoverRenderer renderer = new CuriosityRoverRenderer(context());
        CuriosityRoverEntity rover = GCEntityTypes.CURIOSITY_ROVER.method_5883(Host.server().method_30002());
        class_1921 solid = class_1921.method_23578(Constant.id("textures/entity/mars/curiosity_rover.png"));
        String glow = "textures/entity/mars/curiosity_rover_emissive.png";
        class_4597.class_4598 calm = at(renderer, rover, 0);
        // Body, wheels, mast and drill.
        assertEquals(4 * 24, drawn(calm, solid).size());
        assertEquals(LIGHT, drawn(calm, solid).getFirst().light);
        // At rest the glow's first vertex is opaque white.
        assertEquals(0xFFFFFFFF, eyes(calm, glow).getFirst().color);

        // Switches to the ATTACK pose with 5 and true; the colour then eases over the later ages.
        rover.showPose(CuriosityRoverEntity.Action.ATTACK, 5, true);
        // One age in, the colour is already neither white nor the full red 0xFFFF4A3A.
        int first = eyes(at(renderer, rover, 1), glow).getFirst().color;
        assertNotEquals(0xFFFFFFFF, first);
        assertNotEquals(0xFFFF4A3A, first);
        int last = first;
        // Samples ages 2 to 79 in order; by age 79 the glow has reached the red.
        for (int age = 2; age < 80; age++) last = eyes(at(renderer, rover, age), glow).getFirst().color;
        assertEquals(0xFFFF4A3A, last);
    }
}
