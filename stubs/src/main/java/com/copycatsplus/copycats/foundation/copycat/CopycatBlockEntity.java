// Stand-in for Copycats' copycat block entity: the material a copycat shows.
package com.copycatsplus.copycats.foundation.copycat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CopycatBlockEntity extends BlockEntity {

    private BlockState material = Blocks.AIR.defaultBlockState();

    public CopycatBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public BlockState getMaterial() {
        return material;
    }

    public void setMaterial(BlockState material) {
        this.material = material;
    }
}
