/*
 * Defines and registers the Jupiter content blocks as static constants, each passing through add,
 * which registers it with an item in GCBlocks.BLOCKS and records its English name in NAMES. Stairs
 * and slabs are built from an existing base block, and each also records that base in
 * VARIANT_BASES. The machine helper builds JupiterMachineBlock instances with a fixed light value.
 * All of this runs during class initialization, in declaration order, so calling the empty
 * register method is what triggers registration. The nested block classes supply the fall
 * handling, shapes and placement state that some of these constants need.
 */
package dev.galacticraft.mod.content.block.jupiter;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormRelayBlock;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlock;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2373;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public final class JupiterBlocks {
    /**
     * Both maps must stay above every block constant. Static fields initialize top to bottom, so a
     * block declared earlier would call add while NAMES is still null and throw a
     * NullPointerException. LinkedHashMap keeps entries in registration order.
     */
    public static final Map<class_2248, String> NAMES = new LinkedHashMap<>();
    /** Base block of each stairs and slab variant. */
    public static final Map<class_2248, class_2248> VARIANT_BASES = new LinkedHashMap<>();

    /**
     * The hull uses metal's shared settings at strength 3.0; the reinforced hull doubles this to
     * 6.0 and adds method_36558(60.0F).
     */
    public static final class_2248 AEROSTAT_HULL = add("aerostat_hull", "Aerostat Hull", new class_2248(metal(3.0F)));
    public static final class_2248 REINFORCED_AEROSTAT_HULL = add("reinforced_aerostat_hull", "Reinforced Aerostat Hull", new class_2248(metal(6.0F).method_36558(60.0F)));
    public static final class_2248 AEROSTAT_GRATING = add("aerostat_grating", "Aerostat Grating", new Grating(metal(2.0F).method_22488()));
    /**
     * The lambda handed to method_26245 returns false for every state, level and position.
     */
    public static final class_2248 PRESSURE_GLASS = add("pressure_glass", "Pressure Glass", new PressureGlass(metal(3.0F).method_22488().method_26245((state, level, pos) -> false)));
    public static final class_2248 SEALED_HATCH = add("sealed_hatch", "Sealed Hatch", new Hatch(metal(3.0F).method_22488()));
    public static final class_2248 BUOYANCY_CELL = add("buoyancy_cell", "Buoyancy Cell",
            new BuoyancyCell(class_4970.class_2251.method_9637().method_31710(class_3620.field_15981).method_9632(1.0F).method_9626(class_2498.field_11543)));

    /**
     * Each variant must come after its base. AEROSTAT_HULL and REINFORCED_AEROSTAT_HULL are
     * declared above, so they are already set when these initializers read them; moving a base
     * below its variants would pass null.
     */
    public static final class_2248 PACKED_CLOUD_STAIRS = stairs("packed_cloud_stairs", "Packed Cloud Stairs", GCBlocks.PACKED_CLOUD);
    public static final class_2248 PACKED_CLOUD_SLAB = slab("packed_cloud_slab", "Packed Cloud Slab", GCBlocks.PACKED_CLOUD);
    public static final class_2248 AEROSTAT_HULL_STAIRS = stairs("aerostat_hull_stairs", "Aerostat Hull Stairs", AEROSTAT_HULL);
    public static final class_2248 AEROSTAT_HULL_SLAB = slab("aerostat_hull_slab", "Aerostat Hull Slab", AEROSTAT_HULL);
    public static final class_2248 REINFORCED_AEROSTAT_HULL_STAIRS = stairs("reinforced_aerostat_hull_stairs", "Reinforced Aerostat Hull Stairs", REINFORCED_AEROSTAT_HULL);
    public static final class_2248 REINFORCED_AEROSTAT_HULL_SLAB = slab("reinforced_aerostat_hull_slab", "Reinforced Aerostat Hull Slab", REINFORCED_AEROSTAT_HULL);

    /**
     * Both clusters share the Cluster class. They differ only in strength (1.0 versus 2.0) and in
     * the constant 7 that the charged one gives to method_9631.
     */
    public static final class_2248 HYDROSULFIDE_CRYSTAL_CLUSTER = add("hydrosulfide_crystal_cluster", "Hydrosulfide Crystal Cluster",
            new Cluster(class_4970.class_2251.method_9637().method_9632(1.0F).method_22488().method_9626(class_2498.field_27198)));
    public static final class_2248 CHARGED_CONDENSATE_CLUSTER = add("charged_condensate_cluster", "Charged Condensate Cluster",
            new Cluster(class_4970.class_2251.method_9637().method_9632(2.0F).method_22488().method_9631(state -> 7).method_9626(class_2498.field_27198)));

    /**
     * The last argument of machine is the value that every state of that block gets through
     * method_9631, for example 4 for the grounder and 0 for the collector.
     */
    public static final class_2248 ATMOSPHERIC_COLLECTOR = machine("atmospheric_collector", "Atmospheric Collector", JupiterMachineBlock.Kind.ATMOSPHERIC_COLLECTOR, 0);
    public static final class_2248 CONDENSATE_SEPARATOR = machine("condensate_separator", "Condensate Separator", JupiterMachineBlock.Kind.CONDENSATE_SEPARATOR, 0);
    public static final class_2248 LIGHTNING_GROUNDER = machine("lightning_grounder", "Lightning Grounder", JupiterMachineBlock.Kind.LIGHTNING_GROUNDER, 4);
    public static final class_2248 PRESSURE_STABILIZER = machine("pressure_stabilizer", "Pressure Stabilizer", JupiterMachineBlock.Kind.PRESSURE_STABILIZER, 0);
    public static final class_2248 STORM_CAPACITOR = machine("storm_capacitor", "Storm Capacitor", JupiterMachineBlock.Kind.STORM_CAPACITOR, 5);
    /**
     * The relay and pedestal are built through add rather than machine. They use strength 50.0 and
     * method_36558(1200.0F), and their method_9631 value follows their block state instead of
     * being a constant.
     */
    public static final class_2248 STORM_RELAY = add("storm_relay", "Storm Relay", new StormRelayBlock(
            metal(50.0F).method_36558(1200.0F).method_22488()
                    .method_9631(state -> switch (state.method_11654(StormRelayBlock.MODE)) {
                        case IDLE -> 4;
                        case ENERGIZED -> 12;
                        case DISABLED -> 1;
                    })
    ));
    public static final class_2248 STORMHEART_PEDESTAL = add("stormheart_pedestal", "Stormheart Pedestal", new StormheartPedestalBlock(
            metal(50.0F).method_36558(1200.0F).method_22488()
                    .method_9631(state -> state.method_11654(StormheartPedestalBlock.PHASE) == StormheartPedestalBlock.Phase.IDLE ? 6 : 13)
    ));
    public static final class_2248 SURVEY_BEACON = machine("survey_beacon", "Survey Beacon", JupiterMachineBlock.Kind.SURVEY_BEACON, 6);
    public static final class_2248 VEHICLE_DOCK = machine("vehicle_dock", "Vehicle Dock", JupiterMachineBlock.Kind.VEHICLE_DOCK, 3);

    /**
     * Holds all nine machine-like blocks: the seven built by machine, one per Kind, plus the relay
     * and pedestal, which are created here as their own block classes rather than as
     * JupiterMachineBlock.
     */
    public static final List<class_2248> MACHINES = List.of(
            ATMOSPHERIC_COLLECTOR,
            CONDENSATE_SEPARATOR,
            LIGHTNING_GROUNDER,
            PRESSURE_STABILIZER,
            STORM_CAPACITOR,
            STORM_RELAY,
            STORMHEART_PEDESTAL,
            SURVEY_BEACON,
            VEHICLE_DOCK
    );

    /**
     * The two blocks in MODELED are exactly the ones in MACHINES that were built through add
     * directly.
     */
    public static final List<class_2248> MODELED = List.of(STORM_RELAY, STORMHEART_PEDESTAL);

    /**
     * The lambda captures the light parameter, so the value is the same for every state. Strength
     * is 4.0 for every machine.
     */
    private static class_2248 machine(String id, String name, JupiterMachineBlock.Kind kind, int light) {
        return add(id, name, new JupiterMachineBlock(metal(4.0F).method_9631(state -> light), kind));
    }

    /**
     * The stairs take the base's method_9564 state and properties built by method_9630 from the
     * base. The base is then recorded so VARIANT_BASES maps the variant back to its source block.
     */
    private static class_2248 stairs(String id, String name, class_2248 base) {
        class_2248 block = add(id, name, new class_2510(base.method_9564(), class_4970.class_2251.method_9630(base)));
        VARIANT_BASES.put(block, base);
        return block;
    }

    /**
     * Unlike stairs, the slab constructor takes only the properties, with no base state.
     */
    private static class_2248 slab(String id, String name, class_2248 base) {
        class_2248 block = add(id, name, new class_2482(class_4970.class_2251.method_9630(base)));
        VARIANT_BASES.put(block, base);
        return block;
    }

    /**
     * Shared starting point for the hull, grating, glass, hatch, machines, relay and pedestal: a
     * strength from the argument plus one fixed sound type.
     */
    private static class_4970.class_2251 metal(float strength) {
        return class_4970.class_2251.method_9637().method_9632(strength).method_9626(class_2498.field_11533);
    }

    /**
     * NAMES is keyed by the block that registerWithItem returns, not by the argument, so the
     * caller and the map both hold whatever the registry hands back.
     */
    private static class_2248 add(String id, String name, class_2248 block) {
        var result = GCBlocks.BLOCKS.registerWithItem(id, block);
        NAMES.put(result, name);
        return result;
    }

    /**
     * Calling this static method forces class initialization, which runs every add above exactly
     * once; later calls do nothing.
     */
    public static void register() {}

    private static final class BuoyancyCell extends class_2248 {
        BuoyancyCell(class_4970.class_2251 properties) {
            super(properties);
        }

        /** Landing on the cell deals only a fifth of the usual fall damage. */
        @Override
        public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
            // The fall distance is passed through unchanged, and the multiplier 0.2F does the
            // scaling; a fall that would cost 10 damage costs 2.
            entity.method_5747(fallDistance, 0.2F, level.method_48963().method_48827());
        }
    }

    private static final class PressureGlass extends class_2373 {
        PressureGlass(class_4970.class_2251 properties) {
            super(properties);
        }
    }

    private static final class Hatch extends class_2533 {
        Hatch(class_4970.class_2251 properties) {
            super(class_8177.field_42819, properties);
        }
    }

    /** A thin floor plate, three pixels tall. */
    private static final class Grating extends class_2248 {
        Grating(class_4970.class_2251 properties) {
            super(properties);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
            return method_9541(0, 0, 0, 16, 3, 16);
        }
    }

    public static final class Cluster extends class_2248 {
        /**
         * A boolean block state property. method_9515 adds it to the state definition, which has
         * to happen before the constructor can set it on the default state.
         */
        public static final class_2746 HANGING = class_2741.field_16561;

        Cluster(class_4970.class_2251 properties) {
            super(properties);
            // Starts the default state with HANGING false; method_9564 returns this state and
            // method_9605 then adjusts it.
            this.method_9590(this.field_10647.method_11664().method_11657(HANGING, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(HANGING);
        }

        @Override
        public class_2680 method_9605(class_1750 context) {
            // HANGING becomes true only when the context's method_8038 side equals
            // class_2350.field_11033; any other side places the cluster standing.
            return this.method_9564().method_11657(HANGING, context.method_8038() == class_2350.field_11033);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
            // Both boxes are 12 wide (2 to 14 on x and z) and 14 tall. The hanging box spans y 2
            // to 16, so it touches the top face; the standing box spans y 0 to 14.
            return state.method_11654(HANGING)
                    ? method_9541(2, 2, 2, 14, 16, 14)
                    : method_9541(2, 0, 2, 14, 14, 14);
        }
    }
}
