// Stand-in for Create's SphereBrush: the cells within the radius of the target.
package com.simibubi.create.content.equipment.zapper.terrainzapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class SphereBrush extends Brush {

    public SphereBrush() {
        super(1);
    }

    @Override
    public int getMax(int index) {
        return 10;
    }

    @Override
    public List<BlockPos> getIncludedPositions() {
        int r = get(0);
        List<BlockPos> positions = new ArrayList<>();
        for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
                for (int z = -r; z <= r; z++)
                    if (x * x + y * y + z * z <= r * r)
                        positions.add(new BlockPos(x, y, z));
        return positions;
    }
}
