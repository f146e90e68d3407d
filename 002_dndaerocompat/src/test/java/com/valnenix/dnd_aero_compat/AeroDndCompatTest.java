/*
 * Tests a compatibility layer for DnD large fans: the common config file, tire components on DnD
 * wheel items, stress values and tooltips for large fans, Ponder scenes, and propeller behaviour
 * of a Create flywheel entity whose state is a large fan. Blocks and items are registered in start
 * before the game is created, and all tests read them through shared static fields. Expected
 * numbers are read live through Config rather than written as literals, because the config test
 * edits the file and changes those values for any test that runs after it.
 */
package com.valnenix.dnd_aero_compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.flywheel.FlywheelBlockEntity;
import com.simibubi.create.foundation.item.KineticStats;
import com.simibubi.create.foundation.item.TooltipModifier;

import dev.ryanhcode.offroad.content.components.TireLike;
import dev.ryanhcode.offroad.index.OffroadDataComponents;
import dev.ryanhcode.sable.api.block.propeller.BlockEntityPropeller;
import dev.ryanhcode.sable.api.block.propeller.BlockEntitySubLevelPropellerActor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.createmod.ponder.api.registration.PonderStoryBoard;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AeroDndCompatTest {

    private static Block fan;
    private static Block ironFan;
    private static Block createFlywheel;
    private static Item fanItem;
    private static Item crushingWheel;
    private static Item dndFlywheel;
    private static Item otherFlywheel;

    /**
     * Generic so each call returns the registered value with its own type, letting the fields hold
     * Block or Item without casts.
     */
    private static <T> T register(Registry<? super T> registry, String namespace, String path, T value) {
        return Registry.register(registry, ResourceLocation.fromNamespaceAndPath(namespace, path), value);
    }

    /** The other mods' content is registered before the game starts, as their registry events would. */
    @BeforeAll
    static void start() {
        // The plain fan gets no stress value here, while ironFan and createFlywheel get explicit
        // ones, so the stress test can check that an existing registration is kept rather than
        // replaced by the configured value.
        fan = register(BuiltInRegistries.BLOCK, "dndecor", "large_fan", new Block());
        ironFan = register(BuiltInRegistries.BLOCK, "dndecor", "iron_large_fan", new Block());
        createFlywheel = register(BuiltInRegistries.BLOCK, "create", "flywheel", new Block());
        fanItem = register(BuiltInRegistries.ITEM, "dndecor", "large_fan", new BlockItem(fan));
        register(BuiltInRegistries.ITEM, "dndecor", "iron_large_fan", new BlockItem(ironFan));
        crushingWheel = register(BuiltInRegistries.ITEM, "dndecor", "andesite_crushing_wheel", new Item());
        dndFlywheel = register(BuiltInRegistries.ITEM, "dndecor", "brass_flywheel", new Item());
        // A Create flywheel block item, the control case that must get neither a tire component
        // nor a tooltip modifier.
        otherFlywheel = register(BuiltInRegistries.ITEM, "create", "flywheel", new BlockItem(createFlywheel));
        BlockStressValues.IMPACTS.register(ironFan, () -> 2.0);
        BlockStressValues.IMPACTS.register(createFlywheel, () -> 0.5);
        // Called last, so the game starts with every entry above already present.
        Minecraft.getInstance();
    }

    /**
     * Joins the plain text of each tooltip line with newlines, so a whole tooltip can be compared
     * as one string.
     */
    private static String text(List<Component> lines) {
        return String.join("\n", lines.stream().map(Component::getString).toList());
    }

    @Test
    void configIsWrittenWithDefaultsAndEditedValuesAreUsed() throws Exception {
        // The mod's first config is taken to be the common one, which the file name check below
        // confirms.
        ModConfig config = ModLoader.mods().get(AeroDndCompat.MOD_ID).getConfigs().get(0);
        Path file = config.getFullPath();
        assertTrue(file.endsWith(Path.of("config", "dnd_aero_compat-common.toml")));
        // Deleting the file makes load write it afresh, with default values and comments.
        Files.deleteIfExists(file);
        config.load();
        String written = Files.readString(file);
        assertTrue(written.contains("largeFanThrustMultiplier = 1.0"), written);
        assertTrue(written.contains("largeFanAirflowMultiplier = 1.0"));
        assertTrue(written.contains("largeFanStressImpact = 4.0"));
        assertTrue(written.contains("#Stress impact of DnD large fans, in SU per RPM."));

        // Stress is raised to 6.5, which is read back, while airflow is set to 1000.5, which is
        // not accepted: the value read afterwards stays at the default 1.0.
        Files.writeString(file, written.replace("largeFanStressImpact = 4.0", "largeFanStressImpact = 6.5")
                .replace("largeFanAirflowMultiplier = 1.0", "largeFanAirflowMultiplier = 1000.5"));
        config.load();

        assertEquals(6.5, Config.largeFanStressImpact());
        assertEquals(1.0, Config.largeFanAirflowMultiplier());
    }

    @Test
    void dndWheelsMountAsTiresAndOtherItemsDoNot() {
        // Each DnD wheel gets its own tire kind, while Create's flywheel item gets no tire
        // component at all.
        assertEquals(TireLike.CRUSHING_WHEEL, crushingWheel.components.get(OffroadDataComponents.TIRE));
        assertEquals(TireLike.FLYWHEEL, dndFlywheel.components.get(OffroadDataComponents.TIRE));
        assertNull(otherFlywheel.components.get(OffroadDataComponents.TIRE));
    }

    @Test
    void largeFansGetConfiguredStressUnlessOneIsRegistered() {
        // The plain fan takes whatever the config holds at that moment, which is 6.5 if the config
        // test ran first.
        assertEquals(Config.largeFanStressImpact(), BlockStressValues.IMPACTS.get(fan).getAsDouble());
        assertInstanceOf(KineticStats.class, TooltipModifier.REGISTRY.get(fanItem));
        assertEquals(2.0, BlockStressValues.IMPACTS.get(ironFan).getAsDouble());
        assertNull(TooltipModifier.REGISTRY.get(otherFlywheel));
    }

    @Test
    void largeFanItemsRunBothAeronauticsScenes() {
        for (String path : List.of("large_fan", "iron_large_fan")) {
            Map<String, PonderStoryBoard> scenes =
                    PonderIndex.getScenes(ResourceLocation.fromNamespaceAndPath("dndecor", path));
            // The two scene ids are expected in this exact order, so the returned map must keep
            // insertion order.
            assertEquals(List.of("propeller_bearing/thrust", "airpressure/miniprop"), List.copyOf(scenes.keySet()));
            SceneBuilder scene = new SceneBuilder();
            scenes.values().forEach(storyBoard -> storyBoard.make(scene, new SceneBuildingUtil()));
            // Building each storyboard into one shared builder records the scene ids in the same
            // order as the map keys.
            assertEquals(List.of("propeller_bearing_thrust", "air_pressure_miniprop"), scene.sceneIds);
        }
    }

    @Test
    void largeFanTooltipGainsStressLinesOnce() {
        // A random id gives each run a new player profile.
        Player player = new Player(new GameProfile(UUID.randomUUID(), "Steve"));
        ItemStack stack = new ItemStack(fanItem);

        // Create's lang file isn't loaded here, so its stress line reads as its key, as in any other language.
        List<Component> lines = stack.getTooltipLines(player);
        // Expected layout: the item name, a blank line, the stress heading, then the impact from
        // the config written as a multiple of RPM.
        assertEquals("dndecor:large_fan\n\ncreate.tooltip.stressImpact\n " + Config.largeFanStressImpact() + "x RPM",
                text(lines));

        // Without a player the tooltip is only the name, so the stress lines depend on a player
        // being present.
        assertEquals(1, stack.getTooltipLines(null).size());
        // The event is posted again on the list that already holds the stress lines, and the size
        // must stay at 4, so the lines are not added twice.
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, player, lines));
        assertEquals(4, lines.size());
    }

    @Test
    void largeFanFlywheelIsAPropellerAndOtherFlywheelsAreNot() {
        // The large fan's state on the X axis is given to a Create flywheel entity; its propeller
        // must then face east, the positive X direction.
        FlywheelBlockEntity wheel = new FlywheelBlockEntity(null, BlockPos.ZERO,
                fan.defaultBlockState().setValue(BlockStateProperties.AXIS, Direction.Axis.X));
        FlywheelBlockEntity plain = new FlywheelBlockEntity(null, BlockPos.ZERO, createFlywheel.defaultBlockState());
        wheel.setSpeed(64);
        plain.setSpeed(64);
        wheel.tick();
        // After the first tick, thrust is expected to be 64 × 0.15 = 9.6 times the thrust
        // multiplier.
        BlockEntityPropeller propeller = ((BlockEntitySubLevelPropellerActor) wheel).getPropeller();
        // One tick eases 15% of the way to the target speed.
        assertEquals(64 * 0.15 * Config.largeFanThrustMultiplier(), propeller.getThrust(), 1e-3);
        // Another 200 ticks let the eased speed settle close enough to 64 to fit the 1e-3
        // tolerance.
        for (int tick = 0; tick < 200; tick++) {
            wheel.tick();
            plain.tick();
        }

        assertTrue(propeller.isActive());
        assertEquals(Direction.EAST, propeller.getBlockDirection());
        assertEquals(64 * Config.largeFanThrustMultiplier(), propeller.getThrust(), 1e-3);
        // At full speed, airflow is a tenth of the speed, 6.4, scaled by its own multiplier.
        assertEquals(6.4 * Config.largeFanAirflowMultiplier(), propeller.getAirflow(), 1e-3);
        // The fan-state flywheel reports the configured large fan stress, while the plain flywheel
        // keeps its registered 0.5.
        assertEquals((float) Config.largeFanStressImpact(), wheel.calculateStressApplied());
        List<Component> goggles = new ArrayList<>();
        assertTrue(wheel.addToGoggleTooltip(goggles, false));
        // Goggle lines show thrust and airflow to two decimals, which gives 64.00 and 6.40 when
        // both multipliers are 1.0.
        assertTrue(text(goggles).contains(" Thrust: 64.00 pN\n Airflow: 6.40 m/s"), text(goggles));

        // The plain flywheel can also be cast to the propeller actor, but its propeller stays
        // inactive and gives zero thrust and airflow.
        BlockEntityPropeller other = ((BlockEntitySubLevelPropellerActor) plain).getPropeller();
        assertFalse(other.isActive());
        assertEquals(0, other.getThrust());
        assertEquals(0, other.getAirflow());
        assertEquals(0.5f, plain.calculateStressApplied());
    }
}
