// Stand-in for Create's CylinderBrush: a disc of the radius, stacked to the height from the target up.
package com.simibubi.create.content.equipment.zapper.terrainzapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class CylinderBrush extends Brush {

    public CylinderBrush() {
        super(2);
    }

    @Override
    public int getMax(int index) {
        return 8;
    }

    @Override
    public List<BlockPos> getIncludedPositions() {
        int r = get(0);
        List<BlockPos> positions = new ArrayList<>();
        for (int x = -r; x <= r; x++)
            for (int z = -r; z <= r; z++)
                for (int y = 0; y < get(1) && x * x + z * z <= r * r; y++)
                    positions.add(new BlockPos(x, y, z));
        return positions;
    }
}
