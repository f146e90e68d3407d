// Stand-in for Create's WorldshaperItem: a use reads the brush, its parameters, the placement and the tool
// from the item's data and runs the tool at each position of the shape.
package com.simibubi.create.content.equipment.zapper.terrainzapper;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class WorldshaperItem extends Item {

    public boolean activate(Level level, Player player, ItemStack stack, BlockState stateToUse,
            BlockHitResult raytrace, CompoundTag data) {
        Brush brush = TerrainBrushes.valueOf(data.getString("Brush")).get();
        for (int i = 0; i < brush.amtParams(); i++) {
            brush.set(i, data.getInt("Param" + i));
        }
        PlacementOptions placement = PlacementOptions.valueOf(data.getString("Placement"));
        TerrainTools tool = TerrainTools.valueOf(data.getString("Tool"));
        BlockPos target = raytrace.getBlockPos()
                .offset(brush.getOffset(raytrace.getLocation(), raytrace.getDirection(), placement));
        for (BlockPos pos : brush.addToGlobalPositions(level, target, raytrace.getDirection(), new ArrayList<>(), tool)) {
            tool.run(level, pos, stateToUse);
        }
        return true;
    }
}
