// Stand-in for Minecraft's BlockState: a block with the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A property exists only after setValue: hasProperty is false and getValue null for others, where
 * the game knows each block's properties and throws on unknown ones.
 */
public class BlockState {

    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block) {
        this(block, Map.of());
    }

    private BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block block) {
        return this.block == block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        return (T) values.get(property);
    }

    /**
     * Each call makes a new state, and states lack equals, so matching values don't make equal
     * states as in the game.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean skipRendering(BlockState adjacent, Direction side) {
        return block.skipRendering(this, adjacent, side);
    }

    /** The part of the block's occlusion shape that lies on face {@code side}, through the whole block. */
    public VoxelShape getFaceOcclusionShape(BlockGetter level, BlockPos pos, Direction side) {
        Direction.Axis axis = side.getAxis();
        double plane = side.getAxisDirection() == Direction.AxisDirection.POSITIVE ? 1 : 0;
        List<AABB> face = new ArrayList<>();
        for (AABB box : block.getOcclusionShape(this, level, pos).toAabbs()) {
            if (box.min(axis) <= plane && box.max(axis) >= plane) {
                face.add(new AABB(axis == Direction.Axis.X ? 0 : box.minX(), axis == Direction.Axis.Y ? 0 : box.minY(),
                        axis == Direction.Axis.Z ? 0 : box.minZ(), axis == Direction.Axis.X ? 1 : box.maxX(),
                        axis == Direction.Axis.Y ? 1 : box.maxY(), axis == Direction.Axis.Z ? 1 : box.maxZ()));
            }
        }
        return Shapes.create(face);
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
