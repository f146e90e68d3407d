// Stand-in for Aeronautics' air pressure Ponder scenes: titles the scene it is given after the item shown.
package dev.eriksonn.aeronautics.content.ponder.scenes;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;

public final class AirPressureScenes {

    private AirPressureScenes() {}

    public static void airPressure(SceneBuilder scene, SceneBuildingUtil util, PressureItem item) {
        scene.title("air_pressure_" + item.name(), "Air pressure and " + item.name());
    }

    public interface PressureItem {
        String name();
    }

    public static final class Miniprop implements PressureItem {

        private Miniprop() {}

        @Override
        public String name() {
            return "miniprop";
        }
    }
}
