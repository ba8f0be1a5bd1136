/*
 * Builds the Jupiter machine statuses as constants, each made by status from a short id, an
 * English text, a color and a status type. status turns the id into a full translation key,
 * records the English text under that key in ENGLISH and creates the MachineStatus with the same
 * key, so the map and the statuses always agree. The constants run in declaration order during
 * class initialization, which keeps ENGLISH in that order too.
 */
package dev.galacticraft.mod.content.block.jupiter;

import dev.galacticraft.machinelib.api.machine.MachineStatus;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_124;

/** Jupiter machine statuses, with their English texts keyed by translation key. */
public final class JupiterMachineStatuses {
    /**
     * Must stay above the status constants, because each status call writes into it while static
     * fields are still being set; if declared later, it would still be null at that point.
     */
    public static final Map<String, String> ENGLISH = new LinkedHashMap<>();

    /**
     * Of the eighteen statuses, this is the only one typed MISSING_RESOURCE; the intake and tank
     * problems use OTHER.
     */
    public static final MachineStatus NOT_ON_GAS_GIANT = status(
            "not_on_gas_giant", "Needs a gas giant atmosphere", class_124.field_1061, MachineStatus.Type.MISSING_RESOURCE
    );
    public static final MachineStatus INTAKE_BLOCKED = status(
            "intake_blocked", "Intake blocked", class_124.field_1061, MachineStatus.Type.OTHER
    );
    public static final MachineStatus GAS_TANKS_FULL = status(
            "gas_tanks_full", "Gas tanks full", class_124.field_1065, MachineStatus.Type.OTHER
    );
    /**
     * Seven statuses use type WORKING: COLLECTING_GAS, SEPARATING, SERVICING, BROADCASTING,
     * STORING, GROUNDING and HABITAT_SEALED.
     */
    public static final MachineStatus COLLECTING_GAS = status(
            "collecting_gas", "Collecting gas", class_124.field_1060, MachineStatus.Type.WORKING
    );
    public static final MachineStatus SEPARATING = status(
            "separating", "Separating", class_124.field_1060, MachineStatus.Type.WORKING
    );
    public static final MachineStatus NO_CONDENSATE = status(
            "no_condensate", "No condensate", class_124.field_1061, MachineStatus.Type.MISSING_ITEMS
    );
    /**
     * OUTPUT_FULL and GAS_TANKS_FULL share the color class_124.field_1065 but differ in type.
     */
    public static final MachineStatus OUTPUT_FULL = status(
            "output_full", "Output full", class_124.field_1065, MachineStatus.Type.OUTPUT_FULL
    );
    public static final MachineStatus SERVICING = status(
            "servicing", "Servicing vehicle", class_124.field_1060, MachineStatus.Type.WORKING
    );
    public static final MachineStatus VEHICLE_READY = status(
            "vehicle_ready", "Vehicle ready", class_124.field_1060, MachineStatus.Type.OTHER
    );

    /**
     * NO_VEHICLE and CALM_SKIES share the color class_124.field_1063 and the type OTHER.
     */
    public static final MachineStatus NO_VEHICLE = status(
            "no_vehicle", "Waiting for a vehicle", class_124.field_1063, MachineStatus.Type.OTHER
    );
    public static final MachineStatus BROADCASTING = status(
            "broadcasting", "Broadcasting", class_124.field_1060, MachineStatus.Type.WORKING
    );
    public static final MachineStatus STORING = status(
            "storing", "Storing storm energy", class_124.field_1060, MachineStatus.Type.WORKING
    );
    public static final MachineStatus GROUNDING = status(
            "grounding", "Grounding strikes", class_124.field_1060, MachineStatus.Type.WORKING
    );
    public static final MachineStatus CALM_SKIES = status(
            "calm_skies", "No storm overhead", class_124.field_1063, MachineStatus.Type.OTHER
    );

    /**
     * HABITAT_SEALED is the only habitat status typed WORKING; the other three share
     * class_124.field_1061 and OTHER.
     */
    public static final MachineStatus HABITAT_SEALED = status(
            "habitat_sealed", "Habitat pressurised", class_124.field_1060, MachineStatus.Type.WORKING
    );
    public static final MachineStatus HABITAT_LEAKING = status(
            "habitat_leaking", "Habitat not sealed", class_124.field_1061, MachineStatus.Type.OTHER
    );
    public static final MachineStatus UNRATED_WALL = status(
            "unrated_wall", "Wall not pressure-rated", class_124.field_1061, MachineStatus.Type.OTHER
    );
    public static final MachineStatus NO_HABITAT = status(
            "no_habitat", "No enclosed air", class_124.field_1061, MachineStatus.Type.OTHER
    );

    private JupiterMachineStatuses() {
    }

    private static MachineStatus status(String id, String english, class_124 color, MachineStatus.Type type) {
        // For example, "intake_blocked" becomes
        // "ui.galacticraft.machine.status.jupiter.intake_blocked". Ids must be unique: a repeated
        // id would replace the earlier English text in ENGLISH while two statuses shared one key.
        String key = "ui.galacticraft.machine.status.jupiter." + id;
        ENGLISH.put(key, english);
        return MachineStatus.create(key, color, type);
    }
}
