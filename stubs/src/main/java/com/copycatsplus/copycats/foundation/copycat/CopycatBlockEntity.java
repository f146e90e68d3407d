// Stand-in for Copycats' copycat block entity: the material a copycat shows, saved with its data.
package com.copycatsplus.copycats.foundation.copycat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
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

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Only the block's id is saved and its default state reloaded, so properties such as
        // facing are lost; Copycats saves the full block state.
        tag.putString("Material", BuiltInRegistries.BLOCK.getKey(material.getBlock()).toString());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        material = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(tag.getString("Material"))).defaultBlockState();
    }
}
