/*
 * Provides one machine block class whose behaviour is chosen by a Kind value. The Kind's factory
 * builds the matching block entity, and the codec serializes the kind together with the block
 * properties. Placement and removal hooks keep two world-wide registries in step. A placed survey
 * beacon takes its name from the item stack, and replacing a survey beacon or pressure stabilizer
 * removes its position from SurveyBeacons or PressureHabitats. JupiterBlocks creates one instance
 * per Kind.
 */
package dev.galacticraft.mod.content.block.jupiter;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galacticraft.machinelib.api.block.MachineBlock;
import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.AtmosphericCollectorBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.CondensateSeparatorBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.LightningGrounderBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.PressureStabilizerBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.StormCapacitorBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.SurveyBeaconBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.machine.VehicleDockBlockEntity;
import dev.galacticraft.mod.world.dimension.jupiter.PressureHabitats;
import dev.galacticraft.mod.world.dimension.jupiter.SurveyBeacons;

import java.util.Locale;
import java.util.function.BiFunction;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3542;
import net.minecraft.class_4970;
import net.minecraft.class_9334;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JupiterMachineBlock extends MachineBlock {
    /**
     * Decodes a "kind" field plus the properties from method_54096. The apply lambda receives them
     * in that order and swaps them for the constructor, which takes properties first.
     */
    private static final MapCodec<JupiterMachineBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    Kind.CODEC.fieldOf("kind").forGetter(block -> block.kind),
                    method_54096()
            )
            .apply(instance, (kind, properties) -> new JupiterMachineBlock(properties, kind)));

    private final Kind kind;

    public JupiterMachineBlock(class_4970.class_2251 properties, Kind kind) {
        super(properties);
        this.kind = kind;
    }

    public Kind kind() {
        return this.kind;
    }

    @Override
    protected @NotNull MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public @Nullable MachineBlockEntity newBlockEntity(class_2338 pos, class_2680 state) {
        // Every call builds a new block entity from the Kind's factory. None returns null, since
        // each constant supplies a constructor reference.
        return this.kind.factory.apply(pos, state);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Runs only when level.field_9236 is false, the stack has the class_9334.field_49631
        // component and the entity at pos is a SurveyBeaconBlockEntity. Only the SURVEY_BEACON
        // factory builds that type, so other kinds skip this step.
        if (!level.field_9236 && stack.method_57826(class_9334.field_49631)
                && level.method_8321(pos) instanceof SurveyBeaconBlockEntity beacon) {
            // The beacon's name is the text of the stack's method_7964 result.
            beacon.setBeaconName(stack.method_7964().getString());
        }
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // The block check skips state-only changes of the same block, so registry entries survive
        // those and are removed only when the block itself is replaced. The class_3218 test skips
        // levels of any other type.
        if (!state.method_27852(newState.method_26204()) && level instanceof class_3218 server) {
            if (this.kind == Kind.SURVEY_BEACON) {
                SurveyBeacons.get(server).remove(pos);
            }
            if (this.kind == Kind.PRESSURE_STABILIZER) {
                PressureHabitats.remove(server, pos);
            }
        }
        super.method_9536(state, level, pos, newState, moved);
    }

    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Delegates to newBlockEntity, so both paths build the same kind-specific entity.
        return this.newBlockEntity(pos, state);
    }

    public enum Kind implements class_3542 {
        ATMOSPHERIC_COLLECTOR(AtmosphericCollectorBlockEntity::new),
        CONDENSATE_SEPARATOR(CondensateSeparatorBlockEntity::new),
        VEHICLE_DOCK(VehicleDockBlockEntity::new),
        SURVEY_BEACON(SurveyBeaconBlockEntity::new),
        STORM_CAPACITOR(StormCapacitorBlockEntity::new),
        LIGHTNING_GROUNDER(LightningGrounderBlockEntity::new),
        PRESSURE_STABILIZER(PressureStabilizerBlockEntity::new);

        public static final Codec<Kind> CODEC = class_3542.method_28140(Kind::values);

        /**
         * Takes a position and a state and returns this kind's block entity.
         */
        private final BiFunction<class_2338, class_2680, MachineBlockEntity> factory;

        Kind(BiFunction<class_2338, class_2680, MachineBlockEntity> factory) {
            this.factory = factory;
        }

        @Override
        public @NotNull String method_15434() {
            // Returns the lowercase constant name; for example, VEHICLE_DOCK becomes vehicle_dock,
            // the same text as the id JupiterBlocks registers that machine under.
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
