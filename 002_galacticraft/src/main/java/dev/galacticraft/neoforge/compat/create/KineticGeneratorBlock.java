package dev.galacticraft.neoforge.compat.create;

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The kinetic generator: an axial shaft block that transmits Create rotation on its axis and
 * generates Forge Energy from it.
 */
public class KineticGeneratorBlock extends RotatedPillarKineticBlock implements IBE<KineticGeneratorBlockEntity> {
    public KineticGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // The rotation axis is the pillar's placement axis.
        return state.getValue(AXIS);
    }

    @Override
    public boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face) {
        // Shafts connect only on the two faces along the axis. The block entity withholds energy
        // on exactly those faces, so both checks must stay in step.
        return face.getAxis() == state.getValue(AXIS);
    }

    @Override
    public Class<KineticGeneratorBlockEntity> getBlockEntityClass() {
        return KineticGeneratorBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends KineticGeneratorBlockEntity> getBlockEntityType() {
        // This returns the registered type, so IBE builds the same entity that the capability
        // registration targets.
        return CreateCompat.KINETIC_GENERATOR_ENTITY.get();
    }
}
