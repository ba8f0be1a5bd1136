/*
 * Builds the Venus surface rule tree: a bedrock band at the bottom of the world is tried first,
 * then the layered surface rules. Entries in each sequence are tried in order and the first
 * matching condition picks the block. So every biome branch ends in an unconditional fallback, and
 * each material tree ends in hard rock for biomes it does not list. Noise patches from
 * VENUS_SURFACE_PATCHES, plus VENUS_SURFACE_DETAIL in the volcanic plains, break each biome's
 * default block into mixed ground.
 */
package dev.galacticraft.mod.world.gen.surfacerule;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.biome.GCBiomes;
import dev.galacticraft.mod.world.gen.GCNoiseData;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_5843;
import net.minecraft.class_6686;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class VenusSurfaceRules {
    /**
     * Each block rule is built once through block() and shared by every branch that names it.
     * These fields must stay above the tree fields: static fields initialise in order, and a rule
     * read before its own line runs would still be null.
     */
    private static final class_6686.class_6708 BEDROCK = VenusSurfaceRules.block(class_2246.field_9987);
    /**
     * Public, unlike the others, so code outside this class can use the same rule. It is also the
     * final fallback of both material trees.
     */
    public static final class_6686.class_6708 HARD_ROCK = VenusSurfaceRules.block(GCBlocks.HARD_VENUS_ROCK);
    private static final class_6686.class_6708 SOFT_ROCK = VenusSurfaceRules.block(GCBlocks.SOFT_VENUS_ROCK);
    private static final class_6686.class_6708 SCORCHED_ROCK = VenusSurfaceRules.block(GCBlocks.SCORCHED_VENUS_ROCK);
    private static final class_6686.class_6708 VOLCANIC_ROCK = VenusSurfaceRules.block(GCBlocks.VOLCANIC_ROCK);
    private static final class_6686.class_6708 PLAINS_BASALT = VenusSurfaceRules.block(GCBlocks.VENUS_PLAINS_BASALT);
    private static final class_6686.class_6708 TESSERA_ROCK = VenusSurfaceRules.block(GCBlocks.VENUS_TESSERA_ROCK);
    private static final class_6686.class_6708 FLOW_BASALT = VenusSurfaceRules.block(GCBlocks.VENUS_FLOW_BASALT);
    private static final class_6686.class_6708 STONY_REGOLITH = VenusSurfaceRules.block(GCBlocks.VENUS_STONY_REGOLITH);
    private static final class_6686.class_6708 MAGMA = VenusSurfaceRules.block(class_2246.field_10092);
    private static final class_6686.class_6708 FRESH_ROCK = VenusSurfaceRules.block(GCBlocks.FRESH_VOLCANIC_ROCK);
    /**
     * Top layer per biome: the first entry whose biome matches decides, and within that biome the
     * noise checks run before its plain default. For example, in the caldera a point where
     * VENUS_SURFACE_PATCHES samples 0.4 falls inside the 0.30 to 100.0 band and gets scorched
     * rock. A sample of 0.2 fails the band and falls through to fresh volcanic rock. Biomes not
     * listed reach the trailing HARD_ROCK.
     */
    private static final class_6686.class_6708 SURFACE_MATERIAL = class_6686.method_39050(
            class_6686.method_39049(
                    class_6686.method_39055(GCBiomes.Venus.VENUS_LAVA_SEA),
                    MAGMA
            ),
            class_6686.method_39049(
                    class_6686.method_39055(GCBiomes.Venus.VENUS_SHIELD_VOLCANO),
                    class_6686.method_39050(
                            class_6686.method_39049(
                                    class_6686.method_39045(),
                                    SCORCHED_ROCK
                            ),
                            class_6686.method_39049(
                                    class_6686.method_39053(
                                            GCNoiseData.VENUS_SURFACE_PATCHES,
                                            0.45, 100.0
                                    ),
                                    VOLCANIC_ROCK
                            ),
                            FLOW_BASALT
                    )
            ),
            class_6686.method_39049(
                    class_6686.method_39055(GCBiomes.Venus.VENUS_CALDERA),
                    class_6686.method_39050(
                            class_6686.method_39049(
                                    class_6686.method_39053(GCNoiseData.VENUS_SURFACE_PATCHES, 0.30, 100.0),
                                    SCORCHED_ROCK
                            ),
                            FRESH_ROCK
                    )
            ),
            class_6686.method_39049(
                    class_6686.method_39055(GCBiomes.Venus.VENUS_SULFUR_FLATS),
                    class_6686.method_39050(
                            class_6686.method_39049(
                                    class_6686.method_39053(GCNoiseData.VENUS_SURFACE_PATCHES, 0.35, 100.0),
                                    SOFT_ROCK
                            ),
                            STONY_REGOLITH
                    )
            ),
            class_6686.method_39049(
                    class_6686.method_39055(GCBiomes.Venus.VENUS_LAVA_CHANNELS),
                    class_6686.method_39050(
                            class_6686.method_39049(
                                    class_6686.method_39053(GCNoiseData.VENUS_SURFACE_PATCHES, 0.45, 100.0),
                                    SCORCHED_ROCK
                            ),
                            FLOW_BASALT
                    )
            ),
            class_6686.method_39049(
                    class_6686.method_39055(GCBiomes.Venus.VENUS_VOLCANIC_PLAINS),
                    class_6686.method_39050(
                            class_6686.method_39049(
                                    class_6686.method_39053(GCNoiseData.VENUS_SURFACE_PATCHES, 0.50, 100.0),
                                    SCORCHED_ROCK
                            ),
                            class_6686.method_39049(
                                    class_6686.method_39053(GCNoiseData.VENUS_SURFACE_DETAIL, 0.35, 100.0),
                                    STONY_REGOLITH
                            ),
                            PLAINS_BASALT
                    )
            ),
            class_6686.method_39049(
                    class_6686.method_39055(GCBiomes.Venus.VENUS_HIGHLANDS),
                    class_6686.method_39050(
                            class_6686.method_39049(
                                    class_6686.method_39053(GCNoiseData.VENUS_SURFACE_PATCHES, 0.50, 100.0),
                                    HARD_ROCK
                            ),
                            TESSERA_ROCK
                    )
            ),
            HARD_ROCK
    );
    /**
     * Layer beneath the top block, chosen by biome alone with no noise. One biome check covers the
     * shield volcano, caldera and lava channels together, all of which take flow basalt; any other
     * unlisted biome falls to hard rock.
     */
    private static final class_6686.class_6708 SUBSURFACE_MATERIAL = class_6686.method_39050(
            class_6686.method_39049(
                    class_6686.method_39055(GCBiomes.Venus.VENUS_LAVA_SEA),
                    SCORCHED_ROCK
            ),
            class_6686.method_39049(
                    class_6686.method_39055(
                            GCBiomes.Venus.VENUS_SHIELD_VOLCANO,
                            GCBiomes.Venus.VENUS_CALDERA,
                            GCBiomes.Venus.VENUS_LAVA_CHANNELS
                    ),
                    FLOW_BASALT
            ),
            class_6686.method_39049(
                    class_6686.method_39055(GCBiomes.Venus.VENUS_SULFUR_FLATS),
                    SOFT_ROCK
            ),
            HARD_ROCK
    );
    /**
     * Uses the top-layer tree when the first depth condition holds and the subsurface tree when
     * the second does. A block that meets neither condition gets no block from this sequence.
     */
    private static final class_6686.class_6708 SURFACE_GENERATION = class_6686.method_39050(
            class_6686.method_39049(
                    class_6686.field_35222,
                    SURFACE_MATERIAL
            ),
            class_6686.method_39049(
                    class_6686.field_35223,
                    SUBSURFACE_MATERIAL
            )
    );
    /**
     * Built after every tree above it, so createDefaultRule sees them initialised; moving this
     * line higher would hand it null rules.
     */
    public static final class_6686.class_6708 VENUS = VenusSurfaceRules.createDefaultRule();

    /**
     * Returns a new sequence on each call, but the inner rules are the shared static instances.
     * The bedrock band comes first, so it takes precedence over surface generation near the world
     * bottom. Its gradient, named "bedrock_floor", runs from the bottom to five blocks above it.
     */
    public static @NotNull class_6686.class_6708 createDefaultRule() {
        var rule = class_6686.method_39050(
                class_6686.method_39049(
                        class_6686.method_39472("bedrock_floor", class_5843.method_33840(), class_5843.method_33846(5)),
                        BEDROCK
                ),
                class_6686.method_39049(
                        class_6686.method_39473(),
                        VenusSurfaceRules.SURFACE_GENERATION
                )
        );
        return rule;
    }

    /**
     * Wraps a block's default state as a fixed-block rule. Each call makes a new rule, which is
     * why the constants above cache them.
     */
    @Contract("_ -> new")
    private static @NotNull class_6686.class_6708 block(@NotNull class_2248 block) {
        return class_6686.method_39047(block.method_9564());
    }
}
