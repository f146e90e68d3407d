/*
 * Appends Create's kinetic stats to a dndecor large fan item's tooltip, separated by a blank line.
 * Nothing is added if some earlier source already put a stress-impact line there.
 */
package com.valnenix.dnd_aero_compat;

import com.simibubi.create.foundation.item.KineticStats;

import java.util.List;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class DndLargeFanTooltips {
    private DndLargeFanTooltips() {}

    public static void addItemTooltip(ItemTooltipEvent event) {
        // getKineticStats needs a player, so tooltips built without an entity are skipped.
        if (!(event.getItemStack().getItem() instanceof BlockItem blockItem) || event.getEntity() == null) {
            return;
        }

        Block block = blockItem.getBlock();
        if (!DndBlockPredicates.isDndLargeFan(block) || alreadyHasStressTooltip(event.getToolTip())) {
            return;
        }

        List<Component> kineticStats = KineticStats.getKineticStats(block, event.getEntity());
        // Empty stats add nothing, not even the blank separator line.
        if (kineticStats.isEmpty()) {
            return;
        }
        event.getToolTip().add(CommonComponents.EMPTY);
        event.getToolTip().addAll(kineticStats);
    }

    /**
     * An existing line is recognised only by the translation key create.tooltip.stressImpact;
     * literal text or other keys do not count.
     */
    private static boolean alreadyHasStressTooltip(List<Component> tooltip) {
        return tooltip.stream()
                .map(Component::getContents)
                .anyMatch(contents -> contents instanceof TranslatableContents translatable
                        && translatable.getKey().equals("create.tooltip.stressImpact"));
    }
}
