/*
 * Declares the Jupiter item set as static fields, each built through add, which registers the item
 * in GCItems.ITEMS and records its display name in NAMES. Because these are static initialisers,
 * registration happens when the class is first initialised, and register() exists only to trigger
 * that. NAMES is a LinkedHashMap, so iterating it gives the items in declaration order, from
 * ATMOSPHERIC_ENTRY_UPGRADE through CLOUD_DIVER.
 */
package dev.galacticraft.mod.content.item.jupiter;

import dev.galacticraft.mod.content.item.GCItems;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;

public final class JupiterItems {
    /**
     * Keyed by the instance that GCItems.ITEMS.register returns, so lookups should use the field
     * values.
     */
    public static final Map<class_1792, String> NAMES = new LinkedHashMap<>();

    /**
     * Builds a class_1792 with default properties and passes it to add under the given id and
     * name.
     */
    private static class_1792 material(String id, String name) {
        return add(id, name, new class_1792(new class_1792.class_1793()));
    }

    private static <T extends class_1792> T add(String id, String name, T item) {
        // The cast is unchecked and relies on register returning an object of the same type T that
        // it was given.
        T result = (T) GCItems.ITEMS.register(id, item);
        NAMES.put(result, name);
        return result;
    }

    public static final class_1792 ATMOSPHERIC_ENTRY_UPGRADE = add("atmospheric_entry_upgrade", "Atmospheric Entry Shield", new class_1792(new class_1792.class_1793().method_7889(1)));

    // ── Materials ────────────────────────────────────────────────────────────
    public static final class_1792 CLOUD_CONDENSATE    = material("cloud_condensate",     "Cloud Condensate");
    public static final class_1792 HYDROSULFIDE_CRYSTAL = material("hydrosulfide_crystal", "Hydrosulfide Crystal");
    public static final class_1792 AEROSTAT_SALVAGE    = material("aerostat_salvage",    "Aerostat Salvage");
    public static final class_1792 CHARGED_CONDENSATE  = material("charged_condensate",   "Charged Condensate");
    public static final class_1792 JOVIAN_COMPOSITE_PLATE = material("jovian_composite_plate", "Jovian Composite Plate");
    public static final class_1792 STORMHEART_CORE     = material("stormheart_core",     "Stormheart Core");

    // ── Pressure Field Controllers ──────────────────────────────────────────
    public static final PressureControllerItem PRESSURE_CONTROLLER_MK1 = add("pressure_controller_mk1", "Pressure Field Controller Mk I",
            new PressureControllerItem(4, 24_000));
    public static final PressureControllerItem PRESSURE_CONTROLLER_MK2 = add("pressure_controller_mk2", "Pressure Field Controller Mk II",
            new PressureControllerItem(24, 96_000));

    // ── Cloud Diver ─────────────────────────────────────────────────────────
    public static final CloudDiverItem CLOUD_DIVER = add("cloud_diver", "Cloud Diver", new CloudDiverItem());

    public static void register() {
        // Force class init.
    }
}
