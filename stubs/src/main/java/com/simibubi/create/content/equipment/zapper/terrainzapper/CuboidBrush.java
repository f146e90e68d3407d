// Stand-in for Create's CuboidBrush: a box of width, height and length, centred on the target.
package com.simibubi.create.content.equipment.zapper.terrainzapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class CuboidBrush extends Brush {

    public CuboidBrush() {
        super(3);
    }

    @Override
    public int getMax(int index) {
        return 32;
    }

    @Override
    public List<BlockPos> getIncludedPositions() {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = 0; x < get(0); x++)
            for (int y = 0; y < get(1); y++)
                for (int z = 0; z < get(2); z++)
                    positions.add(new BlockPos(x - get(0) / 2, y - get(1) / 2, z - get(2) / 2));
        return positions;
    }
}
