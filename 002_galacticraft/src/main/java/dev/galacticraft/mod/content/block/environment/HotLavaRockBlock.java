/*
 * State age climbs by one per random tick, and the tick at age 2 swaps in the result of cooled. A
 * fresh rock therefore lasts three random ticks. Living entities stepping on it take 2.0 damage.
 * Display ticks add a rising particle one time in ten while air is above.
 */
package dev.galacticraft.mod.content.block.environment;

import com.mojang.serialization.MapCodec;

import dev.galacticraft.mod.content.GCBlocks;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Hot lava rock that hurts living entities standing on it. Each random tick it
 * ages; once its {@link #AGE} has reached 2 it cools into fresh volcanic rock or,
 * one time in twelve, into volcanic glass.
 */
public class HotLavaRockBlock extends class_2248 {
    public static final MapCodec<HotLavaRockBlock> CODEC = method_54094(HotLavaRockBlock::new);
    public static final class_2758 AGE = class_2741.field_12556;
    private static final int GLASS_ONE_IN = 12;

    public HotLavaRockBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state starts at age 0, so a newly placed rock always goes through the full
        // aging sequence.
        this.method_9590(this.field_10647.method_11664().method_11657(AGE, 0));
    }

    @Override
    protected MapCodec<? extends HotLavaRockBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int age = state.method_11654(AGE);
        if (age < 2) {
            // Flag 2 sends the change to clients without neighbour updates, so aging steps do not
            // disturb adjacent blocks. The final swap below uses the standard update instead.
            level.method_8652(pos, state.method_11657(AGE, age + 1), 2);
        } else {
            // Ages above 2 also land here, so any such state cools on its next random tick.
            level.method_8501(pos, cooled(random));
        }
    }

    /**
     * This method is public, so other code can pick a cooled state with the same odds. The roll is
     * 0 in 1 of 12 cases, about 8.3%, which gives glass; the other 11 give fresh volcanic rock.
     */
    public static class_2680 cooled(class_5819 random) {
        return random.method_43048(GLASS_ONE_IN) == 0
                ? GCBlocks.VOLCANIC_GLASS.method_9564()
                : GCBlocks.FRESH_VOLCANIC_ROCK.method_9564();
    }

    @Override
    public void method_9591(class_1937 level, class_2338 pos, class_2680 state, class_1297 entity) {
        // Unlike the fumarole, there is no cover check. Damage applies whenever a living entity
        // steps on it without method_21749 returning true.
        if (!entity.method_21749() && entity instanceof class_1309) {
            entity.method_5643(level.method_48963().method_48820(), 2.0F);
        }
        super.method_9591(level, pos, state, entity);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (random.method_43048(10) == 0 && level.method_8320(pos.method_10084()).method_26215()) {
            level.method_8406(class_2398.field_11251,
                    pos.method_10263() + random.method_43058(), pos.method_10264() + 1.0D, pos.method_10260() + random.method_43058(),
                    0.0D, 0.02D, 0.0D);
        }
    }
}
