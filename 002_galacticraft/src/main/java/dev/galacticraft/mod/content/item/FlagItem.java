/*
 * Flag item placed as a block, with white-stack variants that carry either a team owner record or
 * a design id. The item's name prefers the team, then the design, then the default. An unclaimed
 * team flag is claimed for a server player when they craft it. fromBanner and toBanner convert
 * between flags and banners by color, copying the pattern component.
 */
package dev.galacticraft.mod.content.item;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.mod.content.FlagDesigns;
import dev.galacticraft.mod.spacerace.TeamFlagOwner;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1746;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2185;
import net.minecraft.class_2215;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_9307;
import net.minecraft.class_9334;

public class FlagItem extends class_1747 {
    public FlagItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    /**
     * Takes its color from the placed block when that block is a colored banner type; any other
     * block gives white.
     */
    public class_1767 getColor() {
        if (this.method_7711() instanceof class_2185 banner) {
            return banner.method_9303();
        }
        return class_1767.field_7952;
    }

    /**
     * A fresh team flag, left unclaimed until a player crafts it.
     */
    public static class_1799 teamFlag() {
        // Team flags always use the white flag item; the owner record, not the color, marks them.
        class_1799 flag = new class_1799(GCItems.FLAGS.get(class_1767.field_7952));
        flag.method_57379(GCDataComponents.TEAM_FLAG, TeamFlagOwner.UNCLAIMED);
        return flag;
    }

    /**
     * Names the flag after its owning team once claimed and named; otherwise
     * uses the plain team flag name.
     */
    public static class_2561 teamFlagName(TeamFlagOwner team) {
        // A claimed team with a blank name still gets the plain name, so the "of" key is never
        // filled with an empty name.
        if (!team.isClaimed() || team.name().isBlank()) {
            return class_2561.method_43471("item.galacticraft.team_flag");
        }
        return class_2561.method_43469("item.galacticraft.team_flag.of", team.name());
    }

    /**
     * A white flag with one of the {@link FlagDesigns}.
     */
    public static class_1799 withDesign(class_2960 design) {
        class_1799 flag = new class_1799(GCItems.FLAGS.get(class_1767.field_7952));
        flag.method_57379(GCDataComponents.FLAG_DESIGN, design);
        return flag;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Team flags are named after their owner record
        TeamFlagOwner team = stack.method_57824(GCDataComponents.TEAM_FLAG);
        if (team != null) {
            // A team record takes priority over a design; a stack holding both shows the team
            // name.
            return teamFlagName(team);
        }
        class_2960 design = stack.method_57824(GCDataComponents.FLAG_DESIGN);
        if (design != null) {
            return class_2561.method_43471(FlagDesigns.translationKey(design));
        }
        return super.method_7864(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        TeamFlagOwner team = stack.method_57824(GCDataComponents.TEAM_FLAG);
        // Only unclaimed team flags get the gray hint; claimed flags and plain flags add nothing
        // here.
        if (team != null && !team.isClaimed()) {
            tooltip.add(class_2561.method_43471("tooltip.galacticraft.team_flag.unclaimed")
                    .method_27692(class_124.field_1080));
        }
        // Appends the pattern lines through the banner item's shared helper, so flags list layers
        // the way banners do.
        class_1746.method_7705(stack, tooltip);
    }

    @Override
    public void method_54465(class_1799 stack, class_1937 level, class_1657 player) {
        super.method_54465(stack, level, player);
        // Crafting an unclaimed flag claims it for the crafting player
        TeamFlagOwner team = stack.method_57824(GCDataComponents.TEAM_FLAG);
        // Claims only when the flag is still unclaimed and the crafter is a server player; already
        // claimed flags keep their owner.
        if (team != null && !team.isClaimed() && player instanceof class_3222 serverPlayer) {
            stack.method_57379(GCDataComponents.TEAM_FLAG, TeamFlagOwner.of(serverPlayer));
        }
    }

    /**
     * Uses the color of the banner item
     */
    public static class_1799 fromBanner(class_1799 stack) {
        class_1767 color = class_1767.field_7952;
        if (stack.method_7909() instanceof class_1746 banner) {
            color = banner.method_7706();
        }
        class_1799 flag = new class_1799(GCItems.FLAGS.get(color));
        // Copies the patterns, using the default value when the banner has none, and copies the
        // second component as it is, even when it is absent.
        flag.method_57379(class_9334.field_49619, stack.method_57825(class_9334.field_49619, class_9307.field_49404));
        flag.method_57379(class_9334.field_49631, stack.method_57824(class_9334.field_49631));
        return flag;
    }

    /**
     * Any stack that is not a flag becomes a white banner. Only the pattern component is carried
     * over, so the second component copied in fromBanner does not come back.
     */
    public static class_1799 toBanner(class_1799 stack) {
        class_1767 color = class_1767.field_7952;
        if (stack.method_7909() instanceof FlagItem flag) {
            color = flag.getColor();
        }
        class_1799 banner = new class_1799(class_2215.method_9398(color));
        banner.method_57379(class_9334.field_49619, stack.method_57825(class_9334.field_49619, class_9307.field_49404));
        return banner;
    }
}
