// Stand-in for Create's WorldshaperScreen: a selector of Create's brushes and an input for each parameter
// of the held brush, ranged by the brush and titled with its labels.
package com.simibubi.create.content.equipment.zapper.terrainzapper;

import com.simibubi.create.foundation.gui.widget.ScrollInput;
import com.simibubi.create.foundation.gui.widget.SelectionScrollInput;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class WorldshaperScreen {

    private final Brush brush;
    public ScrollInput brushInput;
    public final List<ScrollInput> paramInputs = new ArrayList<>();

    public WorldshaperScreen(TerrainBrushes brush) {
        this.brush = brush.get();
    }

    /** Called when the screen opens. */
    public void init() {
        List<Component> brushOptions = new ArrayList<>();
        for (String name : List.of("cuboid", "sphere", "cylinder", "surface", "cluster")) {
            brushOptions.add(Component.translatable("create.gui.terrainzapper.brush." + name));
        }
        brushInput = new SelectionScrollInput().forOptions(brushOptions);
        paramInputs.clear();
        for (int i = 0; i < brush.amtParams(); i++) {
            paramInputs.add(new ScrollInput().withRange(brush.getMin(i), brush.getMax(i) + 1)
                    .titled(brush.getParamLabel(i)));
        }
    }
}
