// Stand-in for Ponder's SceneBuilder: records the scenes a storyboard titles.
package net.createmod.ponder.api.scene;

import java.util.ArrayList;
import java.util.List;

public class SceneBuilder {

    public final List<String> sceneIds = new ArrayList<>();

    public void title(String sceneId, String title) {
        sceneIds.add(sceneId);
    }
}
