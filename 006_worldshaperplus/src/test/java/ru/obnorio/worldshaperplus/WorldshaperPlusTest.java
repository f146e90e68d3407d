/*
 * Tests an extension of Create's Worldshaper: raised parameter limits on the brush screen, cached
 * position lists for large spheres and cylinders, two added brushes named Ellipsoid and Dome with
 * their own parameters and placement offsets, and an undo key that asks the server to restore
 * earlier uses. Uses go through activate, with a tag built like the item's data, and undo goes
 * through a key press followed by a client tick. The server, its level and the client are shared,
 * and a new player is made before each test.
 */
package ru.obnorio.worldshaperplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.copycatsplus.copycats.foundation.copycat.CopycatBlock;
import com.copycatsplus.copycats.foundation.copycat.CopycatBlockEntity;
import com.mojang.authlib.GameProfile;
import com.simibubi.create.content.equipment.zapper.terrainzapper.Brush;
import com.simibubi.create.content.equipment.zapper.terrainzapper.PlacementOptions;
import com.simibubi.create.content.equipment.zapper.terrainzapper.TerrainBrushes;
import com.simibubi.create.content.equipment.zapper.terrainzapper.WorldshaperItem;
import com.simibubi.create.content.equipment.zapper.terrainzapper.WorldshaperScreen;
import com.simibubi.create.foundation.gui.widget.SelectionScrollInput;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class WorldshaperPlusTest {

    /**
     * One item instance serves every use, since each use passes its own data tag.
     */
    private static final WorldshaperItem WORLDSHAPER = new WorldshaperItem();
    private static BlockState stone;
    private static Minecraft minecraft;
    private static MinecraftServer server;
    private static ServerLevel level;
    private static ServerPlayer player;

    @BeforeAll
    static void start() {
        stone = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace("stone"), new Block())
                .defaultBlockState();
        minecraft = Minecraft.getInstance();
        server = minecraft.getSingleplayerServer();
        level = server.getLevel(Level.OVERWORLD);
    }

    @BeforeEach
    void newPlayer() {
        // A random id for each new player.
        player = new ServerPlayer(server, new GameProfile(UUID.randomUUID(), "Steve"));
    }

    static WorldshaperScreen open(TerrainBrushes brush) {
        WorldshaperScreen screen = new WorldshaperScreen(brush);
        // init must run before paramInputs or brushInput are read.
        screen.init();
        return screen;
    }

    static List<Integer> maxima(TerrainBrushes brush) {
        // The largest selectable value is taken as max − 1, so a Cuboid input with a max of 193
        // reports 192.
        return open(brush).paramInputs.stream().map(input -> input.max - 1).toList();
    }

    /** A Worldshaper use on the top face of {@code target}, as the item's data sets it up. */
    static void use(Level level, Player player, String brush, int[] params, BlockPos target, String placement,
            String tool, BlockState state) {
        CompoundTag data = new CompoundTag();
        // Keys follow the layout of the item's data: Brush, then Param0 upward, then Placement and
        // Tool.
        data.putString("Brush", brush);
        for (int i = 0; i < params.length; i++) {
            data.putInt("Param" + i, params[i]);
        }
        data.putString("Placement", placement);
        data.putString("Tool", tool);
        // The hit is on the top face of target, so placement offsets are worked out from
        // Direction.UP.
        WORLDSHAPER.activate(level, player, new ItemStack(WORLDSHAPER), state,
                new BlockHitResult(new Vec3(target.getX(), target.getY(), target.getZ()), Direction.UP, target, false),
                data);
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
        // Radius 12 must return the very list the cache holds, while radius 10 is not served from
        // the cache.
        assertSame(BrushCache.sphere(12), sphere.getIncludedPositions());
        sphere.set(0, 10);
        assertNotEquals(BrushCache.sphere(10), sphere.getIncludedPositions());

        Brush cylinder = TerrainBrushes.Cylinder.get();
        // Either a large radius with a small height, or the reverse, is enough to use the cache,
        // but 8 by 8 is not.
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

        // Dome is chosen for the screen, and the last two brush names are read from positions 5
        // and 6 of the options.
        WorldshaperScreen screen = open(TerrainBrushes.valueOf("Dome"));
        List<? extends Component> options = ((SelectionScrollInput) screen.brushInput).options;
        assertEquals(List.of("Ellipsoid", "Dome"), options.subList(5, 7).stream().map(Component::getString).toList());
        // A max of 7 matches the seven brushes listed.
        assertEquals(7, screen.brushInput.max);
        assertEquals(List.of("Radius X", "Radius Z", "Height (up)"),
                screen.paramInputs.stream().map(input -> input.title.getString()).toList());
        // Only Dome's height accepts negative values, down to −60, while its radii start at 0.
        assertEquals(List.of(0, 0, -60), screen.paramInputs.stream().map(input -> input.min).toList());
        assertEquals(List.of("Radius X", "Radius Z", "Radius Y"), open(TerrainBrushes.valueOf("Ellipsoid"))
                .paramInputs.stream().map(input -> input.title.getString()).toList());

        Brush dome = TerrainBrushes.valueOf("Dome").get();
        // Values out of range are clamped: −70 becomes −60, 70 becomes 60, and an Ellipsoid radius
        // of −3 becomes 0.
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
        // Merged keeps the centre on the hit block; with radii 2, 3 and 4, Attached on the top
        // face moves up by radius Y + 1 = 5, Inserted moves down by 4, and Attached on the south
        // face moves radius Z + 1 = 4 along z.
        assertEquals(BlockPos.ZERO, ellipsoid.getOffset(null, Direction.UP, PlacementOptions.Merged));
        assertEquals(new BlockPos(0, 5, 0), ellipsoid.getOffset(null, Direction.UP, PlacementOptions.Attached));
        assertEquals(new BlockPos(0, -4, 0), ellipsoid.getOffset(null, Direction.UP, PlacementOptions.Inserted));
        assertEquals(new BlockPos(0, 0, 4), ellipsoid.getOffset(null, Direction.SOUTH, PlacementOptions.Attached));

        Brush dome = TerrainBrushes.valueOf("Dome").get();
        dome.set(0, 2);
        dome.set(1, 3);
        dome.set(2, 5);
        // With radii 2 and 3 and height 5, Attached on top moves up only 1, Inserted sinks by the
        // height of 5, and Attached on the east face moves radius X + 1 = 3 along x.
        assertEquals(BlockPos.ZERO, dome.getOffset(null, Direction.UP, PlacementOptions.Merged));
        assertEquals(new BlockPos(0, 1, 0), dome.getOffset(null, Direction.UP, PlacementOptions.Attached));
        assertEquals(new BlockPos(0, -5, 0), dome.getOffset(null, Direction.UP, PlacementOptions.Inserted));
        assertEquals(new BlockPos(3, 0, 0), dome.getOffset(null, Direction.EAST, PlacementOptions.Attached));
    }

    @Test
    void worldshaperPlacesExactlyTheBrushCacheCells() {
        // A fresh level of its own, so the placed shapes do not mix with blocks in the shared
        // server level.
        Level level = new Level(Level.OVERWORLD, false);
        BlockPos centre = new BlockPos(0, 64, 0);
        use(level, player, "Ellipsoid", new int[] {2, 3, 4}, centre, "Merged", "Fill", stone);
        // A reach of 5 covers radii up to 4 around the centre.
        assertPlaced(level, centre, BrushCache.ellipsoid(2, 3, 4), 5);

        // The second centre is 40 blocks away, so the two shapes cannot meet within a reach of 5.
        BlockPos domeCentre = new BlockPos(40, 64, 0);
        use(level, player, "Dome", new int[] {3, 2, -4}, domeCentre, "Merged", "Fill", stone);
        assertPlaced(level, domeCentre, BrushCache.dome(3, 2, -4), 5);
    }

    /** Stone stands on exactly {@code cells} around {@code centre}, looking {@code reach} blocks each way. */
    static void assertPlaced(Level level, BlockPos centre, List<BlockPos> cells, int reach) {
        for (int x = -reach; x <= reach; x++)
            for (int y = -reach; y <= reach; y++)
                for (int z = -reach; z <= reach; z++) {
                    BlockPos offset = new BlockPos(x, y, z);
                    // Each cell in the searched cube must hold stone exactly when it is in the
                    // list, so both missing and extra blocks fail, and the offset is given as the
                    // message.
                    assertEquals(cells.contains(offset), level.getBlockState(centre.offset(offset)) == stone, offset::toString);
                }
    }

    @Test
    void brushCacheShapesAreAsDescribed() {
        // 19 matches a 3×3×3 cube less its 8 corners.
        assertEquals(19, BrushCache.sphere(1).size());
        // The dome with radius and height 3 keeps its rim at (3, 0, 0) and its top at (0, 3, 0),
        // but leaves the centre and the cell above it empty.
        List<BlockPos> dome = BrushCache.dome(3, 3, 3);
        assertEquals(List.of(true, false, false, true),
                List.of(dome.contains(new BlockPos(3, 0, 0)), dome.contains(BlockPos.ZERO),
                        dome.contains(new BlockPos(0, 1, 0)), dome.contains(new BlockPos(0, 3, 0))));
        // Radius 0 with height 2 gives one column at y −1 and y 0.
        assertEquals(List.of(-1, 0), BrushCache.cylinder(0, 2).stream().map(BlockPos::getY).toList());
        // Radius 1 with height 1 gives a 3×3 layer of 9 cells.
        assertEquals(9, BrushCache.cylinder(1, 1).size());
    }

    /** The undo key pressed and a client tick: what the server then told the player, if anything. */
    private static String pressUndo() {
        // Only messages added after the press count, and the first new one is returned.
        int before = player.messages.size();
        minecraft.pressKey(GLFW.GLFW_KEY_Z);
        minecraft.tick();
        return player.messages.size() == before ? null : player.messages.get(before).getString();
    }

    /**
     * A 1×1×1 Cuboid clear, the smallest use that still records an undo step.
     */
    private static void clear(BlockPos pos) {
        use(level, player, "Cuboid", new int[] {1, 1, 1}, pos, "Merged", "Clear", null);
    }

    @Test
    void undoKeyRestoresEachUseWithItsBlockEntityData() {
        Block copycat = Registry.register(BuiltInRegistries.BLOCK,
                ResourceLocation.fromNamespaceAndPath("copycats", "copycat_block"), new CopycatBlock(null));
        BlockPos pos = new BlockPos(7, 70, 7);
        level.setBlockAndUpdate(pos, copycat.defaultBlockState());
        ((CopycatBlockEntity) level.getBlockEntity(pos)).setMaterial(stone);
        // Connecting with every serverbound channel lets the undo key reach the server.
        minecraft.connect(player, PayloadRegistrar.SERVERBOUND.keySet());

        // Two steps: the copycat is cleared, then a radius 1 sphere of stone is placed at the same
        // spot.
        clear(pos);
        use(level, player, "Sphere", new int[] {1}, pos, "Merged", "Fill", stone);
        assertEquals(stone, level.getBlockState(pos.above(1)));

        // Undo works newest first: the sphere's 7 blocks come back first, then the clear is
        // undone, bringing back the copycat with its stone material.
        assertEquals("Undone: 7 blocks restored, 1 steps left", pressUndo());
        assertTrue(level.getBlockState(pos.above(1)).isAir());
        assertTrue(level.getBlockState(pos).isAir());
        assertEquals("Undone: 1 blocks restored, 0 steps left", pressUndo());
        assertEquals(copycat, level.getBlockState(pos).getBlock());
        assertEquals(stone, ((CopycatBlockEntity) level.getBlockEntity(pos)).getMaterial());
        assertEquals("Nothing to undo", pressUndo());
    }

    @Test
    void historyKeepsTwentyStepsAndIsDroppedAtLogout() {
        minecraft.connect(player, PayloadRegistrar.SERVERBOUND.keySet());
        // 21 uses against a history of 20 steps, so the oldest one is dropped.
        for (int use = 0; use < 21; use++) {
            clear(BlockPos.ZERO);
        }
        // Of 21 presses, the 20th reply, at index 19, empties the history, and the 21st finds
        // nothing.
        List<String> replies = Stream.generate(WorldshaperPlusTest::pressUndo).limit(21).toList();
        assertEquals("Undone: 1 blocks restored, 0 steps left", replies.get(19));
        assertEquals("Nothing to undo", replies.get(20));

        clear(BlockPos.ZERO);
        // Removing the player from the list drops the step just recorded.
        server.getPlayerList().remove(player);
        assertEquals("Nothing to undo", pressUndo());
    }

    @Test
    void undoKeySendsNothingToAServerWithoutTheChannel() {
        // Without the channel, the press sends nothing and no message arrives; after reconnecting,
        // the clear made earlier can still be undone.
        minecraft.connect(player, Set.of());
        clear(BlockPos.ZERO);
        assertNull(pressUndo());

        minecraft.connect(player, PayloadRegistrar.SERVERBOUND.keySet());
        assertEquals("Undone: 1 blocks restored, 0 steps left", pressUndo());
    }
}
