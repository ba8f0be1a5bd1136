/*
 * Builds an operator-only /volcano command whose subcommands report on, and force the phase of,
 * the volcano nearest the command source on Venus. Each handler first calls requireVenus, then
 * looks up a site near the source position: locate searches 6000 blocks, status 768, and force
 * leaves the search to VenusVolcanoManager. Handlers return 1 on success and 0 after sending an
 * error, so the command result tells whether a volcano was acted on.
 */
package dev.galacticraft.mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import dev.galacticraft.mod.world.dimension.volcano.VenusVolcanoManager;
import dev.galacticraft.mod.world.dimension.volcano.VenusVolcanoState;
import dev.galacticraft.mod.world.dimension.volcano.VolcanoEruption;
import dev.galacticraft.mod.world.dimension.volcano.VolcanoPhase;
import dev.galacticraft.mod.world.gen.volcano.VolcanoField;
import dev.galacticraft.mod.world.gen.volcano.VolcanoSite;

import java.util.Locale;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * {@code /volcano}: find, inspect and steer Venus's eruptions. The volcano
 * manager owns the truth; this only reports it and pokes it.
 */
public final class VolcanoCommand {
    private VolcanoCommand() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Permission level 2 guards the whole tree. The four phase literals all route to force
        // with a fixed VolcanoPhase, so a new phase needs only one more literal here.
        dispatcher.register(class_2170.method_9247("volcano")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("locate").executes(VolcanoCommand::locate))
                .then(class_2170.method_9247("status").executes(VolcanoCommand::status))
                .then(class_2170.method_9247("unrest").executes(ctx -> force(ctx, VolcanoPhase.UNREST)))
                .then(class_2170.method_9247("erupt").executes(ctx -> force(ctx, VolcanoPhase.ERUPTING)))
                .then(class_2170.method_9247("wane").executes(ctx -> force(ctx, VolcanoPhase.WANING)))
                .then(class_2170.method_9247("calm").executes(ctx -> force(ctx, VolcanoPhase.DORMANT))));
    }

    /**
     * Sends the error itself before returning null, so each caller only has to return 0 on null
     * without reporting again.
     */
    private static class_3218 requireVenus(CommandContext<class_2168> ctx) {
        class_3218 level = ctx.getSource().method_9225();
        if (!VenusVolcanoManager.isVenus(level)) {
            ctx.getSource().method_9213(class_2561.method_43470("Volcanoes only erupt on Venus."));
            return null;
        }
        return level;
    }

    private static int locate(CommandContext<class_2168> ctx) {
        class_3218 level = requireVenus(ctx);
        if (level == null) return 0;
        class_243 at = ctx.getSource().method_9222();
        VolcanoSite site = VenusVolcanoManager.nearest(VolcanoField.forLevel(level), at, 6000.0);
        if (site == null) {
            ctx.getSource().method_9213(class_2561.method_43470("No volcano within 6000 blocks."));
            return 0;
        }
        // Horizontal distance only, over x and z from the site centre with height ignored: a
        // centre 300 blocks east and 400 north reads as 500 blocks away. The width shown is twice
        // the radius, truncated to an int.
        double d = Math.hypot(site.cx - at.field_1352, site.cz - at.field_1350);
        ctx.getSource().method_9226(() -> class_2561.method_43470(String.format(
                "Nearest volcano: %s at %d %d %d (%d blocks away, %d wide).",
                site.kind.name().toLowerCase(Locale.ROOT), site.ventPos().method_10263(), site.ventPos().method_10264(),
                site.ventPos().method_10260(), (int) d, (int) (site.radius * 2.0))), false);
        return 1;
    }

    private static int status(CommandContext<class_2168> ctx) {
        class_3218 level = requireVenus(ctx);
        if (level == null) return 0;
        class_243 at = ctx.getSource().method_9222();
        // The 768-block radius is far smaller than locate's, so a volcano that locate reports may
        // still give the "not close enough" error here.
        VolcanoSite site = VenusVolcanoManager.nearest(VolcanoField.forLevel(level), at, 768.0);
        if (site == null) {
            ctx.getSource().method_9213(class_2561.method_43470("No volcano is close enough to be active."));
            return 0;
        }
        VolcanoEruption eruption = VenusVolcanoState.get(level).get(site.id);
        // A site in range may have no eruption record in the saved state yet; that is reported as
        // success with a note, not as an error.
        if (eruption == null) {
            ctx.getSource().method_9226(() -> class_2561.method_43470(site + ": not simulated yet."), false);
            return 1;
        }
        // ticksLeft is divided by 20 to show seconds at 20 ticks per second, with integer division
        // truncating: 59 ticks reads as 2s.
        ctx.getSource().method_9226(() -> class_2561.method_43470(String.format(
                "%s: %s, intensity %.2f, next change in %ds, %d lava blocks still cooling.",
                site, eruption.phase(), eruption.intensity(), eruption.ticksLeft() / 20, eruption.pendingLava())), false);
        return 1;
    }

    private static int force(CommandContext<class_2168> ctx, VolcanoPhase phase) {
        class_3218 level = requireVenus(ctx);
        if (level == null) return 0;
        VolcanoSite site = VenusVolcanoManager.force(level, ctx.getSource().method_9222(), phase);
        if (site == null) {
            ctx.getSource().method_9213(class_2561.method_43470("No volcano within 768 blocks."));
            return 0;
        }
        // Passing true broadcasts the forced change to other operators, unlike the read-only
        // reports above, which pass false.
        ctx.getSource().method_9226(() -> class_2561.method_43470(site + " is now " + phase.name().toLowerCase(Locale.ROOT) + "."), true);
        return 1;
    }
}
