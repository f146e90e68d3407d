// Stand-in for Ponder's PonderIndex: runs each plugin's registration and keeps the storyboards by component
// id, for the ponder screen to list and run.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.createmod.ponder.api.registration.MultiSceneBuilder;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public final class PonderIndex {

    private static final Map<ResourceLocation, Map<String, PonderStoryBoard>> SCENES = new HashMap<>();

    private PonderIndex() {}

    public static void addPlugin(PonderPlugin plugin) {
        plugin.registerScenes(new Helper<>(Function.identity(), List.of()));
    }

    /** The storyboards of a component, by schematic path. */
    public static Map<String, PonderStoryBoard> getScenes(ResourceLocation id) {
        return SCENES.getOrDefault(id, Map.of());
    }

    private record Helper<T>(Function<T, ResourceLocation> key, List<ResourceLocation> ids)
            implements PonderSceneRegistrationHelper<T>, MultiSceneBuilder {

        @Override
        public <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyFunction) {
            return new Helper<>(keyFunction.andThen(key), List.of());
        }

        @Override
        public MultiSceneBuilder forComponents(Iterable<? extends T> components) {
            List<ResourceLocation> ids = new ArrayList<>();
            components.forEach(component -> ids.add(key.apply(component)));
            return new Helper<>(key, ids);
        }

        @Override
        public MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard) {
            // A second storyboard with the same schematic path replaces the first for that
            // component, where Ponder keeps every registered entry.
            ids.forEach(id -> SCENES.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(schematicPath, storyBoard));
            return this;
        }
    }
}
