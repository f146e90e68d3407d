// Stand-in for Create's DynamicBrush: the blocks like the target within the radius; the surface brush keeps
// only those open to the sky.
package com.simibubi.create.content.equipment.zapper.terrainzapper;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;

public class DynamicBrush extends Brush {

    private final boolean surface;

    public DynamicBrush(boolean surface) {
        super(1);
        this.surface = surface;
    }

    @Override
    public int getMax(int index) {
        return 5;
    }

    @Override
    public Collection<BlockPos> addToGlobalPositions(LevelAccessor world, BlockPos targetPos, Direction targetFace,
            Collection<BlockPos> addTo, TerrainTools usedTool) {
        int r = get(0);
        for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
                for (int z = -r; z <= r; z++) {
                    BlockPos pos = targetPos.offset(x, y, z);
                    // Matching blocks count anywhere in the sphere, touching the target or not,
                    // where Create's dynamic brushes spread outward through connected blocks.
                    if (x * x + y * y + z * z <= r * r
                            && world.getBlockState(pos).is(world.getBlockState(targetPos).getBlock())
                            && (!surface || world.getBlockState(pos.above(1)).isAir()))
                        addTo.add(pos);
                }
        return addTo;
    }
}
