package dev.galacticraft.mod.content.block.decoration;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.mod.content.block.entity.FlagBlockEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2185;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_4970;

/**
 * A flag of one dye colour, which its flag item places; like a banner, it carries its colour. It
 * stands as sections above its base block: placing it fills them, and breaking one breaks the flag.
 */
public class FlagBlock extends class_2185 implements class_2343 {
    public static final class_2754<Section> SECTION = class_2754.method_11850("section", Section.class);
    public static final MapCodec<FlagBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_1767.field_41600.fieldOf("color").forGetter(FlagBlock::method_9303), method_54096()).apply(instance, FlagBlock::new));

    public FlagBlock(class_1767 color, class_4970.class_2251 properties) {
        super(color, properties);
        this.method_9590(this.field_10647.method_11664().method_11657(SECTION, Section.BOTTOM));
    }

    @Override
    protected MapCodec<? extends FlagBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SECTION);
    }

    /** The base block of the flag that the section at pos belongs to. */
    public static class_2338 getBaseBlockPos(class_2680 state, class_2338 pos) {
        return pos.method_10087(state.method_11654(SECTION).ordinal());
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FlagBlockEntity(pos, state);
    }

    /** getStateForPlacement: the flag is placed only where every section above the base can go. */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        for (Section section : Section.values()) {
            if (section != Section.BOTTOM && !context.method_8045().method_8320(pos.method_10086(section.ordinal())).method_26166(context)) return null;
        }
        return super.method_9605(context);
    }

    /** setPlacedBy: the base keeps the team of a team flag; the sections above it are set. */
    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        if (level.method_8321(pos) instanceof FlagBlockEntity flag) flag.setTeam(stack.method_57824(GCDataComponents.TEAM_FLAG));
        for (Section section : Section.values()) {
            if (section != Section.BOTTOM) level.method_8652(pos.method_10086(section.ordinal()), state.method_11657(SECTION, section), 3);
        }
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a different block breaks the rest of the flag; each section breaks the others left.
        if (!state.method_27852(newState.method_26204())) {
            class_2338 base = getBaseBlockPos(state, pos);
            for (Section section : Section.values()) {
                class_2338 at = base.method_10086(section.ordinal());
                if (level.method_8320(at).method_27852(this)) level.method_8651(at, true, null);
            }
        }
        super.method_9536(state, level, pos, newState, moved);
    }

    /** The sections from the base block up. */
    public enum Section implements class_3542 {
        BOTTOM, MIDDLE, TOP;

        @Override
        public String method_15434() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
