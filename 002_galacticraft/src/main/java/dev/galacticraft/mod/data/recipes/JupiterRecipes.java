/*
 * Registers the Jupiter content's crafting recipes by building one shaped or shapeless recipe per
 * result and passing each finished builder to the same output. The single static build method is
 * the whole entry point and keeps no state. Recipes are independent except where one consumes
 * another's result: the second pressure controller needs the first, and the reinforced hull needs
 * the plain hull. Block variant recipes are generated from the JupiterBlocks.VARIANT_BASES map,
 * one per entry, instead of being listed by hand.
 */
package dev.galacticraft.mod.data.recipes;

import dev.galacticraft.mod.api.data.recipe.GCShapedRecipeBuilder;
import dev.galacticraft.mod.api.data.recipe.GCShapelessRecipeBuilder;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.content.item.jupiter.JupiterItems;

import net.minecraft.class_2246;
import net.minecraft.class_2446;
import net.minecraft.class_2510;
import net.minecraft.class_7800;
import net.minecraft.class_8790;

/**
 * Holds only the static build method; it has no fields, so nothing carries over between calls.
 */
public final class JupiterRecipes {

    /**
     * Each chain follows the same order: crafting with a category, a result and an optional count,
     * then define for each pattern symbol, then the pattern rows, then unlockedBy with a criterion
     * built by class_2446.method_10426 from one item, and finally method_10431 with output. Symbol
     * letters are local to each chain, so P means a heavy-duty plate in one recipe and a composite
     * plate in another.
     */
    public static void build(class_8790 output) {
        // No count argument, so one upgrade per craft; a ring of 8 heavy-duty plates surrounds a
        // single advanced wafer.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterItems.ATMOSPHERIC_ENTRY_UPGRADE)
                .define('P', GCItems.TIER_3_HEAVY_DUTY_PLATE)
                .define('W', GCItems.ADVANCED_WAFER)
                .pattern("PPP")
                .pattern("PWP")
                .pattern("PPP")
                .unlockedBy("has_plate", class_2446.method_10426(GCItems.TIER_3_HEAVY_DUTY_PLATE))
                .method_10431(output);

        // The spaces beside the crystal are empty slots, so the grid takes exactly 1 crystal, 2
        // wafers, 1 battery and 3 compressed steel for one controller.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterItems.PRESSURE_CONTROLLER_MK1)
                .define('C', JupiterItems.HYDROSULFIDE_CRYSTAL)
                .define('W', GCItems.ADVANCED_WAFER)
                .define('B', GCItems.BATTERY)
                .define('P', GCItems.COMPRESSED_STEEL)
                .pattern(" C ")
                .pattern("WBW")
                .pattern("PPP")
                .unlockedBy("has_crystal", class_2446.method_10426(JupiterItems.HYDROSULFIDE_CRYSTAL))
                .method_10431(output);

        // The MK1 controller sits in the centre slot, so it must be crafted first; with it go 4
        // composite plates, 2 charged condensate and 2 wafers for one MK2.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterItems.PRESSURE_CONTROLLER_MK2)
                .define('P', JupiterItems.JOVIAN_COMPOSITE_PLATE)
                .define('C', JupiterItems.CHARGED_CONDENSATE)
                .define('W', GCItems.ADVANCED_WAFER)
                .define('F', JupiterItems.PRESSURE_CONTROLLER_MK1)
                .pattern("PCP")
                .pattern("WFW")
                .pattern("PCP")
                .unlockedBy("has_composite", class_2446.method_10426(JupiterItems.JOVIAN_COMPOSITE_PLATE))
                .method_10431(output);

        // Shapeless, so the 4 dense cloud blocks may sit in any slots; the single cloud condensate
        // they give is then used by the buoyancy cell recipe.
        GCShapelessRecipeBuilder.crafting(class_7800.field_40642, JupiterItems.CLOUD_CONDENSATE)
                .requires(GCBlocks.DENSE_CLOUD, 4)
                .unlockedBy("has_cloud", class_2446.method_10426(GCBlocks.DENSE_CLOUD))
                .method_10431(output);

        // Worked totals: 4 charged condensate, 2 heavy-duty plates and 3 salvage give 2 composite
        // plates, which many later recipes consume.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterItems.JOVIAN_COMPOSITE_PLATE, 2)
                .define('P', GCItems.TIER_3_HEAVY_DUTY_PLATE)
                .define('C', JupiterItems.CHARGED_CONDENSATE)
                .define('S', JupiterItems.AEROSTAT_SALVAGE)
                .pattern("CPC")
                .pattern("SSS")
                .pattern("CPC")
                .unlockedBy("has_charged_condensate", class_2446.method_10426(JupiterItems.CHARGED_CONDENSATE))
                .method_10431(output);

        // A plus shape of 4 salvage around 1 cloud condensate yields 2 cells, with the four
        // corners left empty.
        GCShapedRecipeBuilder.crafting(class_7800.field_40634, JupiterBlocks.BUOYANCY_CELL, 2)
                .define('S', JupiterItems.AEROSTAT_SALVAGE)
                .define('C', JupiterItems.CLOUD_CONDENSATE)
                .pattern(" S ")
                .pattern("SCS")
                .pattern(" S ")
                .unlockedBy("has_salvage", class_2446.method_10426(JupiterItems.AEROSTAT_SALVAGE))
                .method_10431(output);

        // Stairs get the stair pattern; every other variant is crafted as a slab
        JupiterBlocks.VARIANT_BASES.forEach((variant, base) -> {
            // The staircase pattern fills 6 slots and gives 4, so each stair costs one and a half
            // base blocks.
            if (variant instanceof class_2510) {
                GCShapedRecipeBuilder.crafting(class_7800.field_40634, variant, 4)
                        .define('#', base)
                        .pattern("#  ")
                        .pattern("## ")
                        .pattern("###")
                        .unlockedBy("has_base", class_2446.method_10426(base))
                        .method_10431(output);
            } else {
                // Any map entry whose variant fails the instanceof check lands here, whatever its
                // kind. One row of 3 base blocks gives 6, two per base, and a one-row pattern can
                // be placed in any row of the grid.
                GCShapedRecipeBuilder.crafting(class_7800.field_40634, variant, 6)
                        .define('#', base)
                        .pattern("###")
                        .unlockedBy("has_base", class_2446.method_10426(base))
                        .method_10431(output);
            }
        });

        // 4 compressed steel on the corners and 4 salvage on the edges, with the centre empty,
        // make 8 hulls.
        GCShapedRecipeBuilder.crafting(class_7800.field_40634, JupiterBlocks.AEROSTAT_HULL, 8)
                .define('P', GCItems.COMPRESSED_STEEL)
                .define('S', JupiterItems.AEROSTAT_SALVAGE)
                .pattern("PSP")
                .pattern("S S")
                .pattern("PSP")
                .unlockedBy("has_salvage", class_2446.method_10426(JupiterItems.AEROSTAT_SALVAGE))
                .method_10431(output);

        // Eight plain hulls plus one composite plate give back 8, so each hull is upgraded one for
        // one and the plate is the only added cost.
        GCShapedRecipeBuilder.crafting(class_7800.field_40634, JupiterBlocks.REINFORCED_AEROSTAT_HULL, 8)
                .define('H', JupiterBlocks.AEROSTAT_HULL)
                .define('J', JupiterItems.JOVIAN_COMPOSITE_PLATE)
                .pattern("HHH")
                .pattern("HJH")
                .pattern("HHH")
                .unlockedBy("has_composite", class_2446.method_10426(JupiterItems.JOVIAN_COMPOSITE_PLATE))
                .method_10431(output);

        // Three of class_2246.field_10576 over three compressed steel give 6; with only two rows,
        // the pattern fits either the upper or the lower pair of grid rows.
        GCShapedRecipeBuilder.crafting(class_7800.field_40634, JupiterBlocks.AEROSTAT_GRATING, 6)
                .define('I', class_2246.field_10576)
                .define('P', GCItems.COMPRESSED_STEEL)
                .pattern("III")
                .pattern("PPP")
                .unlockedBy("has_salvage", class_2446.method_10426(JupiterItems.AEROSTAT_SALVAGE))
                .method_10431(output);

        // Eight of class_2246.field_10033 around one composite plate give 8.
        GCShapedRecipeBuilder.crafting(class_7800.field_40634, JupiterBlocks.PRESSURE_GLASS, 8)
                .define('G', class_2246.field_10033)
                .define('J', JupiterItems.JOVIAN_COMPOSITE_PLATE)
                .pattern("GGG")
                .pattern("GJG")
                .pattern("GGG")
                .unlockedBy("has_composite", class_2446.method_10426(JupiterItems.JOVIAN_COMPOSITE_PLATE))
                .method_10431(output);

        // Two rows of three: a column of 2 class_2246.field_10453 between 4 composite plates,
        // yielding 2 hatches.
        GCShapedRecipeBuilder.crafting(class_7800.field_40634, JupiterBlocks.SEALED_HATCH, 2)
                .define('T', class_2246.field_10453)
                .define('J', JupiterItems.JOVIAN_COMPOSITE_PLATE)
                .pattern("JTJ")
                .pattern("JTJ")
                .unlockedBy("has_composite", class_2446.method_10426(JupiterItems.JOVIAN_COMPOSITE_PLATE))
                .method_10431(output);

        // One existing oxygen collector block is wrapped in 6 compressed titanium, with a fan
        // above and a wafer below, for a single collector.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterBlocks.ATMOSPHERIC_COLLECTOR)
                .define('F', GCItems.OXYGEN_FAN)
                .define('P', GCItems.COMPRESSED_TITANIUM)
                .define('C', GCBlocks.OXYGEN_COLLECTOR)
                .define('W', GCItems.ADVANCED_WAFER)
                .pattern("PFP")
                .pattern("PCP")
                .pattern("PWP")
                .unlockedBy("has_condensate", class_2446.method_10426(JupiterItems.CLOUD_CONDENSATE))
                .method_10431(output);

        // The grid takes 4 compressed steel, 1 fluid tank, 2 advanced wafers, 1 hydrosulfide
        // crystal and 1 compressed copper for one separator.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterBlocks.CONDENSATE_SEPARATOR)
                .define('P', GCItems.COMPRESSED_STEEL)
                .define('T', GCBlocks.FLUID_TANK)
                .define('H', JupiterItems.HYDROSULFIDE_CRYSTAL)
                .define('W', GCItems.ADVANCED_WAFER)
                .define('C', GCItems.COMPRESSED_COPPER)
                .pattern("PTP")
                .pattern("WHW")
                .pattern("PCP")
                .unlockedBy("has_condensate", class_2446.method_10426(JupiterItems.CLOUD_CONDENSATE))
                .method_10431(output);

        // Totals are 2 salvage, 1 oxygen vent, 2 batteries, 1 advanced wafer and 3 compressed
        // titanium.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterBlocks.VEHICLE_DOCK)
                .define('S', JupiterItems.AEROSTAT_SALVAGE)
                .define('V', GCItems.OXYGEN_VENT)
                .define('B', GCItems.BATTERY)
                .define('W', GCItems.ADVANCED_WAFER)
                .define('P', GCItems.COMPRESSED_TITANIUM)
                .pattern("SVS")
                .pattern("BWB")
                .pattern("PPP")
                .unlockedBy("has_cloud_diver", class_2446.method_10426(JupiterItems.CLOUD_DIVER))
                .method_10431(output);

        // This is the only recipe here that uses the basic wafer rather than the advanced one; the
        // lens sits alone on top, the pole in the bottom centre.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterBlocks.SURVEY_BEACON)
                .define('L', GCItems.SENSOR_LENS)
                .define('F', GCItems.FREQUENCY_MODULE)
                .define('W', GCItems.BASIC_WAFER)
                .define('S', GCItems.COMPRESSED_STEEL)
                .define('R', GCItems.STEEL_POLE)
                .pattern(" L ")
                .pattern("WFW")
                .pattern("SRS")
                .unlockedBy("has_frequency_module", class_2446.method_10426(GCItems.FREQUENCY_MODULE))
                .method_10431(output);

        // The grid takes 4 composite plates, 2 charged condensate, 2 energy storage modules and 1
        // heavy aluminum wire.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterBlocks.STORM_CAPACITOR)
                .define('P', JupiterItems.JOVIAN_COMPOSITE_PLATE)
                .define('C', JupiterItems.CHARGED_CONDENSATE)
                .define('E', GCBlocks.ENERGY_STORAGE_MODULE)
                .define('H', GCBlocks.GRAY_HEAVY_ALUMINUM_WIRE)
                .pattern("PCP")
                .pattern("EHE")
                .pattern("PCP")
                .unlockedBy("has_charged_condensate", class_2446.method_10426(JupiterItems.CHARGED_CONDENSATE))
                .method_10431(output);

        // The two steel poles stack in the centre column, and the blanks on either side of the
        // middle one stay empty.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterBlocks.LIGHTNING_GROUNDER)
                .define('C', JupiterItems.CHARGED_CONDENSATE)
                .define('R', GCItems.STEEL_POLE)
                .define('P', JupiterItems.JOVIAN_COMPOSITE_PLATE)
                .define('H', GCBlocks.GRAY_HEAVY_ALUMINUM_WIRE)
                .pattern("CRC")
                .pattern(" R ")
                .pattern("PHP")
                .unlockedBy("has_charged_condensate", class_2446.method_10426(JupiterItems.CHARGED_CONDENSATE))
                .method_10431(output);

        // The grid takes 4 composite plates, 1 vent, 2 advanced wafers, 1 oxygen sealer and 1
        // stormheart core, and this recipe both consumes the core and unlocks on it.
        GCShapedRecipeBuilder.crafting(class_7800.field_40642, JupiterBlocks.PRESSURE_STABILIZER)
                .define('P', JupiterItems.JOVIAN_COMPOSITE_PLATE)
                .define('V', GCItems.OXYGEN_VENT)
                .define('W', GCItems.ADVANCED_WAFER)
                .define('S', GCBlocks.OXYGEN_SEALER)
                .define('H', JupiterItems.STORMHEART_CORE)
                .pattern("PVP")
                .pattern("WSW")
                .pattern("PHP")
                .unlockedBy("has_stormheart_core", class_2446.method_10426(JupiterItems.STORMHEART_CORE))
                .method_10431(output);
    }
}
