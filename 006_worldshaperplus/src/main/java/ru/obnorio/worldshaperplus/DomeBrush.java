/*
 * Defines a three-parameter dome brush whose placement offset and block positions both come from
 * the clamped params. getOffset shifts the dome centre relative to the clicked face according to
 * the placement option. addToGlobalPositions then adds the cached dome offsets around that centre,
 * and extent supplies the reach used by both the attached and inserted cases.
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
 * The half-ellipsoid dome brush: params {@code radius_x}, {@code radius_z} (horizontal
 * semi-radii) and {@code height_up} (signed: {@code +} grows up, {@code -} grows down).
 */
public class DomeBrush extends PlusBrush {

    public DomeBrush() {
        super(3);
    }

    @Override
    public int maxParam(int i) {
        return Limits.DOME_MAX;
    }

    @Override
    public int minParam(int i) {
        return i == 2 ? -Limits.DOME_MAX : 0; // height_up may be negative (dome downward)
    }

    @Override
    public Component paramLabel(int i) {
        return Component.translatable("worldshaper_plus." + (i == 0 ? "radius_x" : i == 1 ? "radius_z" : "height_up"));
    }

    /** How far the dome reaches from its centre in the given direction. */
    private int extent(Direction face) {
        return switch (face.getAxis()) {
            case X -> param(0);
            case Z -> param(1);
            case Y -> {
                int height = param(2); // signed
                // A dome only reaches along the direction its height points: height 5 gives 5 for
                // UP and 0 for DOWN, and height -5 gives the reverse.
                yield face == Direction.UP ? Math.max(height, 0) : Math.max(-height, 0);
            }
        };
    }

    @Override
    public BlockPos getOffset(Vec3 target, Direction facing, PlacementOptions options) {
        if (options == PlacementOptions.Merged) return BlockPos.ZERO;
        // For example, with height 5 and facing UP, the reach toward DOWN is 0, so the centre sits
        // one block out and the dome rises from there.
        if (options == PlacementOptions.Attached) // extend out of the face
            return BlockPos.ZERO.relative(facing, extent(facing.getOpposite()) + 1);
        // Inserted: carve into the surface behind the clicked face
        return BlockPos.ZERO.relative(facing.getOpposite(), extent(facing));
    }

    @Override
    public Collection<BlockPos> addToGlobalPositions(LevelAccessor world, BlockPos center, Direction facing,
            Collection<BlockPos> positions, TerrainTools tool) {
        // Reading through param keeps every cache key within the dome limits.
        for (BlockPos p : BrushCache.dome(param(0), param(1), param(2)))
            positions.add(center.offset(p));
        return positions;
    }
}
