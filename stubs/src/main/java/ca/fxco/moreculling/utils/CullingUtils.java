// Stand-in for MoreCulling's CullingUtils: whether a block's face is drawn against its neighbour.
package ca.fxco.moreculling.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public final class CullingUtils {

    private CullingUtils() {}

    public static boolean shouldDrawSideCulling(BlockState state, BlockGetter level, BlockPos pos, Direction side,
            BlockPos neighborPos) {
        return !state.skipRendering(level.getBlockState(neighborPos), side);
    }
}
