/*
 * Draws Galacticraft block entities with their client renderers into in-memory vertex buffers and
 * checks what was written: counts, positions, colours, normals and light. buffers() makes a fresh
 * buffer source, and drawn() returns the vertices recorded under one render type, or an empty list
 * if nothing used that type, so a missing type reads as zero vertices instead of a null. The
 * gauge, relay and dock helpers build each block entity against a server level before a renderer
 * is called with an identity pose, and several checks advance the server with method_3748 between
 * draws to see animation. The bubble check instead ticks the whole host and reads the client's own
 * frame buffers.
 */
package dev.galacticraft.mod.client.render;

import dev.galacticraft.machinelib.api.block.MachineBlock;
import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.render.block.entity.JupiterMachineRenderer;
import dev.galacticraft.mod.client.render.block.entity.ResourceStorageBlockRenderer;
import dev.galacticraft.mod.client.render.block.entity.TreasureChestBlockEntityRenderer;
import dev.galacticraft.mod.client.render.block.entity.VehicleDockRenderer;
import dev.galacticraft.mod.client.render.block.entity.lcd.LcdImage;
import dev.galacticraft.mod.client.render.block.entity.lcd.LcdRenderer;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.block.entity.machine.OxygenBubbleDistributorBlockEntity;
import dev.galacticraft.mod.content.block.entity.machine.ResourceStorageBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormRelayBlock;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormRelayBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.VehicleDockBlockEntity;
import dev.galacticraft.mod.content.block.machine.ResourceStorageBlock;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4970;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_765;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_9799;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockEntityDrawTest {
    /**
     * One context shared by every renderer made in these checks.
     */
    static final class_5614.class_5615 CONTEXT = new class_5614.class_5615();
    /**
     * The render type for the white texture; storage bars, LCD rectangles and bubble spheres are
     * all looked up under it.
     */
    static final class_1921 WHITE = class_1921.method_23580(Constant.id("textures/obj/white.png"));

    static class_4597.class_4598 buffers() {
        // Starts from a 256-byte buffer; each call gives a source with no render types recorded
        // yet.
        return class_4597.method_22991(new class_9799(256));
    }

    static List<class_287.Vertex> drawn(class_4597.class_4598 buffers, class_1921 type) {
        // get gives null for a render type nothing drew with, which drawn() turns into an empty
        // list.
        class_287 buffer = buffers.buffers.get(type);
        return buffer == null ? List.of() : buffer.vertices;
    }

    @Test
    void theClientsRenderersAreMadeForTheirBlockEntityTypesAsRegistered() {
        Host.start();
        Map<class_2591<?>, class_827<?>> renderers = class_5616.method_32146(CONTEXT);
        // Eighteen entries in all; only some are checked by class below.
        assertEquals(18, renderers.size());
        assertInstanceOf(JupiterMachineRenderer.class, renderers.get(GCBlockEntityTypes.STORM_RELAY));
        assertInstanceOf(JupiterMachineRenderer.class, renderers.get(GCBlockEntityTypes.STORMHEART_PEDESTAL));
        assertInstanceOf(VehicleDockRenderer.class, renderers.get(GCBlockEntityTypes.VEHICLE_DOCK));
        assertInstanceOf(TreasureChestBlockEntityRenderer.class, renderers.get(GCBlockEntityTypes.TREASURE_CHEST));
        // All three storage block entity types map to the same renderer class.
        for (class_2591<?> storage : List.of(GCBlockEntityTypes.ENERGY_STORAGE_MODULE, GCBlockEntityTypes.OXYGEN_STORAGE_MODULE, GCBlockEntityTypes.ENERGY_STORAGE_CLUSTER)) {
            assertInstanceOf(ResourceStorageBlockRenderer.class, renderers.get(storage));
        }
    }

    static class_4597.class_4598 gauge(class_2350 facing, int amount) {
        Host.start();
        class_2338 pos = new class_2338(-700, 120, 900);
        // A block made with default properties, its state set to the given facing and AMOUNT; the
        // block entity gets this state directly and method_31662 then gives it the server level,
        // with nothing set into the world here.
        class_2680 state = new ResourceStorageBlock(class_4970.class_2251.method_9637()).method_9564()
                .method_11657(class_2741.field_12481, facing).method_11657(ResourceStorageBlock.AMOUNT, amount);
        ResourceStorageBlockEntity storage = GCBlockEntityTypes.ENERGY_STORAGE_MODULE.method_11032(pos, state);
        storage.method_31662(Host.server().method_30002());
        class_4597.class_4598 buffers = buffers();
        // Light 0 is passed in, so the light on the bar checked below is not this argument.
        new ResourceStorageBlockRenderer(CONTEXT).method_3569(storage, 0, new class_4587(), buffers, 0, class_4608.field_21444);
        return buffers;
    }

    /** Five of twelve full: a 5-pixel bar one pixel below the top, on the south face, lit at least 12. */
    @Test
    void aStorageBlockShowsHowFullItIsAsABarOnItsFront() {
        // AMOUNT 5 out of 12, facing south.
        List<class_287.Vertex> bar = drawn(gauge(class_2350.field_11035, 5), WHITE);
        assertEquals(4, bar.size());
        // Corners in order: x runs from 2/16 to 7/16, a 5-pixel width for 5 of 12, and y from
        // 15/16 down to 14/16, one pixel tall just under the top.
        float[][] corners = {{0.125F, 0.9375F}, {0.4375F, 0.9375F}, {0.4375F, 0.875F}, {0.125F, 0.875F}};
        for (int i = 0; i < 4; i++) {
            assertEquals(corners[i][0], bar.get(i).x, 1.0E-6F);
            assertEquals(corners[i][1], bar.get(i).y, 1.0E-6F);
            // z 1.001 puts the bar a thousandth of a block outside the south face at z 1.
            assertEquals(1.001F, bar.get(i).z, 1.0E-6F);
            assertEquals(0xFFFFC83C, bar.get(i).color);
            // Open sky in front: sky light 15; no block light, raised to 12.
            assertEquals(class_765.method_23687(12, 15), bar.get(i).light);
        }
    }

    @Test
    void anEmptyStorageBlockShowsNoBarAndAnEastFacingOneShowsItEast() {
        // Amount 0 draws nothing under any render type, not even an empty white buffer.
        assertTrue(gauge(class_2350.field_11034, 0).buffers.isEmpty());
        // Full at 12 and facing east: every vertex sits at x 1.001 with an x normal of 1.
        for (class_287.Vertex vertex : drawn(gauge(class_2350.field_11034, 12), WHITE)) {
            assertEquals(1.001F, vertex.x, 1.0E-6F);
            assertEquals(1.0F, vertex.normalX, 1.0E-6F);
        }
    }

    /** "#" is lit: runs of a row join the run above when both edges line up. */
    @Test
    void anLcdImageIsDrawnOnTheTopFaceAsOneQuadPerRectangle() {
        LcdImage image = LcdImage.parse(16, 4, 2, "##.", "##.", "#.#");
        // The first two rows share the run "##" with the same edges and so merge into Rect(4, 2,
        // 6, 4); the third row's two lit cells, not adjacent, become one rectangle each.
        assertEquals(List.of(new LcdImage.Rect(4, 2, 6, 4), new LcdImage.Rect(4, 4, 5, 5), new LcdImage.Rect(6, 4, 7, 5)), image.rects());
        class_4597.class_4598 buffers = buffers();
        LcdRenderer.draw(LcdRenderer.Face.TOP, image, 0x80FF0000, class_2350.field_11035, new class_4587(), buffers, 0, class_4608.field_21444);
        List<class_287.Vertex> quads = drawn(buffers, WHITE);
        // Three rectangles of four vertices each.
        assertEquals(12, quads.size());
        class_287.Vertex first = quads.getFirst(), third = quads.get(2);
        // Rectangle coordinates are divided by 16: the first rectangle's first corner is (4/16,
        // 4/16) in x and z, its third corner (6/16, 2/16).
        assertEquals(0.25F, first.x, 1.0E-6F);
        assertEquals(0.25F, first.z, 1.0E-6F);
        assertEquals(0.375F, third.x, 1.0E-6F);
        assertEquals(0.125F, third.z, 1.0E-6F);
        // y 1.001 sits just above the top face, and the normal points up.
        assertEquals(1.001F, third.y, 1.0E-6F);
        assertEquals(1.0F, third.normalY, 1.0E-6F);
        // The colour passed to draw comes through unchanged, alpha included.
        assertEquals(0x80FF0000, third.color);
    }

    static StormRelayBlockEntity relay(StormRelayBlock.Mode mode) {
        Host.start();
        class_2338 pos = new class_2338(-640, 90, 880);
        // The MODE in the state decides whether the coil animates; one relay is made for each
        // mode.
        StormRelayBlockEntity relay = GCBlockEntityTypes.STORM_RELAY.method_11032(pos, JupiterBlocks.STORM_RELAY.method_9564().method_11657(StormRelayBlock.MODE, mode));
        relay.method_31662(Host.server().method_30002());
        return relay;
    }

    static class_4597.class_4598 draw(JupiterMachineRenderer<StormRelayBlockEntity> renderer, StormRelayBlockEntity relay) {
        class_4597.class_4598 buffers = buffers();
        // This light value is passed so that the base's first vertex can be matched against it
        // below.
        renderer.method_3569(relay, 0, new class_4587(), buffers, 0x00A000B0, class_4608.field_21444);
        return buffers;
    }

    /** The base and the coil (a box each), once lit by the world and once glowing; the coil turns only while energized. */
    @Test
    void aStormRelayPlaysItsIdleClipWhileEnergizedAndGlows() {
        JupiterMachineRenderer<StormRelayBlockEntity> renderer = new JupiterMachineRenderer<>(CONTEXT);
        class_1921 base = class_1921.method_23576(Constant.id("textures/model/jupiter/storm_relay.png"));
        class_1921 glow = class_1921.method_23026(Constant.id("textures/model/jupiter/storm_relay_emissive.png"));
        StormRelayBlockEntity energized = relay(StormRelayBlock.Mode.ENERGIZED), idle = relay(StormRelayBlock.Mode.IDLE);
        class_4597.class_4598 now = draw(renderer, energized), idleNow = draw(renderer, idle);
        // Five server ticks between the two draws of each relay.
        for (int tick = 0; tick < 5; tick++) Host.server().method_3748(() -> true);
        class_4597.class_4598 later = draw(renderer, energized), idleLater = draw(renderer, idle);
        // Two boxes of 24 vertices: indices 0 to 23 are the base, 24 onward the coil.
        assertEquals(48, drawn(now, base).size());
        assertEquals(0x00A000B0, drawn(now, base).getFirst().light);
        assertEquals(48, drawn(now, glow).size());
        // The glow pass ignores the light passed in and writes the same value CreatureDrawTest
        // names FULL_BRIGHT.
        assertEquals(15728880, drawn(now, glow).getFirst().light);
        // A quarter second turns the coil by 45 degrees; the base stays.
        assertEquals(position(drawn(now, base).get(0)), position(drawn(later, base).get(0)));
        assertNotEquals(position(drawn(now, base).get(24)), position(drawn(later, base).get(24)));
        // Over the same ticks the idle relay's coil does not move.
        assertEquals(position(drawn(idleNow, base).get(24)), position(drawn(idleLater, base).get(24)));
    }

    static Vector3f position(class_287.Vertex vertex) {
        return new Vector3f(vertex.x, vertex.y, vertex.z);
    }

    static float height(class_2248 block) {
        class_4597.class_4598 buffers = buffers();
        JupiterMachineRenderer.renderItem(new class_1799(block.method_8389()), class_811.field_4319, new class_4587(), buffers, 0x00A000B0, class_4608.field_21444);
        // Collects y from every vertex under every render type the item drew with.
        List<Float> heights = buffers.buffers.values().stream().flatMap(buffer -> buffer.vertices.stream()).map(vertex -> vertex.y).toList();
        // The drawn height is the gap between the highest and the lowest vertex.
        return java.util.Collections.max(heights) - java.util.Collections.min(heights);
    }

    /** Framed at half size; the 24-pixel relay is scaled by a further 16/24 to fit a block, the 14-pixel pedestal is not. */
    @Test
    void jupiterMachineItemsDrawTheirBlocksModelScaledToFit() {
        Host.start();
        new JupiterMachineRenderer<>(CONTEXT);
        // 24/16 × 16/24 × 0.5 = 0.5: the relay is scaled to one block, then framed at half.
        assertEquals(0.5F, height(JupiterBlocks.STORM_RELAY), 1.0E-5F);
        // The 14-pixel pedestal is not rescaled: 14/16 × 0.5 = 0.4375.
        assertEquals(14 / 16.0F * 0.5F, height(JupiterBlocks.STORMHEART_PEDESTAL), 1.0E-5F);
    }

    static VehicleDockBlockEntity dock(class_3218 jupiter, class_2338 pos) {
        // A plain block state with ACTIVE set true; the dock is constructed on it directly and
        // then given the level.
        class_2680 active = class_2246.field_10340.method_9564().method_11657(MachineBlock.ACTIVE, true);
        VehicleDockBlockEntity dock = new VehicleDockBlockEntity(pos, active);
        dock.method_31662(jupiter);
        CloudDiverEntity diver = new CloudDiverEntity(GCEntityTypes.CLOUD_DIVER, jupiter);
        // The diver starts two blocks east of the dock and one block up, then is added to the
        // level and docked at the dock's position.
        diver.method_5814(pos.method_10263() + 2.5, pos.method_10264() + 1, pos.method_10260() + 0.5);
        diver.method_22862();
        jupiter.method_8649(diver);
        diver.dockWith(pos);
        return dock;
    }

    /**
     * Each tube is 16 vertices, four faces round its axis: each face's corners run counter-clockwise
     * seen from outside the tube, so back-face culling keeps the outside.
     */
    static void assertFacesOutward(List<class_287.Vertex> tubes) {
        // Vertices are taken 16 at a time; a list whose length is not a multiple of 16 would index
        // past its end.
        for (int tube = 0; tube < tubes.size(); tube += 16) {
            Vector3f axis = new Vector3f();
            // The axis point is the mean of the tube's 16 corners.
            for (int i = 0; i < 16; i++) axis.add(position(tubes.get(tube + i)).div(16));
            for (int face = tube; face < tube + 16; face += 4) {
                Vector3f a = position(tubes.get(face)), b = position(tubes.get(face + 1)), c = position(tubes.get(face + 2));
                // Outward runs from the axis point to the midpoint of the diagonal from a to c;
                // add with a target vector leaves a unchanged.
                Vector3f outward = a.add(c, new Vector3f()).div(2).sub(axis);
                // The face normal (b - a) × (c - a) must point along outward, which holds when the
                // corners turn counter-clockwise seen from outside.
                assertTrue(b.sub(a, new Vector3f()).cross(c.sub(a, new Vector3f())).dot(outward) > 0, "face " + face / 4);
            }
        }
    }

    /** The collar and 24 hose segments, four faces each; four bands once the hose is fully out of an active dock. */
    @Test
    void aVehicleDockDrawsAHoseToItsDockedDiverThatEasesOut() {
        Host.start();
        class_3218 jupiter = Host.server().method_3847(GCDimensions.JUPITER);
        // The dock sits in the server's Jupiter level with a diver docked to it.
        VehicleDockBlockEntity dock = dock(jupiter, new class_2338(1400, 230, -300));
        VehicleDockRenderer renderer = new VehicleDockRenderer(CONTEXT);
        class_1921 hose = class_1921.method_23576(Constant.id("textures/block/vehicle_dock_top.png"));
        // Replaced on every frame; after the loop it holds the last frame drawn.
        class_4597.class_4598 frame = buffers();
        // The first frame starts the hose at nothing; each later one, 5 ticks on, puts out 0.3 of it.
        for (int frames = 0; frames < 5; frames++) {
            frame = buffers();
            renderer.method_3569(dock, 0, new class_4587(), frame, 0, class_4608.field_21444);
            // The first draw, before any tick, writes nothing under any render type.
            if (frames == 0) assertTrue(frame.buffers.isEmpty());
            for (int tick = 0; tick < 5; tick++) Host.server().method_3748(() -> true);
        }
        // 16 + 24 × 16 = 400 vertices: the collar, then 24 segments of one tube each.
        assertEquals(16 + 24 * 16, drawn(frame, hose).size());
        assertFacesOutward(drawn(frame, hose));
        // The bands are drawn under a different render type from the hose: four tubes of 16
        // vertices.
        List<class_287.Vertex> bands = drawn(frame, class_1921.method_23593());
        assertEquals(4 * 16, bands.size());
        assertFacesOutward(bands);
    }

    /**
     * A bubble grown to 2 is drawn, in the frame, as a sphere of 16 rings of 32 quads, 2 round the middle of the block above the
     * distributor (on the Moon, whose players alone it tells of its size as it keeps growing).
     */
    @Test
    void aDistributorsBubbleIsDrawnAsASphereOfItsSizeAboveIt() {
        // The distributor is placed in a newly created Moon level, and a player joins 5.5 blocks
        // south of it and 2 blocks above.
        class_3218 moon = Host.server().createLevel(GCDimensions.MOON);
        class_2338 pos = new class_2338(140, 210, 300);
        OxygenBubbleDistributorBlockEntity distributor = Play.place(moon, pos, GCBlocks.OXYGEN_BUBBLE_DISTRIBUTOR);
        Play.join(moon, 140.5, 212, 305.5);
        // Energy and oxygen let the distributor run and its bubble grow over the ticks below.
        distributor.energyStorage().setEnergy(1000);
        distributor.fluidStorage().slot(OxygenBubbleDistributorBlockEntity.OXYGEN_TANK).insert(Gases.OXYGEN, 1000);
        // Twenty ticks, the last with the client's frame.
        Play.ticks(19);
        try {
            // The twentieth tick goes through the host, so the client draws a frame into its own
            // buffers.
            Host.tick();
            List<class_287.Vertex> sphere = drawn(class_310.method_1551().method_22940().method_23000(), WHITE);
            // 16 rings × 32 quads × 4 vertices = 2048.
            assertEquals(16 * 32 * 4, sphere.size());
            Vector3f centre = new Vector3f();
            // The centre is the mean of all vertices.
            for (class_287.Vertex vertex : sphere) centre.add(position(vertex).div(sphere.size()));
            // Every vertex lies 2 from the centre, within a thousandth: a sphere of radius 2.
            for (class_287.Vertex vertex : sphere) assertEquals(2.0F, position(vertex).distance(centre), 1.0E-3F);
            class_243 camera = class_310.method_1551().field_1773.method_19418().method_19326();
            // The distributor is at y 210, so the block above has its middle at (140.5, 211.5,
            // 300.5); that point minus the camera position must match the centre, as the vertices
            // are camera-relative.
            assertEquals(0.0F, new Vector3f(140.5F, 211.5F, 300.5F).sub((float) camera.field_1352, (float) camera.field_1351, (float) camera.field_1350).distance(centre), 1.0E-3F);
        } finally {
            // Runs even when an assertion fails.
            class_310.method_1551().field_1687 = null;
        }
    }
}
