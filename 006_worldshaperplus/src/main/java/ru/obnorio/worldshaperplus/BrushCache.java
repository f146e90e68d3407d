/*
 * Builds and memoizes the block offsets that make up sphere, ellipsoid, dome and cylinder brushes
 * around a centre at the origin. Each public method packs its arguments into a long key and fills
 * a ConcurrentHashMap through computeIfAbsent, so each size is built at most once and the same
 * unmodifiable list goes to every caller. The sphere reuses the ellipsoid path, while the dome and
 * the cylinder have their own builders.
 */
package ru.obnorio.worldshaperplus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

/**
 * Immutable, lazily built position lists for analytic brush shapes, centred at the origin.
 * Built without any world reads, so they are identical on client and server.
 */
public final class BrushCache {

    private static final Map<Long, List<BlockPos>> ELLIPSOIDS = new ConcurrentHashMap<>();
    private static final Map<Long, List<BlockPos>> DOMES = new ConcurrentHashMap<>();
    private static final Map<Long, List<BlockPos>> CYLINDERS = new ConcurrentHashMap<>();

    /** Solid sphere of the given radius. Cells whose centre falls inside the radius are included. */
    public static List<BlockPos> sphere(int radius) {
        // Radius 1 gives 19 cells: the centre, 6 face neighbours and 12 edge neighbours, since
        // (1,1,0) scores 2/2.25 < 1 while a corner scores 3/2.25.
        return ellipsoid(radius, radius, radius);
    }

    /**
     * Solid ellipsoid. Cells whose centre falls strictly inside the ellipsoid
     * {@code (x/(a+0.5))^2 + (z/(b+0.5))^2 + (y/(c+0.5))^2 < 1} are included, so along each axis a
     * sphere of radius {@code n} reaches exactly {@code n}.
     *
     * @param a horizontal (X) radius
     * @param b horizontal (Z) radius
     * @param c vertical (Y) radius
     */
    public static List<BlockPos> ellipsoid(int a, int b, int c) {
        // a starts at bit 32, b at bit 16 and c sits in the low bits, so (2,3,4) gives
        // 0x0002_0003_0004.
        long key = ((long) a << 32) | ((long) b << 16) | c;
        return ELLIPSOIDS.computeIfAbsent(key, k -> buildEllipsoid(a, b, c));
    }

    /**
     * Half-ellipsoid dome: the upper (or lower) half of an ellipsoid, starting at y=0.
     * {@code height>0} grows the dome upward, {@code height<0} downward. Only the outer shell
     * of the half is kept.
     *
     * @param a horizontal (X) radius
     * @param b horizontal (Z) radius
     * @param height signed dome height ({@code +} up, {@code -} down)
     */
    public static List<BlockPos> dome(int a, int b, int height) {
        // Masking each field to 16 bits keeps a negative height inside its own field: -5 stores
        // 0xFFFB in the low bits, which is distinct from +5.
        long key = ((a & 0xFFFFL) << 32) | ((b & 0xFFFFL) << 16) | (height & 0xFFFFL);
        return DOMES.computeIfAbsent(key, k -> buildDome(a, b, height));
    }

    private static List<BlockPos> buildDome(int a, int b, int height) {
        // Only the magnitude shapes the grid, and sgn mirrors the finished Y values, so height -4
        // is the height 4 dome reflected below y=0.
        int c = Math.abs(height);
        int sgn = height < 0 ? -1 : 1;
        // An array index is the coordinate plus the margin radius. The outer layer always stays
        // empty, because (a+1)^2/(a+0.5)^2 > 1, so every inside cell has all 26 neighbours within
        // the array.
        int rx = a + 1, rz = b + 1, ry = c + 1; // one voxel of margin around the ellipsoid
        // occupancy grid of the full ellipsoid
        boolean[][][] in = new boolean[2 * rx + 1][2 * ry + 1][2 * rz + 1];
        double fa = a + 0.5, fb = b + 0.5, fc = c + 0.5;
        for (int x = -rx; x <= rx; x++)
            for (int y = -ry; y <= ry; y++)
                for (int z = -rz; z <= rz; z++) {
                    if (x * x / (fa * fa) + z * z / (fb * fb) + y * y / (fc * fc) < 1.0)
                        in[x + rx][y + ry][z + rz] = true;
                }
        List<BlockPos> positions = new ArrayList<>();
        // The grid holds the whole ellipsoid, so y=0 cells have inside neighbours at y=-1 and only
        // the rim of the base is drawn, leaving the dome open underneath. Height 0 fills only y=0,
        // so every cell counts as shell and the result is a flat disc.
        for (int y = 0; y <= ry; y++) // half ellipsoid: only the upper (Y>=0) part
            for (int x = -rx; x <= rx; x++)
                for (int z = -rz; z <= rz; z++) {
                    if (!in[x + rx][y + ry][z + rz]) continue;
                    if (!surrounded(in, x + rx, y + ry, z + rz)) // keep only the outer shell; flip by sgn
                        positions.add(new BlockPos(x, y * sgn, z));
                }
        return Collections.unmodifiableList(positions);
    }

    /** True if every 26-neighbour is in bounds and inside the shape (i.e. this is an interior voxel). */
    private static boolean surrounded(boolean[][][] in, int cx, int cy, int cz) {
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    int nx = cx + dx, ny = cy + dy, nz = cz + dz;
                    boolean inside = nx >= 0 && ny >= 0 && nz >= 0
                            && nx < in.length && ny < in[0].length && nz < in[0][0].length
                            && in[nx][ny][nz];
                    if (!inside) return false; // boundary voxel -> draw it
                }
        return true; // fully interior -> skip
    }

    /**
     * Solid vertical cylinder of the given radius and height. The base disc is computed in
     * 2D, then replicated in {@code height} layers with Y offsets from {@code -height/2} up to
     * {@code (height-1)/2} (even heights have the extra layer below the cursor).
     */
    public static List<BlockPos> cylinder(int radius, int height) {
        // Height is masked to 32 bits so a negative value cannot overwrite the radius bits.
        long key = ((long) radius << 32) | ((long) height & 0xFFFFFFFFL);
        return CYLINDERS.computeIfAbsent(key, k -> buildCylinder(radius, height));
    }

    private static List<BlockPos> buildEllipsoid(int a, int b, int c) {
        // The half-cell padding lets radius n reach exactly n: n^2/(n+0.5)^2 < 1 but
        // (n+1)^2/(n+0.5)^2 > 1, so scanning one cell past each radius is enough.
        double fa = a + 0.5, fb = b + 0.5, fc = c + 0.5;
        List<BlockPos> positions = new ArrayList<>();
        for (int x = -a - 1; x <= a + 1; x++)
            for (int y = -c - 1; y <= c + 1; y++)
                for (int z = -b - 1; z <= b + 1; z++) {
                    if (x * x / (fa * fa) + z * z / (fb * fb) + y * y / (fc * fc) < 1.0)
                        positions.add(new BlockPos(x, y, z));
                }
        return Collections.unmodifiableList(positions);
    }

    private static List<BlockPos> buildCylinder(int radius, int height) {
        // 2D disc of cells whose centre lies within radius + 0.42 of the origin.
        List<BlockPos> disc = new ArrayList<>();
        for (int x = -radius - 1; x <= radius + 1; x++)
            for (int z = -radius - 1; z <= radius + 1; z++) {
                // Radius 1 tests against 1.42, so the corner (1,1) at distance 1.414 is kept and
                // the disc is a 3x3 square; radius 0 keeps only the origin.
                if (Math.sqrt(x * x + z * z) < radius + 0.42f)
                    disc.add(new BlockPos(x, 0, z));
            }
        List<BlockPos> positions = new ArrayList<>();
        // Layers from -height/2 to (height-1)/2, e.g. 2 -> {-1,0}, 3 -> {-1,0,1}.
        for (int y = 0; y < height; y++) {
            // A height of 0 or less runs no layers and gives an empty list.
            int yy = y - height / 2;
            for (BlockPos p : disc) positions.add(p.above(yy));
        }
        return Collections.unmodifiableList(positions);
    }

    private BrushCache() {}
}
