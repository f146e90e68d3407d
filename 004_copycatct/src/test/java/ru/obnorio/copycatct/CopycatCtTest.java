/*
 * Tests face cropping for glass beside copycat blocks. When a copycat east of the glass shows the
 * same material, the shared face is cut down to the part the copycat leaves open, or dropped when
 * it is fully covered, and side culling agrees with this. A model with one east quad and one up
 * quad is tessellated in small levels built by level, and the results are compared with the
 * model's own quads. Debug output must name each situation only once.
 */
package ru.obnorio.copycatct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.fxco.moreculling.utils.CullingUtils;
import com.copycatsplus.copycats.foundation.copycat.CopycatBlock;
import com.copycatsplus.copycats.foundation.copycat.CopycatBlockEntity;
import com.simibubi.create.foundation.block.connected.CTModel;
import com.simibubi.create.foundation.model.BakedQuadHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.obnorio.copycatct.crop.FaceCrop;

class CopycatCtTest {

    /**
     * The one neighbour position used by every test, so east faces are the only ones expected to
     * change.
     */
    private static final BlockPos EAST = BlockPos.ZERO.relative(Direction.EAST);

    private static Block glass;
    private static Block stone;
    private static Block slab;
    private static Block full;
    private static CTModel model;

    private static Block register(String path, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(path), block);
    }

    @BeforeAll
    static void start() {
        glass = register("glass", new HalfTransparentBlock());
        stone = register("stone", new Block());
        // A copycat slab fills the bottom half and the full copycat fills the whole cube, so the
        // slab leaves the top half of the east face open.
        slab = register("copycat_slab", new CopycatBlock(Shapes.box(0, 0, 0, 1, 0.5, 1)));
        full = register("copycat_block", new CopycatBlock(Shapes.block()));
        // The up quad serves as a face that cropping must leave alone.
        model = new CTModel(List.of(face(Direction.EAST), face(Direction.UP)));
        Minecraft.getInstance();
    }

    /** A whole face of the block with u along z and v down the face, as the block atlas lays it out. */
    private static BakedQuad face(Direction side) {
        int[] data = new int[4 * BakedQuadHelper.VERTEX_STRIDE];
        // Corners are (y, z) pairs going round the face, and u is set to z and v to 1 − y, so
        // after cropping the texture coordinates can be checked against the positions.
        double[][] corners = {{1, 1}, {0, 1}, {0, 0}, {1, 0}};
        for (int i = 0; i < 4; i++) {
            double y = corners[i][0];
            double z = corners[i][1];
            // East quads lie on x = 1 and up quads on y = 1; for the up face, the first value of
            // each pair becomes x.
            BakedQuadHelper.setXYZ(data, i, side == Direction.EAST ? new Vec3(1, y, z) : new Vec3(y, 1, z));
            BakedQuadHelper.setU(data, i, (float) z);
            BakedQuadHelper.setV(data, i, (float) (1 - y));
        }
        return new BakedQuad(data, side);
    }

    /** Glass at the origin, with {@code neighbour} east of it showing {@code material} where it is a copycat. */
    private static Level level(Block center, Block neighbour, Block material) {
        Level level = new Level(Level.OVERWORLD, true);
        level.setBlockAndUpdate(BlockPos.ZERO, center.defaultBlockState());
        level.setBlockAndUpdate(EAST, neighbour.defaultBlockState());
        // A null material leaves the copycat with no material set.
        if (material != null) {
            ((CopycatBlockEntity) level.getBlockEntity(EAST)).setMaterial(material.defaultBlockState());
        }
        return level;
    }

    private static List<BakedQuad> eastQuads(Level level) {
        // Returns only the east list, which is expected to be null in the fully covered case.
        return ModelBlockRenderer.tesselate(level, BlockPos.ZERO, model).get(Direction.EAST);
    }

    @Test
    void faceBesideACopycatSlabKeepsOnlyItsUncoveredPart() {
        List<BakedQuad> quads = eastQuads(level(glass, slab, glass));

        assertEquals(1, quads.size());
        int[] vertices = quads.get(0).getVertices();
        // Starts at the top edge, so the minimum found is the lowest y that remains.
        double lowest = 1;
        for (int i = 0; i < 4; i++) {
            Vec3 at = BakedQuadHelper.getXYZ(vertices, i);
            lowest = Math.min(lowest, at.y);
            assertEquals(1, at.x);
            // u and v must still match the new positions, so the texture is cut with the face
            // rather than stretched over it.
            assertEquals(at.z, BakedQuadHelper.getU(vertices, i), 1e-6);
            assertEquals(1 - at.y, BakedQuadHelper.getV(vertices, i), 1e-6);
        }
        // The slab covers y from 0 to 0.5, so the part kept starts at 0.5.
        assertEquals(0.5, lowest, 1e-6);
        // The up face must come out identical to the model's uncut quads.
        assertEquals(List.of(model.getQuads(null, Direction.UP, null, ModelData.EMPTY, null)),
                List.of(ModelBlockRenderer.tesselate(level(glass, slab, glass), BlockPos.ZERO, model).get(Direction.UP)));
    }

    @Test
    void faceCoveredWhollyByACopycatIsDropped() {
        Level level = level(glass, full, glass);

        assertNull(eastQuads(level));
        // FaceCrop itself gives an empty list for a fully covered east face.
        assertEquals(List.of(), FaceCrop.compute(level, BlockPos.ZERO, glass.defaultBlockState()).get(Direction.EAST));
    }

    @Test
    void otherNeighboursLeaveTheQuadsAsTheyWere() {
        List<BakedQuad> original = model.getQuads(null, Direction.EAST, null, ModelData.EMPTY, null);

        // No material, a different material, or a neighbour that is not a copycat all leave the
        // east quads unchanged.
        assertEquals(original, eastQuads(level(glass, slab, null)));
        assertEquals(original, eastQuads(level(glass, slab, stone)));
        assertEquals(original, eastQuads(level(glass, stone, null)));
    }

    @Test
    void sideCullingHidesOnlyFacesACopycatHides() {
        // A full copycat of the same material hides the side, while a slab or a different material
        // does not; glass beside plain glass is also hidden.
        assertFalse(draws(level(glass, full, glass)));
        assertTrue(draws(level(glass, slab, glass)));
        assertTrue(draws(level(glass, full, stone)));
        assertFalse(draws(level(glass, glass, null)));
    }

    private static boolean draws(Level level) {
        return CullingUtils.shouldDrawSideCulling(glass.defaultBlockState(), level, BlockPos.ZERO, Direction.EAST, EAST);
    }

    @Test
    void debugLogsEachSituationOnce() {
        // A fresh block, so none of the logged situations have been seen by earlier tests.
        Block tinted = register("tinted_glass", new HalfTransparentBlock());
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush writes each line straight into the buffer, and the finally block restores the
        // original stream even if rendering throws.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            eastQuads(level(tinted, slab, tinted));
            // The same situation is rendered twice, and it must not be logged twice.
            eastQuads(level(tinted, slab, tinted));
        } finally {
            System.setErr(err);
        }

        List<String> lines = log.toString(StandardCharsets.UTF_8).lines().filter(l -> l.contains("[copycat-ct]")).toList();
        assertFalse(lines.isEmpty());
        // A set of the lines has the same size as the list only if no line repeats.
        assertEquals(lines.size(), new HashSet<>(lines).size(), String.join("\n", lines));
    }
}
