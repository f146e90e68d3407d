// Stand-in for Minecraft's Shapes: boxes, the full block, and the subtraction of one shape from another.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

/**
 * join ignores op and always takes second from first, leaving separate boxes, where the game
 * performs whichever BooleanOp it gets.
 */
public final class Shapes {

    private Shapes() {}

    /**
     * Bounds go unchecked, where the game's box throws when a min exceeds its max.
     */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return create(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    public static VoxelShape block() {
        return box(0, 0, 0, 1, 1, 1);
    }

    public static VoxelShape create(List<AABB> boxes) {
        return new VoxelShape(boxes);
    }

    /** {@code first} less {@code second} ({@link BooleanOp#ONLY_FIRST}), split into boxes. */
    public static VoxelShape join(VoxelShape first, VoxelShape second, BooleanOp op) {
        List<AABB> left = first.toAabbs();
        for (AABB cut : second.toAabbs()) {
            List<AABB> next = new ArrayList<>();
            for (AABB box : left) {
                subtract(box, cut, next);
            }
            left = next;
        }
        return new VoxelShape(left);
    }

    private static void subtract(AABB box, AABB cut, List<AABB> out) {
        if (cut.minX() >= box.maxX() || cut.maxX() <= box.minX() || cut.minY() >= box.maxY()
                || cut.maxY() <= box.minY() || cut.minZ() >= box.maxZ() || cut.maxZ() <= box.minZ()) {
            out.add(box);
            return;
        }
        double x0 = Math.max(box.minX(), cut.minX());
        double x1 = Math.min(box.maxX(), cut.maxX());
        double y0 = Math.max(box.minY(), cut.minY());
        double y1 = Math.min(box.maxY(), cut.maxY());
        add(out, box.minX(), box.minY(), box.minZ(), x0, box.maxY(), box.maxZ());
        add(out, x1, box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ());
        add(out, x0, box.minY(), box.minZ(), x1, y0, box.maxZ());
        add(out, x0, y1, box.minZ(), x1, box.maxY(), box.maxZ());
        add(out, x0, y0, box.minZ(), x1, y1, Math.max(box.minZ(), cut.minZ()));
        add(out, x0, y0, Math.min(box.maxZ(), cut.maxZ()), x1, y1, box.maxZ());
    }

    private static void add(List<AABB> out, double minX, double minY, double minZ, double maxX, double maxY,
            double maxZ) {
        if (minX < maxX && minY < maxY && minZ < maxZ) {
            out.add(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
        }
    }
}
