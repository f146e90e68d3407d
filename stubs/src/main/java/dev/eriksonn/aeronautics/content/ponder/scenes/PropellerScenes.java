// Stand-in for Aeronautics' propeller Ponder scenes: titles the scene it is given.
package dev.eriksonn.aeronautics.content.ponder.scenes;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;

public final class PropellerScenes {

    private PropellerScenes() {}

    public static void propellerBearingThrust(SceneBuilder scene, SceneBuildingUtil util, boolean bearing) {
        scene.title("propeller_bearing_thrust", "Thrust of a propeller");
    }
}
