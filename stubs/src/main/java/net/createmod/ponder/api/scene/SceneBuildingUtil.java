// Stand-in for Ponder's SceneBuildingUtil.
package net.createmod.ponder.api.scene;

public class SceneBuildingUtil {
}
