// Stand-in for Create's TerrainTools: what the Worldshaper does at each position of the shape.
package com.simibubi.create.content.equipment.zapper.terrainzapper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum TerrainTools {
    Fill, Clear;

    public void run(Level level, BlockPos pos, BlockState paintedState) {
        if (this == Clear) {
            level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        } else if (level.getBlockState(pos).isAir()) {
            level.setBlockAndUpdate(pos, paintedState);
        }
    }
}
