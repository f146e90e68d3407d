/*
 * Defines the ellipsoid brush, with three independently clamped radii that feed both the placement
 * offset and the cached ellipsoid positions. getOffset picks the radius along the facing axis to
 * push the shape out of, or into, the clicked surface.
 */
package ru.obnorio.worldshaperplus;

import com.simibubi.create.content.equipment.zapper.terrainzapper.PlacementOptions;
import com.simibubi.create.content.equipment.zapper.terrainzapper.TerrainTools;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * The ellipsoid brush: separate X (width), Y (height) and Z (depth) radii.
 */
public class EllipsoidBrush extends PlusBrush {

    public EllipsoidBrush() {
        super(3);
    }

    @Override
    public int maxParam(int i) {
        return Limits.ELLIPSOID_MAX; // all three radii
    }

    @Override
    public int minParam(int i) {
        return 0;
    }

    @Override
    public Component paramLabel(int i) {
        return Component.translatable("worldshaper_plus." + (i == 0 ? "radius_x" : i == 1 ? "radius_z" : "radius_y"));
    }

    @Override
    public BlockPos getOffset(Vec3 target, Direction facing, PlacementOptions options) {
        if (options == PlacementOptions.Merged)
            return BlockPos.ZERO;
        boolean attached = options == PlacementOptions.Attached;
        // choose takes its values in X, Y, Z order, so facing along Y uses radius_y (param 2) and
        // facing along Z uses radius_z (param 1).
        int offset = facing.getAxis().choose(param(0), param(2), param(1)); // depth is Z, height is Y
        // With radius_y 4 and facing UP, attached moves the centre 5 up so the shape clears the
        // origin cell, and inserted moves it 4 down so its far edge reaches back to the origin.
        offset += 1 + (attached ? 0 : -1); // attached: one block past the radius; inserted: the radius
        return BlockPos.ZERO.relative(facing, offset * (attached ? 1 : -1));
    }

    @Override
    public Collection<BlockPos> addToGlobalPositions(LevelAccessor world, BlockPos center, Direction facing,
            Collection<BlockPos> positions, TerrainTools tool) {
        for (BlockPos p : BrushCache.ellipsoid(param(0), param(1), param(2)))
            positions.add(center.offset(p));
        return positions;
    }
}
