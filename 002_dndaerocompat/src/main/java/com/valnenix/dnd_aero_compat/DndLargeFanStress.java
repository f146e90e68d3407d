/*
 * Gives every dndecor large fan a Create stress impact and a kinetic-stats tooltip modifier; it
 * runs once from common setup. A block that already has an impact keeps it, but it still gets the
 * tooltip modifier if its item has none.
 */
package com.valnenix.dnd_aero_compat;

import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.foundation.item.KineticStats;
import com.simibubi.create.foundation.item.TooltipModifier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class DndLargeFanStress {
    private DndLargeFanStress() {}

    public static void register() {
        BuiltInRegistries.BLOCK.stream()
                .filter(DndBlockPredicates::isDndLargeFan)
                .forEach(DndLargeFanStress::registerImpact);
    }

    private static void registerImpact(Block block) {
        // Checking first keeps an impact registered elsewhere from being overwritten.
        if (BlockStressValues.IMPACTS.get(block) != null) {
            registerTooltip(block);
            AeroDndCompat.LOGGER.info("Skipped {} stress impact for {}; one is already registered",
                    AeroDndCompat.MOD_ID, BuiltInRegistries.BLOCK.getKey(block));
            return;
        }

        // The getter itself is registered, not its current value, so the impact follows the config
        // (4.0 SU per RPM by default).
        BlockStressValues.IMPACTS.register(block, Config::largeFanStressImpact);
        registerTooltip(block);
        AeroDndCompat.LOGGER.info("Registered {} stress impact for {}", AeroDndCompat.MOD_ID,
                BuiltInRegistries.BLOCK.getKey(block));
    }

    private static void registerTooltip(Block block) {
        Item item = block.asItem();
        if (item == null || item == Items.AIR) {
            return;
        }
        // A tooltip modifier already on the item is left in place rather than replaced.
        if (TooltipModifier.REGISTRY.get(item) != null) {
            return;
        }
        TooltipModifier.REGISTRY.register(item, new KineticStats(block));
    }
}
