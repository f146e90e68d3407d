/*
 * Works out, for one block position, which parts of each face stay uncovered by neighbouring
 * copycat blocks, and trims that face's baked quads to those parts. compute runs while model data
 * is gathered, and its result travels inside ModelData under PROPERTY. from reads it back at quad
 * time, and get picks out the list for one side. apply then replaces every quad lying on that side
 * with one trimmed copy per uncovered box, using cropQuad. A null list leaves the face untouched,
 * while an empty list drops it entirely.
 */
package ru.obnorio.copycatct.crop;

import com.copycatsplus.copycats.foundation.copycat.ICopycatBlock;
import com.simibubi.create.foundation.model.BakedQuadHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.data.ModelProperty;

/**
 * Для каждой грани — набор AABB, не закрытых соседом-копийкой; квады этой грани обрезаются по ним.
 *
 * <p>Пустой список для грани означает «не рисовать вообще».
 */
public final class FaceCrop {

    /**
     * Ключ в {@link ModelData}, по которому FaceCrop доходит до {@code CTModel#getQuads}.
     */
    public static final ModelProperty<FaceCrop> PROPERTY = new ModelProperty<>();

    /**
     * {@link Direction#values()} кэшируем: оно возвращает клон массива на каждый вызов.
     */
    private static final Direction[] FACES = Direction.values();

    /**
     * Tolerance for coordinate comparisons, in the same units as block shapes, where a full block
     * spans 0 to 1.
     */
    private static final double EPSILON = 1.0e-5;
    /**
     * Shared empty list stored when the neighbour hides the whole face, so that apply emits no
     * quads for it.
     */
    private static final List<AABB> NOTHING = List.of();

    /**
     * {@code null} — грань рисуется как есть; пустой список — грань не рисуется.
     */
    private final List<AABB>[] uncovered;

    /**
     * Six slots indexed by Direction.get3DDataValue; the array is kept as passed.
     */
    private FaceCrop(List<AABB>[] uncovered) {
        this.uncovered = uncovered;
    }

    /**
     * @return непокрытые куски грани или {@code null}, если грань не меняется.
     */
    public List<AABB> get(Direction side) {
        // Reads the slot that compute filled for this side, using the same get3DDataValue index.
        return this.uncovered[side.get3DDataValue()];
    }

    /**
     * @return значение {@link #PROPERTY} или {@code null}, если резать нечего.
     */
    public static FaceCrop compute(BlockAndTintGetter level, BlockPos pos, BlockState state) {
        // Nothing is cropped unless the block at pos is the same block as the given state.
        if (!level.getBlockState(pos).is(state.getBlock())) {
            return null;
        }
        // Allocated only when the first face actually needs cutting; if it stays null, compute
        // returns null and no property is added.
        List<AABB>[] uncovered = null;
        // One mutable position is reused for all six neighbours instead of allocating a new one
        // per side.
        BlockPos.MutableBlockPos neighborPos = new BlockPos.MutableBlockPos();
        for (Direction side : FACES) {
            neighborPos.setWithOffset(pos, side);
            BlockState neighbor = level.getBlockState(neighborPos);
            // Only copycat neighbours are handled here; every other neighbour is ignored.
            if (!(neighbor.getBlock() instanceof ICopycatBlock)) {
                continue;
            }
            // The neighbour's material, not the copycat block itself, is what skipRendering is
            // asked about. An air material, as with an empty copycat, never leads to cropping.
            BlockState material = ICopycatBlock.getMaterial(level, neighborPos);
            boolean skipRendering = !material.isAir() && state.skipRendering(material, side);
            // Guarded so that the string concatenation and the extra occlusion-shape query run
            // only in debug mode.
            if (Diag.ENABLED) {
                Diag.once(state.getBlock() + "|" + side + "|" + neighbor.getBlock()
                        + "|" + material.getBlock(), "сосед " + neighbor.getBlock()
                        + " со стороны " + side + " у " + state.getBlock()
                        + ": материал=" + material.getBlock()
                        + " skipRendering=" + skipRendering + " граньСоседа="
                        + neighbor.getFaceOcclusionShape(level, neighborPos, side.getOpposite()).toAabbs());
            }
            if (!skipRendering) {
                continue;
            }
            // The neighbour's occlusion shape on its face that touches ours, which is why the
            // opposite side is used.
            VoxelShape occlusion = neighbor.getFaceOcclusionShape(level, neighborPos, side.getOpposite());
            if (occlusion.isEmpty()) {
                // Сосед не перекрывает грань — оставляем её как есть.
                Diag.once("empty|" + neighbor.getBlock() + "|" + side, "грань соседа пуста, режем мимо: "
                        + neighbor.getBlock() + " " + side);
                continue;
            }
            // Subtracts the occluded area from the full unit block. Only the two in-plane extents
            // of each resulting box are used later by cropQuad. Example: if the neighbour covers y
            // 0 to 0.5, the result is one box with y from 0.5 to 1, and the upper half of the face
            // is kept.
            VoxelShape clipped = Shapes.join(Shapes.block(), occlusion, BooleanOp.ONLY_FIRST);
            // Fully covered means an empty list, which later removes the face.
            List<AABB> parts = clipped.isEmpty() ? NOTHING : clipped.toAabbs();
            Diag.once("cut|" + state.getBlock() + "|" + side + "|" + neighbor.getBlock() + "|" + parts.size(),
                    "режем " + state.getBlock() + " грань " + side + " по " + neighbor.getBlock()
                    + ": кусков=" + parts.size() + " " + parts);
            // A single box spanning the whole face means nothing would be trimmed, so the slot
            // stays null.
            if (parts.size() == 1 && coversWholeFace(parts.get(0), side)) {
                // Непокрытой осталась вся грань — резать нечего.
                continue;
            }
            if (uncovered == null) {
                uncovered = new List[6];
            }
            uncovered[side.get3DDataValue()] = parts;
        }
        return uncovered == null ? null : new FaceCrop(uncovered);
    }

    /**
     * True when the box spans 0 to 1, within EPSILON, on both axes other than the face normal.
     */
    private static boolean coversWholeFace(AABB part, Direction side) {
        for (Direction.Axis axis : Direction.Axis.values()) {
            if (axis == side.getAxis()) {
                continue;
            }
            if (part.min(axis) > EPSILON || part.max(axis) < 1.0 - EPSILON) {
                return false;
            }
        }
        return true;
    }

    /**
     * Режет каждый квад, лежащий в плоскости {@code side}, по списку {@code uncovered}.
     */
    public static List<BakedQuad> apply(List<BakedQuad> quads, Direction side, List<AABB> uncovered) {
        // Capacity is sized for the common case of one output quad per uncovered box.
        List<BakedQuad> result = new ArrayList<>(quads.size() + uncovered.size());
        for (BakedQuad quad : quads) {
            // Quads facing another direction pass through unchanged.
            if (quad.getDirection() != side) {
                result.add(quad);
                continue;
            }
            // One quad can become several, one per box. An empty list yields none.
            for (AABB part : uncovered) {
                BakedQuad cut = cropQuad(quad, side, part);
                if (cut != null) {
                    result.add(cut);
                }
            }
        }
        return result;
    }

    /**
     * Режет квад по прямоугольнику, заданному AABB, пересчитывая UV по аффинной карте вершин.
     *
     * @return то, чем стал квад внутри {@code box}, сам {@code quad} — если обрезать нечего,
     * а {@code null} — если внутри {@code box} квада нет.
     */
    private static BakedQuad cropQuad(BakedQuad quad, Direction side, AABB box) {
        // The two in-plane axes are chosen per normal: X gives Y and Z, Y gives X and Z, and Z
        // gives X and Y.
        Direction.Axis normal = side.getAxis();
        Direction.Axis outAxis = normal == Direction.Axis.X ? Direction.Axis.Y : Direction.Axis.X;
        Direction.Axis inAxis = normal == Direction.Axis.Z ? Direction.Axis.Y : Direction.Axis.Z;

        // Копируем, чтобы не менять вершины исходного квада.
        int[] vertices = Arrays.copyOf(quad.getVertices(), quad.getVertices().length);
        Vec3[] at = new Vec3[4];
        double[] out = new double[4];
        double[] in = new double[4];
        float[] u = new float[4];
        float[] v = new float[4];
        // Reads exactly four vertices, recording their positions, in-plane coordinates and UVs.
        for (int i = 0; i < 4; i++) {
            at[i] = BakedQuadHelper.getXYZ(vertices, i);
            out[i] = component(at[i], outAxis);
            in[i] = component(at[i], inAxis);
            u[i] = BakedQuadHelper.getU(vertices, i);
            v[i] = BakedQuadHelper.getV(vertices, i);
        }

        // Вырожденный или не плоский квад оставляем как есть.
        double oMin = min(out);
        double oMax = max(out);
        double iMin = min(in);
        double iMax = max(in);
        if (oMax - oMin < EPSILON || iMax - iMin < EPSILON) {
            return quad;
        }
        // Every vertex must lie in one plane perpendicular to the normal; otherwise the quad is
        // returned unchanged.
        double plane = component(at[0], normal);
        for (int i = 1; i < 4; i++) {
            if (Math.abs(component(at[i], normal) - plane) > EPSILON) {
                return quad;
            }
        }
        // Each derivative comes from an edge along one axis. Example: two vertices at out 0 and 1
        // sharing the same in value, with u 0 and 16, give du/dout = 16.
        double[] duOut = derivative(out, in, u, v);
        double[] duIn = derivative(in, out, u, v);
        if (duOut == null || duIn == null) {
            // Вырожденный квад. Трогать не полезем — пусть рендерится как и рендерился.
            return quad;
        }

        // Intersects the box with the quad's own extent on both in-plane axes.
        double outLow = Math.max(box.min(outAxis), oMin);
        double outHigh = Math.min(box.max(outAxis), oMax);
        double inLow = Math.max(box.min(inAxis), iMin);
        double inHigh = Math.min(box.max(inAxis), iMax);
        // No overlap with this box means no piece is produced for it.
        if (outHigh - outLow < EPSILON || inHigh - inLow < EPSILON) {
            return null;
        }
        // The box already contains the whole quad, so the original instance is reused.
        if (outLow - oMin < EPSILON && oMax - outHigh < EPSILON
                && inLow - iMin < EPSILON && iMax - inHigh < EPSILON) {
            return quad;
        }
        // Each vertex snaps to the nearer edge of the trimmed rectangle, and its UV shifts by the
        // moved distance times the derivatives. Example: with out running 0 to 1, u running 0 to
        // 16 and the box starting at 0.5, the vertex at 0 moves to 0.5 and its u becomes 0 + 0.5 ×
        // 16 = 8.
        for (int i = 0; i < 4; i++) {
            double newOut = Math.abs(out[i] - oMin) < Math.abs(out[i] - oMax) ? outLow : outHigh;
            double newIn = Math.abs(in[i] - iMin) < Math.abs(in[i] - iMax) ? inLow : inHigh;
            Vec3 moved = replace(replace(at[i], outAxis, newOut), inAxis, newIn);
            BakedQuadHelper.setXYZ(vertices, i, moved);
            double dOut = newOut - out[i];
            double dIn = newIn - in[i];
            BakedQuadHelper.setU(vertices, i, (float) (u[i] + dOut * duOut[0] + dIn * duIn[0]));
            BakedQuadHelper.setV(vertices, i, (float) (v[i] + dOut * duOut[1] + dIn * duIn[1]));
        }
        // Builds the new quad from the edited copy of the vertex data.
        return BakedQuadHelper.cloneWithCustomGeometry(quad, vertices);
    }

    /**
     * {@code du/dx} и {@code dv/dx} аффинной карты {@code (x, y) -> (u, v)} по паре вершин с одинаковым {@code y};
     * {@code null}, если такой пары нет.
     */
    private static double[] derivative(double[] x, double[] y, float[] u, float[] v) {
        // Tries every ordered pair of vertices and takes the first one with equal y and distinct
        // x. The sign of dx is absorbed by the division.
        for (int a = 0; a < 4; a++) {
            for (int b = 0; b < 4; b++) {
                if (a == b) {
                    continue;
                }
                double dx = x[b] - x[a];
                if (Math.abs(y[b] - y[a]) < EPSILON && Math.abs(dx) > EPSILON) {
                    return new double[] {(u[b] - u[a]) / dx, (v[b] - v[a]) / dx};
                }
            }
        }
        return null;
    }

    /**
     * Picks the coordinate of pos along the given axis.
     */
    private static double component(Vec3 pos, Direction.Axis axis) {
        return axis.choose(pos.x, pos.y, pos.z);
    }

    /**
     * Returns a new vector with only the chosen coordinate changed.
     */
    private static Vec3 replace(Vec3 pos, Direction.Axis axis, double value) {
        return switch (axis) {
            case X -> new Vec3(value, pos.y, pos.z);
            case Y -> new Vec3(pos.x, value, pos.z);
            case Z -> new Vec3(pos.x, pos.y, value);
        };
    }

    /**
     * Starts from the first element, so the array must not be empty; here it always holds four
     * values.
     */
    private static double min(double[] values) {
        double result = values[0];
        for (double value : values) {
            result = Math.min(result, value);
        }
        return result;
    }

    private static double max(double[] values) {
        double result = values[0];
        for (double value : values) {
            result = Math.max(result, value);
        }
        return result;
    }

    /**
     * A null data, or a property that was never set, gives null, which callers treat as nothing to
     * crop.
     */
    public static FaceCrop from(ModelData data) {
        return data == null ? null : data.get(PROPERTY);
    }
}
