// Stand-in for Copycats' ICopycatBlock: a block that shows the material its block entity holds.
package com.copycatsplus.copycats.foundation.copycat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;

public interface ICopycatBlock {

    static BlockState getMaterial(BlockGetter level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof CopycatBlockEntity copycat ? copycat.getMaterial()
                : Blocks.AIR.defaultBlockState();
    }

    /**
     * Whether the copycat at {@code pos} hides the face of its neighbour on side {@code dir}: its material hides
     * the neighbour's faces and the copycat covers the whole face between them.
     */
    static boolean hidesNeighborFace(BlockGetter level, BlockPos pos, BlockState state, BlockState neighborState,
            Direction dir) {
        BlockState material = getMaterial(level, pos);
        return !material.isAir() && neighborState.skipRendering(material, dir.getOpposite())
                && Shapes.join(Shapes.block(), state.getFaceOcclusionShape(level, pos, dir), BooleanOp.ONLY_FIRST)
                        .isEmpty();
    }
}
