// Stand-in for Create's KineticStats: the stress lines of a kinetic block's tooltip, from its registered impact.
package com.simibubi.create.foundation.item;

import com.simibubi.create.api.stress.BlockStressValues;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleSupplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;

public class KineticStats implements TooltipModifier {

    private final Block block;

    public KineticStats(Block block) {
        this.block = block;
    }

    /**
     * The player is not read here, where Create checks for goggles to choose how much detail to
     * show.
     */
    public static List<Component> getKineticStats(Block block, Player player) {
        List<Component> lines = new ArrayList<>();
        DoubleSupplier impact = BlockStressValues.IMPACTS.get(block);
        if (impact != null && impact.getAsDouble() > 0) {
            lines.add(Component.translatable("create.tooltip.stressImpact").withStyle(ChatFormatting.GRAY));
            lines.add(Component.literal(" " + impact.getAsDouble() + "x RPM").withStyle(ChatFormatting.AQUA));
        }
        return lines;
    }

    @Override
    public String toString() {
        return "KineticStats{" + block + "}";
    }
}
