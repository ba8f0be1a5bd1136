/*
 * Defines a horizontally facing block with a MODE property, backed by a StormRelayBlockEntity that
 * does the work. When placed, the block faces the player and starts IDLE. Only the entity changes
 * MODE afterwards. On the server a ticker calls StormRelayBlockEntity.serverTick every tick. Using
 * the block while ENERGIZED passes the player to the entity's workBreaker on the server. In any
 * other mode the use is passed on untouched.
 */
package dev.galacticraft.mod.content.block.jupiter.encounter;

import com.mojang.serialization.MapCodec;

import dev.galacticraft.mod.content.GCBlockEntityTypes;

import java.util.Locale;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A relay block linked to a stormheart pedestal. While energized it arcs lightning at nearby players;
 * using it repeatedly works its breaker until the relay is disabled.
 */
public class StormRelayBlock extends class_2237 {
    public static final MapCodec<StormRelayBlock> CODEC = method_54094(StormRelayBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<Mode> MODE = class_2754.method_11850("mode", Mode.class);

    public StormRelayBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state faces north and is IDLE; placement replaces the facing, and the mode
        // stays IDLE until the entity's link call sets another.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(MODE, Mode.IDLE));
    }

    @Override
    protected @NotNull MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, MODE);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The opposite of the player's horizontal facing makes the front point back at the placer;
        // a player looking east places a relay that faces west.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected @NotNull class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StormRelayBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Clients get no ticker at all. method_31618 also yields null when the requested type is
        // not STORM_RELAY, so only this block's own entity is ticked.
        return level.field_9236 ? null : method_31618(type, GCBlockEntityTypes.STORM_RELAY,
                (tickLevel, pos, tickState, blockEntity) -> StormRelayBlockEntity.serverTick(tickLevel, pos, tickState, blockEntity));
    }

    @Override
    protected @NotNull class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // In IDLE or DISABLED the use passes, so other interaction handling can still run and the
        // breaker cannot be worked.
        if (state.method_11654(MODE) != Mode.ENERGIZED) return class_1269.field_5811;
        // Only the server changes breaker progress; the client does nothing here but still reports
        // success, so both sides treat the use as handled.
        if (!level.field_9236 && level.method_8321(pos) instanceof StormRelayBlockEntity relay) relay.workBreaker(player);
        return class_1269.method_29236(level.field_9236);
    }

    /** The relay's state, set when it is linked. */
    public enum Mode implements class_3542 {
        IDLE,
        ENERGIZED,
        DISABLED;

        @Override
        public @NotNull String method_15434() {
            // The serialized values are the lowercase constant names, for example ENERGIZED
            // becomes "energized" in the block state.
            return this.name().toLowerCase(Locale.ROOT);
        }
    }
}
