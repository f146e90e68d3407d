package ru.obnorio.worldshaperplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.authlib.GameProfile;
import com.simibubi.create.content.equipment.zapper.terrainzapper.Brush;
import com.simibubi.create.content.equipment.zapper.terrainzapper.PlacementOptions;
import com.simibubi.create.content.equipment.zapper.terrainzapper.TerrainBrushes;
import com.simibubi.create.content.equipment.zapper.terrainzapper.WorldshaperItem;
import com.simibubi.create.content.equipment.zapper.terrainzapper.WorldshaperScreen;
import com.simibubi.create.foundation.gui.widget.SelectionScrollInput;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldshaperPlusTest {

    static final WorldshaperItem WORLDSHAPER = new WorldshaperItem();
    static BlockState stone;

    @BeforeAll
    static void start() {
        stone = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace("stone"), new Block())
                .defaultBlockState();
        Minecraft.getInstance();
    }

    static WorldshaperScreen open(TerrainBrushes brush) {
        WorldshaperScreen screen = new WorldshaperScreen(brush);
        screen.init();
        return screen;
    }

    static List<Integer> maxima(TerrainBrushes brush) {
        return open(brush).paramInputs.stream().map(input -> input.max - 1).toList();
    }

    /** A Worldshaper use on the top face of {@code target}, as the item's data sets it up. */
    static void use(Level level, Player player, String brush, int[] params, BlockPos target, String placement,
            String tool, BlockState state) {
        CompoundTag data = new CompoundTag();
        data.putString("Brush", brush);
        for (int i = 0; i < params.length; i++) {
            data.putInt("Param" + i, params[i]);
        }
        data.putString("Placement", placement);
        data.putString("Tool", tool);
        WORLDSHAPER.activate(level, player, new ItemStack(WORLDSHAPER), state,
                new BlockHitResult(new Vec3(target.getX(), target.getY(), target.getZ()), Direction.UP, target, false),
                data);
    }

    static Player player() {
        return new Player(new GameProfile(UUID.randomUUID(), "Steve"));
    }

    @Test
    void screenRangesTheRaisedLimits() {
        assertEquals(List.of(192, 192, 192), maxima(TerrainBrushes.Cuboid));
        assertEquals(List.of(60), maxima(TerrainBrushes.Sphere));
        assertEquals(List.of(48, 48), maxima(TerrainBrushes.Cylinder));
        assertEquals(List.of(60), maxima(TerrainBrushes.Surface));
        assertEquals(List.of(60), maxima(TerrainBrushes.Cluster));
    }

    @Test
    void bigSpheresAndCylindersTakeBrushCachePositions() {
        Brush sphere = TerrainBrushes.Sphere.get();
        sphere.set(0, 12);
        assertSame(BrushCache.sphere(12), sphere.getIncludedPositions());
        sphere.set(0, 10);
        assertNotEquals(BrushCache.sphere(10), sphere.getIncludedPositions());

        Brush cylinder = TerrainBrushes.Cylinder.get();
        for (int[] big : new int[][] {{10, 4}, {3, 9}}) {
            cylinder.set(0, big[0]);
            cylinder.set(1, big[1]);
            assertSame(BrushCache.cylinder(big[0], big[1]), cylinder.getIncludedPositions());
        }
        cylinder.set(0, 8);
        cylinder.set(1, 8);
        assertNotEquals(BrushCache.cylinder(8, 8), cylinder.getIncludedPositions());
    }

    @Test
    void ellipsoidAndDomeAreListedWithTheirOwnParameters() {
        List<String> names = Arrays.stream(TerrainBrushes.values()).map(Enum::name).toList();
        assertEquals(List.of("Cuboid", "Sphere", "Cylinder", "Surface", "Cluster", "Ellipsoid", "Dome"), names);

        WorldshaperScreen screen = open(TerrainBrushes.valueOf("Dome"));
        List<? extends Component> options = ((SelectionScrollInput) screen.brushInput).options;
        assertEquals(List.of("Ellipsoid", "Dome"), options.subList(5, 7).stream().map(Component::getString).toList());
        assertEquals(7, screen.brushInput.max);
        assertEquals(List.of("Radius X", "Radius Z", "Height (up)"),
                screen.paramInputs.stream().map(input -> input.title.getString()).toList());
        assertEquals(List.of(0, 0, -60), screen.paramInputs.stream().map(input -> input.min).toList());
        assertEquals(List.of("Radius X", "Radius Z", "Radius Y"), open(TerrainBrushes.valueOf("Ellipsoid"))
                .paramInputs.stream().map(input -> input.title.getString()).toList());

        Brush dome = TerrainBrushes.valueOf("Dome").get();
        dome.set(2, -70);
        dome.set(0, 70);
        assertEquals(List.of(-60, 60), List.of(dome.get(2), dome.get(0)));
        Brush ellipsoid = TerrainBrushes.valueOf("Ellipsoid").get();
        ellipsoid.set(2, -3);
        assertEquals(0, ellipsoid.get(2));
    }

    @Test
    void placementOptionsMoveTheCentre() {
        Brush ellipsoid = TerrainBrushes.valueOf("Ellipsoid").get();
        ellipsoid.set(0, 2);
        ellipsoid.set(1, 3);
        ellipsoid.set(2, 4);
        assertEquals(BlockPos.ZERO, ellipsoid.getOffset(null, Direction.UP, PlacementOptions.Merged));
        assertEquals(new BlockPos(0, 5, 0), ellipsoid.getOffset(null, Direction.UP, PlacementOptions.Attached));
        assertEquals(new BlockPos(0, -4, 0), ellipsoid.getOffset(null, Direction.UP, PlacementOptions.Inserted));
        assertEquals(new BlockPos(0, 0, 4), ellipsoid.getOffset(null, Direction.SOUTH, PlacementOptions.Attached));

        Brush dome = TerrainBrushes.valueOf("Dome").get();
        dome.set(0, 2);
        dome.set(1, 3);
        dome.set(2, 5);
        assertEquals(BlockPos.ZERO, dome.getOffset(null, Direction.UP, PlacementOptions.Merged));
        assertEquals(new BlockPos(0, 1, 0), dome.getOffset(null, Direction.UP, PlacementOptions.Attached));
        assertEquals(new BlockPos(0, -5, 0), dome.getOffset(null, Direction.UP, PlacementOptions.Inserted));
        assertEquals(new BlockPos(3, 0, 0), dome.getOffset(null, Direction.EAST, PlacementOptions.Attached));
    }

    @Test
    void worldshaperPlacesExactlyTheBrushCacheCells() {
        Level level = new Level(Level.OVERWORLD, false);
        BlockPos centre = new BlockPos(0, 64, 0);
        use(level, player(), "Ellipsoid", new int[] {2, 3, 4}, centre, "Merged", "Fill", stone);
        assertPlaced(level, centre, BrushCache.ellipsoid(2, 3, 4), 5);

        BlockPos domeCentre = new BlockPos(40, 64, 0);
        use(level, player(), "Dome", new int[] {3, 2, -4}, domeCentre, "Merged", "Fill", stone);
        assertPlaced(level, domeCentre, BrushCache.dome(3, 2, -4), 5);
    }

    /** Stone stands on exactly {@code cells} around {@code centre}, looking {@code reach} blocks each way. */
    static void assertPlaced(Level level, BlockPos centre, List<BlockPos> cells, int reach) {
        for (int x = -reach; x <= reach; x++)
            for (int y = -reach; y <= reach; y++)
                for (int z = -reach; z <= reach; z++) {
                    BlockPos offset = new BlockPos(x, y, z);
                    assertEquals(cells.contains(offset), level.getBlockState(centre.offset(offset)) == stone, offset::toString);
                }
    }

    @Test
    void brushCacheShapesAreAsDescribed() {
        assertEquals(19, BrushCache.sphere(1).size());
        List<BlockPos> dome = BrushCache.dome(3, 3, 3);
        assertEquals(List.of(true, false, false, true),
                List.of(dome.contains(new BlockPos(3, 0, 0)), dome.contains(BlockPos.ZERO),
                        dome.contains(new BlockPos(0, 1, 0)), dome.contains(new BlockPos(0, 3, 0))));
        assertEquals(List.of(-1, 0), BrushCache.cylinder(0, 2).stream().map(BlockPos::getY).toList());
        assertEquals(9, BrushCache.cylinder(1, 1).size());
    }
}
