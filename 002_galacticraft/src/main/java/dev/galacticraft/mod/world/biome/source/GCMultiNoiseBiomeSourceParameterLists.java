package dev.galacticraft.mod.world.biome.source;

import com.mojang.datafixers.util.Pair;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.world.biome.GCBiomes;
import dev.galacticraft.mod.world.gen.mercury.MercuryLandformDensity;
import dev.galacticraft.mod.world.gen.volcano.VenusVolcanoDensity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7924;
import net.minecraft.class_8197;

/**
 * The climate lists of the bodies whose biome source is a registered list.
 */
public final class GCMultiNoiseBiomeSourceParameterLists {
    public static final class_5321<class_8197> VENUS = Constant.key(class_7924.field_43089, "venus");
    public static final class_5321<class_8197> MERCURY = Constant.key(class_7924.field_43089, "mercury");
    public static final class_5321<class_8197> ASTEROID = Constant.key(class_7924.field_43089, "asteroid");

    private GCMultiNoiseBiomeSourceParameterLists() {
    }

    /**
     * Resolves each list's biomes from the biome registry, so the biomes must be registered first.
     */
    public static void bootstrapRegistries(class_7891<class_8197> context) {
        class_7871<class_1959> biomes = context.method_46799(class_7924.field_41236);
        // Venus's router carries VenusVolcanoDensity's BIOME_SIGNAL in the temperature slot: the caldera and the
        // flank at theirs, the other biomes at 0, where they share the second parameter in bands.
        register(context, VENUS, List.of(Pair.of(class_6544.class_6546.method_38120((float) VenusVolcanoDensity.CALDERA_SIGNAL), GCBiomes.Venus.VENUS_CALDERA),
                Pair.of(class_6544.class_6546.method_38120((float) VenusVolcanoDensity.FLANK_SIGNAL), GCBiomes.Venus.VENUS_SHIELD_VOLCANO)),
                GCBiomes.Venus.ALL.stream().filter(k -> k != GCBiomes.Venus.VENUS_CALDERA && k != GCBiomes.Venus.VENUS_SHIELD_VOLCANO).toList(), biomes);
        // Mercury's router carries MercuryLandformDensity's BIOME_SIGNAL in the temperature slot: the cold
        // trap at its own signal, the plains at every other (none 0, Caloris 16, chaos 22).
        register(context, MERCURY, List.of(Pair.of(class_6544.class_6546.method_38120((float) MercuryLandformDensity.COLD_TRAP_SIGNAL), GCBiomes.Mercury.MERCURY_COLD_TRAP),
                Pair.of(class_6544.class_6546.method_38120(0.0F), GCBiomes.Mercury.MERCURY_PLAINS),
                Pair.of(class_6544.class_6546.method_38121((float) MercuryLandformDensity.CALORIS_SIGNAL, (float) MercuryLandformDensity.CHAOS_SIGNAL), GCBiomes.Mercury.MERCURY_PLAINS)), List.of(), biomes);
        register(context, ASTEROID, bands(List.of(GCBiomes.SPACE)), List.of(), biomes);
    }

    /** The biomes share the first climate parameter in equal bands from -1 to 1, in the order given. */
    private static List<Pair<class_6544.class_6546, class_5321<class_1959>>> bands(List<class_5321<class_1959>> keys) {
        float width = 2.0F / keys.size();
        List<Pair<class_6544.class_6546, class_5321<class_1959>>> bands = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            bands.add(Pair.of(class_6544.class_6546.method_38121(-1.0F + i * width, -1.0F + (i + 1) * width), keys.get(i)));
        }
        return bands;
    }

    /**
     * Each biome takes its range of the first climate parameter; every other parameter takes any value.
     * The calm biomes take the first parameter's 0 and share the second in bands.
     */
    private static void register(class_7891<class_8197> context, class_5321<class_8197> key, List<Pair<class_6544.class_6546, class_5321<class_1959>>> bands,
                                 List<class_5321<class_1959>> calm, class_7871<class_1959> biomes) {
        context.method_46838(key, new class_8197(new class_8197.class_5305(key.method_29177(), new class_8197.class_5305.class_8165() {
            @Override
            public <T> class_6544.class_6547<T> apply(Function<class_5321<class_1959>, T> biome) {
                class_6544.class_6546 any = class_6544.class_6546.method_38121(-1.0F, 1.0F);
                List<Pair<class_6544.class_4762, T>> entries = new ArrayList<>();
                for (Pair<class_6544.class_6546, class_5321<class_1959>> band : bands) {
                    entries.add(Pair.of(class_6544.method_38118(band.getFirst(), any, any, any, any, any, 0.0F), biome.apply(band.getSecond())));
                }
                for (Pair<class_6544.class_6546, class_5321<class_1959>> band : bands(calm)) {
                    entries.add(Pair.of(class_6544.method_38118(class_6544.class_6546.method_38120(0.0F), band.getFirst(), any, any, any, any, 0.0F), biome.apply(band.getSecond())));
                }
                return new class_6544.class_6547<>(entries);
            }
        }), biomes));
    }
}
