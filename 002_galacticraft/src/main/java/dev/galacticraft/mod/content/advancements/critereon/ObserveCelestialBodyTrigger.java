package dev.galacticraft.mod.content.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galacticraft.mod.content.advancements.GCTriggers;

import java.util.Optional;

import net.minecraft.class_175;
import net.minecraft.class_2048;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;

/**
 * Fired when the player observes a celestial body through a telescope.
 */
public class ObserveCelestialBodyTrigger extends class_4558<ObserveCelestialBodyTrigger.TriggerInstance> {

    @Override
    public Codec<TriggerInstance> method_54937() {
        return TriggerInstance.CODEC;
    }

    /** Fire for {@code player} having observed {@code body}. */
    public void trigger(class_3222 player, class_2960 body) {
        // An instance without a body matches every observation. Otherwise the fired id must equal
        // the configured one exactly.
        this.method_22510(player, conditions -> conditions.body().isEmpty() || conditions.body().get().equals(body));
    }

    /**
     * @param player the observing player (optional)
     * @param body   the observed body's id (optional; any body when absent)
     */
    public record TriggerInstance(Optional<class_5258> player,
                                  Optional<class_2960> body) implements class_4558.class_8788 {
        /**
         * Both fields are optional, so an empty object decodes to a criterion for any player and
         * any body.
         */
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_2048.field_47250.optionalFieldOf("player").forGetter(TriggerInstance::player),
                class_2960.field_25139.optionalFieldOf("body").forGetter(TriggerInstance::body)
        ).apply(instance, TriggerInstance::new));

        /** A criterion fired by observing {@code body}. */
        public static class_175<TriggerInstance> observed(class_2960 body) {
            // Leaves the player condition empty, so only the body id is matched.
            return GCTriggers.OBSERVE_CELESTIAL_BODY.method_53699(new TriggerInstance(Optional.empty(), Optional.of(body)));
        }

        @Override
        public Optional<class_5258> comp_2029() {
            // Returns the optional player condition unchanged; empty when none was given.
            return player;
        }
    }
}
