// Stand-in for Ponder's PonderStoryBoard: builds one scene.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;

public interface PonderStoryBoard {
    void make(SceneBuilder scene, SceneBuildingUtil util);
}
