package dev.galacticraft.mod.world.dimension.jupiter;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.mod.content.entity.damage.GCDamageTypes;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;
import dev.galacticraft.mod.content.item.jupiter.PressureControllerItem;
import dev.galacticraft.mod.network.s2c.JupiterPressurePayload;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Server-side enforcement of the Jupiter atmospheric crush: controller charge, ascent state, damage,
 * HUD values sent to the client, and action-bar messages are all produced here.
 */
public final class JupiterPressure {
    /**
     * Weak keys let a player who is no longer referenced elsewhere be collected without an
     * explicit removal; the entry is also dropped whenever tick finds the player outside the rules
     * below.
     */
    private static final Map<class_3222, Exposure> EXPOSURE = new WeakHashMap<>();

    /** Ticks of continuous overpressure before damage starts: five seconds at 20 tick/s. */
    private static final int GRACE_TICKS = 100;
    /**
     * Custom-data flag set once a controller has been fully charged; an emergency ascent consumes it.
     */
    private static final String ASCENT_READY = "jupiter_ascent_ready";

    private JupiterPressure() {}

    private static final class Exposure {
        int unsafeTicks;
        int ascentTicks;
        /**
         * The controller rating captured when the ascent started; it protects for the whole ascent
         * even if that controller drains or is unequipped.
         */
        float ascentRating;
    }

    /** The highest-rated charged controller, if any, in an equipped accessory slot. */
    public static class_1799 controller(class_1263 accessories) {
        // The empty stack stands for "no controller". Ties keep the earlier slot, because the
        // rating comparison is strict.
        class_1799 best = class_1799.field_8037;
        for (int i = 0; i < accessories.method_5439(); i++) {
            class_1799 stack = accessories.method_5438(i);
            // Empty controllers provide no protection.
            if (stack.method_7909() instanceof PressureControllerItem item && item.getStoredEnergy(stack) > 0L
                    && (best.method_7960() || item.rating() > ((PressureControllerItem) best.method_7909()).rating()))
                best = stack;
        }
        return best;
    }

    public static void tick(class_3222 player) {
        if (!CelestialBodyTags.is(player.method_37908(), CelestialBodyTags.GAS_GIANT) || !player.method_5805()
                || player.method_7337() || player.method_7325()) {
            EXPOSURE.remove(player);
            return;
        }
        Exposure state = EXPOSURE.computeIfAbsent(player, p -> new Exposure());
        float pressure = JupiterEnvironment.pressure(player.method_23318());
        class_1263 accessories = player.galacticraft$getAccessories();
        // Every fully charged controller in an accessory slot becomes ready for an emergency ascent.
        for (int i = 0; i < accessories.method_5439(); i++) armAscent(accessories.method_5438(i));
        class_1799 stack = controller(accessories);
        PressureControllerItem item = stack.method_7909() instanceof PressureControllerItem ? (PressureControllerItem) stack.method_7909() : null;
        // A rating of 1 is the baseline with no charged controller.
        float rating = item == null ? 1f : item.rating();
        if (state.ascentTicks > 0)
            rating = Math.max(rating, state.ascentRating);

        // A diver whose hull has reached zero no longer acts as a cabin.
        float cabinRating = player.method_5854() instanceof CloudDiverEntity diver && diver.hull() > 0
                ? diver.pressureRating() : 1f;
        cabinRating = Math.max(cabinRating, PressureHabitats.ratingAt(player.method_37908(), player.method_24515()));
        rating = Math.max(rating, cabinRating);

        // The small tolerance keeps a pressure equal to the rating safe despite float rounding.
        boolean safe = pressure <= rating + 0.001F;
        if (safe) {
            state.unsafeTicks = 0;
        } else if (++state.unsafeTicks >= GRACE_TICKS && state.unsafeTicks % 20 == 0) {
            // Half a heart per second after the grace period, plus half a heart per three units of excess
            // pressure, capped at six hearts.
            player.method_5643(player.method_48923().method_48795(GCDamageTypes.PRESSURE),
                    Math.min(12f, 1f + ((pressure - rating) / 3f)));
        }
        // The ascent countdown is paused, not cancelled, while method_5765 is true.
        if (state.ascentTicks > 0 && !player.method_5765()) {
            state.ascentTicks--;
            // Hitting a ceiling while rising ends the ascent.
            if (player.field_5992 && !player.method_24828() && player.method_18798().field_1351 <= 0d) {
                state.ascentTicks = 0;
            } else {
                // Vertical speed is set to 0.8 every tick rather than added to, and horizontal
                // speed decays by a fifth per tick.
                player.method_18800(player.method_18798().field_1352 * 0.8, 0.8,
                        player.method_18798().field_1350 * 0.8);
                player.field_6037 = true;
                player.field_6017 = 0;
                // Reaching y 240 ends the ascent early; otherwise it runs out after 400 counted
                // ticks.
                if (player.method_23318() >= 240d) state.ascentTicks = 0;
            }
        }

        // Charge drain and HUD sync run once per second.
        if (player.field_6012 % 20 != 0) return;

        // The drain ignores the controller's own rating and continues during an ascent. For
        // example, pressure 10 costs 8 + 40 = 48 per second. It clamps at zero, after which
        // controller() skips this stack.
        if (item != null && pressure > cabinRating) {
            // The controller only drains while no cabin or habitat holds the pressure back.
            long drain = 8L + (long) Math.ceil(pressure * 4f);
            item.setStoredEnergy(stack, Math.max(0L, item.getStoredEnergy(stack) - drain));
            accessories.method_5431();
        }

        long energy = item == null ? 0L : item.getStoredEnergy(stack);
        // Capacity 1 avoids dividing by zero, so with no controller the HUD shows a fraction of 0.
        long capacity = item == null ? 1L : item.getEnergyCapacity(stack);
        NetworkManager.sendToPlayer(player, new JupiterPressurePayload(pressure, rating, (float) energy / capacity,
                state.unsafeTicks));

        if (!safe) {
            // Overpressure takes priority over the low-charge warning. The rating is truncated, so
            // 12.7 shows as 12.
            player.method_7353(class_2561.method_43469("message.galacticraft.jupiter.overpressure",
                    new Object[]{String.format(Locale.ROOT, "%.1f", pressure), (int) rating}), true);
        } else if (item != null && energy < capacity / 10L) {
            player.method_7353(class_2561.method_43471("message.galacticraft.jupiter.low_charge"), true);
        }
    }

    /**
     * Marks a fully charged controller as ready for an emergency ascent. This is idempotent and may be
     * called every tick.
     */
    public static void armAscent(class_1799 stack) {
        // The flag is set only at exactly full charge. Once set, it stays after the charge drops,
        // until an ascent consumes it. Checking the flag first means the component is rewritten
        // only once.
        if (stack.method_7909() instanceof PressureControllerItem item
                && item.getStoredEnergy(stack) == item.getEnergyCapacity(stack)
                && !stack.method_57825(class_9334.field_49628, class_9279.field_49302)
                    .method_57461().method_10577(ASCENT_READY))
            class_9279.method_57452(class_9334.field_49628, stack, tag -> tag.method_10556(ASCENT_READY, true));
    }

    /** Server-decided controller request: spend 4000 energy and push upward for up to twenty seconds. */
    public static void emergencyAscent(class_3222 player, class_1799 stack) {
        // Arming first lets a controller that has just been filled be used before the next tick
        // arms it.
        armAscent(stack);
        if (!CelestialBodyTags.is(player.method_37908(), CelestialBodyTags.GAS_GIANT) || player.method_5765()
                || !(stack.method_7909() instanceof PressureControllerItem item)
                || item.getStoredEnergy(stack) < 4_000L
                || !stack.method_57825(class_9334.field_49628, class_9279.field_49302)
                    .method_57461().method_10577(ASCENT_READY)) {
            player.method_7353(class_2561.method_43471("message.galacticraft.jupiter.ascent_unavailable"), true);
            return;
        }
        item.setStoredEnergy(stack, item.getStoredEnergy(stack) - 4_000L);
        // Clearing the flag means the controller must be recharged to full before another ascent.
        class_9279.method_57452(class_9334.field_49628, stack, tag -> tag.method_10556(ASCENT_READY, false));
        Exposure state = EXPOSURE.computeIfAbsent(player, p -> new Exposure());
        // 400 ticks is twenty seconds at 20 ticks per second.
        state.ascentTicks = 400;
        state.ascentRating = item.rating();
        player.method_7353(class_2561.method_43471("message.galacticraft.jupiter.ascent"), true);
    }
}
