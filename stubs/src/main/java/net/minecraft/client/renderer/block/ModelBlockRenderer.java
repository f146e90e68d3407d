// Stand-in for the game's block renderer: meshes a block's model face by face, asking MoreCulling's side check
// whether each face is drawn, and the model for the face's quads with the model data it gathered.
package net.minecraft.client.renderer.block;

import ca.fxco.moreculling.utils.CullingUtils;
import com.simibubi.create.foundation.block.connected.CTModel;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public final class ModelBlockRenderer {

    private ModelBlockRenderer() {}

    /** The quads drawn for each face of the block at {@code pos}; a culled face is left out. */
    public static Map<Direction, List<BakedQuad>> tesselate(BlockAndTintGetter level, BlockPos pos, CTModel model) {
        BlockState state = level.getBlockState(pos);
        ModelData data = model.gatherModelData(ModelData.builder(), level, pos, state, ModelData.EMPTY).build();
        Map<Direction, List<BakedQuad>> faces = new EnumMap<>(Direction.class);
        for (Direction side : Direction.values()) {
            if (CullingUtils.shouldDrawSideCulling(state, level, pos, side, pos.relative(side))) {
                faces.put(side, model.getQuads(state, side, null, data, ItemBlockRenderTypes.getChunkRenderType(state)));
            }
        }
        return faces;
    }
}
