package dev.galacticraft.mod.content.item;

import dev.galacticraft.machinelib.api.component.MLDataComponents;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCRegistry;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * The mod's items, registered under {@code galacticraft:<name>}.
 */
public final class GCItems {
    public static final GCRegistry<class_1792> ITEMS = new GCRegistry<>(class_7923.field_41178);
    public static final class_1792 THERMAL_PADDING_HELMET = item();
    public static final class_1792 THERMAL_PADDING_CHESTPIECE = item();
    public static final class_1792 THERMAL_PADDING_LEGGINGS = item();
    public static final class_1792 THERMAL_PADDING_BOOTS = item();
    public static final class_1792 ISOTHERMAL_PADDING_HELMET = item();
    public static final class_1792 ISOTHERMAL_PADDING_CHESTPIECE = item();
    public static final class_1792 ISOTHERMAL_PADDING_LEGGINGS = item();
    public static final class_1792 ISOTHERMAL_PADDING_BOOTS = item();
    public static final class_1792 REFLECTIVE_COATING = item();
    public static final class_1792 MERCURY_CRYSTAL_SHARD = item();
    public static final RocketItem ROCKET = new RocketItem(new class_1792.class_1793().method_7889(1));
    public static final CargoRocketItem CARGO_ROCKET = new CargoRocketItem(new class_1792.class_1793().method_7889(1));
    public static final GenericRocketModuleItem ROCKET_MODULE = new GenericRocketModuleItem();
    /** Set in a gas machine's output slot, it lets the gas of that tank out into the air. */
    public static final class_1792 ATMOSPHERIC_VALVE = item();
    /**
     * The oxygen tanks, holding 1, 2 and 3 buckets (in droplets, 81000 a bucket): no caller in the
     * tree gives their sizes, so these are chosen, growing by tier.
     */
    public static final OxygenTankItem SMALL_OXYGEN_TANK = new OxygenTankItem(new class_1792.class_1793().method_7889(1), 81_000L);
    public static final OxygenTankItem MEDIUM_OXYGEN_TANK = new OxygenTankItem(new class_1792.class_1793().method_7889(1), 162_000L);
    public static final OxygenTankItem LARGE_OXYGEN_TANK = new OxygenTankItem(new class_1792.class_1793().method_7889(1), 243_000L);
    /** A canister of any fluid, holding a bucket (in droplets, 81000 a bucket). */
    public static final FluidCanisterItem FLUID_CANISTER = new FluidCanisterItem(new class_1792.class_1793().method_7889(1), 81_000L);
    /** Worn as an accessory, it carries its wearer's voice by radio. */
    public static final class_1792 FREQUENCY_MODULE = item();
    /** An oxygen tank whose oxygen is unbounded, so it never runs out. */
    public static final InfiniteOxygenTankItem INFINITE_OXYGEN_TANK = new InfiniteOxygenTankItem(new class_1792.class_1793().method_7889(1).method_57349(MLDataComponents.AMOUNT.get(), Long.MAX_VALUE));
    /** A battery whose energy is unbounded, so it never runs out. */
    public static final class_1792 INFINITE_BATTERY = new class_1792(new class_1792.class_1793().method_57349(MLDataComponents.AMOUNT.get(), Long.MAX_VALUE));
    // Items whose content is not in the mod yet: plain items
    public static final class_1792 OXYGEN_MASK = item();
    public static final class_1792 ASTRO_MINER = item();
    public static final class_1792 BUGGY = item();
    public static final class_1792 CANNED_FOOD = item();
    /** Drawn as the thrown meteor chunk entity. */
    public static final class_1792 THROWABLE_METEOR_CHUNK = item();
    public static final DungeonKeyItem DUNGEON_KEY_TIER_1 = new DungeonKeyItem(1, new class_1792.class_1793().method_7889(1));
    public static final DungeonKeyItem DUNGEON_KEY_TIER_2 = new DungeonKeyItem(2, new class_1792.class_1793().method_7889(1));
    public static final DungeonKeyItem DUNGEON_KEY_TIER_3 = new DungeonKeyItem(3, new class_1792.class_1793().method_7889(1));
    /** The flag items, one a dye colour, each placing the flag block of its colour. */
    public static final ColorSet FLAGS = new ColorSet(flags());

    private GCItems() {
    }

    public static void register() {
        register("thermal_padding_helmet", THERMAL_PADDING_HELMET);
        register("thermal_padding_chestpiece", THERMAL_PADDING_CHESTPIECE);
        register("thermal_padding_leggings", THERMAL_PADDING_LEGGINGS);
        register("thermal_padding_boots", THERMAL_PADDING_BOOTS);
        register("isothermal_padding_helmet", ISOTHERMAL_PADDING_HELMET);
        register("isothermal_padding_chestpiece", ISOTHERMAL_PADDING_CHESTPIECE);
        register("isothermal_padding_leggings", ISOTHERMAL_PADDING_LEGGINGS);
        register("isothermal_padding_boots", ISOTHERMAL_PADDING_BOOTS);
        register("reflective_coating", REFLECTIVE_COATING);
        register("mercury_crystal_shard", MERCURY_CRYSTAL_SHARD);
        register("rocket", ROCKET);
        register("rocket_module", ROCKET_MODULE);
        register("atmospheric_valve", ATMOSPHERIC_VALVE);
        register("frequency_module", FREQUENCY_MODULE);
        register("small_oxygen_tank", SMALL_OXYGEN_TANK);
        register("medium_oxygen_tank", MEDIUM_OXYGEN_TANK);
        register("large_oxygen_tank", LARGE_OXYGEN_TANK);
        register("fluid_canister", FLUID_CANISTER);
        register("infinite_oxygen_tank", INFINITE_OXYGEN_TANK);
        FluidStorage.ITEM.registerForItems((stack, context) -> OxygenTankItem.getStorage(stack), SMALL_OXYGEN_TANK, MEDIUM_OXYGEN_TANK, LARGE_OXYGEN_TANK, INFINITE_OXYGEN_TANK);
        FluidStorage.ITEM.registerForItems((stack, context) -> new FluidCanisterItem.Contents(stack), FLUID_CANISTER);
        register("oxygen_mask", OXYGEN_MASK);
        register("infinite_battery", INFINITE_BATTERY);
        register("astro_miner", ASTRO_MINER);
        register("cargo_rocket", CARGO_ROCKET);
        register("buggy", BUGGY);
        register("canned_food", CANNED_FOOD);
        register("throwable_meteor_chunk", THROWABLE_METEOR_CHUNK);
        register("dungeon_key_tier_1", DUNGEON_KEY_TIER_1);
        register("dungeon_key_tier_2", DUNGEON_KEY_TIER_2);
        register("dungeon_key_tier_3", DUNGEON_KEY_TIER_3);
        FLAGS.colorMap().forEach((color, flag) -> register(color.method_7792() + "_flag", flag));
    }

    private static Map<class_1767, class_1792> flags() {
        Map<class_1767, class_1792> flags = new EnumMap<>(class_1767.class);
        GCBlocks.FLAGS.forEach((color, block) -> flags.put(color, new FlagItem(block, new class_1792.class_1793())));
        return flags;
    }

    /** Items of each dye colour, by colour. */
    public record ColorSet(Map<class_1767, class_1792> colorMap) {
        public class_1792 get(class_1767 color) {
            return this.colorMap.get(color);
        }
    }

    private static class_1792 item() {
        return new class_1792(new class_1792.class_1793());
    }

    private static void register(String name, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, Constant.id(name), item);
    }
}
