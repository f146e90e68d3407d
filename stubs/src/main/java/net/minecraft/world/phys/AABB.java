// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;

/**
 * Corners are kept as given, where the game's AABB swaps each min and max into order.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

    public double min(Direction.Axis axis) {
        return axis.choose(minX, minY, minZ);
    }

    public double max(Direction.Axis axis) {
        return axis.choose(maxX, maxY, maxZ);
    }
}
