package dev.galacticraft.mod.content.block.jupiter.encounter;

import com.mojang.serialization.MapCodec;

import dev.galacticraft.mod.content.GCBlockEntityTypes;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A relay block linked to a stormheart pedestal. While energized it arcs lightning at nearby players;
 * using it repeatedly works its breaker until the relay is disabled.
 */
public class StormRelayBlock extends BaseEntityBlock {
    public static final MapCodec<StormRelayBlock> CODEC = simpleCodec(StormRelayBlock::new);
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<Mode> MODE = EnumProperty.create("mode", Mode.class);

    public StormRelayBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Relays start idle and facing north; only a link sets another mode.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(MODE, Mode.IDLE));
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, MODE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces the placing player: the opposite of the direction they look along horizontally.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected @NotNull RenderShape getRenderShape(BlockState state) {
        // The relay is not drawn from a block model; the block entity renderer draws it.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new StormRelayBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no client ticker, so zaps, sparks and breaker decay run only on the server.
        return level.isClientSide ? null : createTickerHelper(type, GCBlockEntityTypes.STORM_RELAY,
                (tickLevel, pos, tickState, blockEntity) -> StormRelayBlockEntity.serverTick(tickLevel, pos, tickState, blockEntity));
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Idle and disabled relays pass, so the use goes on to other handling.
        if (state.getValue(MODE) != Mode.ENERGIZED) return InteractionResult.PASS;
        // Only the server counts a breaker use; the client still returns success so the hand
        // swings.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof StormRelayBlockEntity relay) relay.workBreaker(player);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /** The relay's state, set when it is linked. */
    public enum Mode implements StringRepresentable {
        IDLE,
        ENERGIZED,
        DISABLED;

        @Override
        public @NotNull String getSerializedName() {
            // Locale.ROOT keeps the state values "idle", "energized" and "disabled" in any default
            // locale.
            return this.name().toLowerCase(Locale.ROOT);
        }
    }
}
