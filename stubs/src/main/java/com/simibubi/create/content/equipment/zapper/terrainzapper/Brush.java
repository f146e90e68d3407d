// Stand-in for Create's Worldshaper Brush: a shape whose parameters are kept within their bounds, placed
// around the target.
package com.simibubi.create.content.equipment.zapper.terrainzapper;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public abstract class Brush {

    private final int[] params;

    public Brush(int amtParams) {
        params = new int[amtParams];
    }

    public int amtParams() {
        return params.length;
    }

    public void set(int index, int value) {
        params[index] = Math.max(getMin(index), Math.min(getMax(index), value));
    }

    public int get(int index) {
        return params[index];
    }

    public int getMax(int index) {
        return Integer.MAX_VALUE;
    }

    public int getMin(int index) {
        return 0;
    }

    public Component getParamLabel(int index) {
        return Component.translatable("create.generic." + List.of("width", "height", "length").get(index));
    }

    /**
     * The cuboid, sphere and cylinder brushes here keep this, so placement never shifts them,
     * unlike in Create, where Attached and Inserted move the shape off the clicked face.
     */
    public BlockPos getOffset(Vec3 ray, Direction face, PlacementOptions option) {
        return BlockPos.ZERO;
    }

    public List<BlockPos> getIncludedPositions() {
        return List.of();
    }

    public Collection<BlockPos> addToGlobalPositions(LevelAccessor world, BlockPos targetPos, Direction targetFace,
            Collection<BlockPos> addTo, TerrainTools usedTool) {
        for (BlockPos pos : getIncludedPositions()) {
            addTo.add(targetPos.offset(pos));
        }
        return addTo;
    }
}
