// Stand-in for Create's CTModel: a connected-texture block model, its quads given per face.
package com.simibubi.create.foundation.block.connected;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class CTModel {

    private final List<BakedQuad> quads;

    public CTModel(List<BakedQuad> quads) {
        this.quads = quads;
    }

    public ModelData.Builder gatherModelData(ModelData.Builder builder, BlockAndTintGetter level, BlockPos pos,
            BlockState state, ModelData blockEntityData) {
        // The builder is returned unchanged, where Create's CTModel adds connected-texture data
        // for the position.
        return builder;
    }

    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data,
            RenderType renderType) {
        return quads.stream().filter(quad -> quad.getDirection() == side).toList();
    }
}
