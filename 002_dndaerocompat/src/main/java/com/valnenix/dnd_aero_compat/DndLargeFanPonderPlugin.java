/*
 * Attaches existing aeronautics Ponder scenes to every dndecor large fan item on the client.
 * registerScenes collects the fan items from the block registry and adds two storyboards for them.
 * Each storyboard callback finds its scene method by class and method name through reflection and
 * calls it as a static method. A missing class, method or constructor is logged as a warning and
 * that scene is left unbuilt instead of crashing.
 */
package com.valnenix.dnd_aero_compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class DndLargeFanPonderPlugin implements PonderPlugin {
    @Override
    public String getModId() {
        // The plugin reports this mod id, so the storyboard paths below are resolved in that
        // namespace rather than this mod's.
        return "aeronautics";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // A block with no item maps to Items.AIR, which is filtered out so no scene is keyed to
        // air.
        List<Item> largeFanItems = BuiltInRegistries.BLOCK.stream()
                .filter(DndBlockPredicates::isDndLargeFan)
                .map(Block::asItem)
                .filter(item -> item != null && item != Items.AIR)
                .toList();

        // With no matching fans, the helper is never touched and no storyboards are added.
        if (largeFanItems.isEmpty()) {
            return;
        }

        helper.withKeyFunction(BuiltInRegistries.ITEM::getKey)
                .forComponents(largeFanItems)
                .addStoryBoard("propeller_bearing/thrust", DndLargeFanPonderPlugin::runAeroPropellerBearingThrust)
                .addStoryBoard("airpressure/miniprop", DndLargeFanPonderPlugin::runAeroMinipropAirPressure);
    }

    private static void runAeroPropellerBearingThrust(SceneBuilder scene, SceneBuildingUtil util) {
        // boolean.class names a primitive parameter, so getDeclaredMethod matches the
        // three-argument overload whose last parameter is a primitive boolean; it is called with
        // true.
        invokeAeroScene(
                "dev.eriksonn.aeronautics.content.ponder.scenes.PropellerScenes",
                "propellerBearingThrust",
                new Class<?>[] {SceneBuilder.class, SceneBuildingUtil.class, boolean.class},
                scene,
                util,
                true);
    }

    private static void runAeroMinipropAirPressure(SceneBuilder scene, SceneBuildingUtil util) {
        try {
            Class<?> pressureItemClass = Class.forName(
                    "dev.eriksonn.aeronautics.content.ponder.scenes.AirPressureScenes$PressureItem");
            Class<?> minipropClass = Class.forName(
                    "dev.eriksonn.aeronautics.content.ponder.scenes.AirPressureScenes$Miniprop");
            // The no-argument constructor may not be public, so it is made accessible before
            // building the object passed as the scene's PressureItem argument.
            Constructor<?> constructor = minipropClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            invokeAeroScene(
                    "dev.eriksonn.aeronautics.content.ponder.scenes.AirPressureScenes",
                    "airPressure",
                    new Class<?>[] {SceneBuilder.class, SceneBuildingUtil.class, pressureItemClass},
                    scene,
                    util,
                    constructor.newInstance());
        } catch (ReflectiveOperationException exception) {
            AeroDndCompat.LOGGER.warn("Could not run Aeronautics miniprop Ponder scene for DnD large fans", exception);
        }
    }

    /**
     * parameterTypes must match the declared signature exactly, because getDeclaredMethod does no
     * widening or boxing. The args are forwarded in order with a null receiver, so the target
     * method must be static.
     */
    private static void invokeAeroScene(String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> sceneClass = Class.forName(className);
            Method method = sceneClass.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            method.invoke(null, args);
        } catch (ReflectiveOperationException exception) {
            // An exception thrown inside the scene method arrives as InvocationTargetException,
            // which is a ReflectiveOperationException, so it is logged here as well.
            AeroDndCompat.LOGGER.warn("Could not run Aeronautics Ponder scene {}#{} for DnD large fans", className,
                    methodName, exception);
        }
    }
}
