/*
 * Decides by registry id whether a block is a dndecor large fan: the namespace must be dndecor and
 * the path must be exactly large_fan or end in _large_fan. So dndecor:oak_large_fan matches but
 * dndecor:large_fan_frame does not.
 */
package com.valnenix.dnd_aero_compat;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class DndBlockPredicates {
    private static final String LARGE_FAN = "large_fan";
    private static final String LARGE_FAN_SUFFIX = "_large_fan";

    private DndBlockPredicates() {}

    public static boolean isDndLargeFan(BlockState state) {
        return isDndLargeFan(state.getBlock());
    }

    public static boolean isDndLargeFan(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        return AeroDndCompat.DND_ID.equals(id.getNamespace())
                && (LARGE_FAN.equals(id.getPath()) || id.getPath().endsWith(LARGE_FAN_SUFFIX));
    }
}
