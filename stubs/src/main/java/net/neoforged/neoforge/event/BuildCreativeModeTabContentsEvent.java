// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: posted on the mod buses while a creative tab is
// filled; what remove() takes out is left out of the tab.
package net.neoforged.neoforge.event;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {

    private final List<ItemStack> parentEntries;
    private final List<ItemStack> searchEntries;

    public BuildCreativeModeTabContentsEvent(List<ItemStack> parentEntries, List<ItemStack> searchEntries) {
        this.parentEntries = parentEntries;
        this.searchEntries = searchEntries;
    }

    public List<ItemStack> getParentEntries() {
        return parentEntries;
    }

    public List<ItemStack> getSearchEntries() {
        return searchEntries;
    }

    public void remove(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) {
            parentEntries.removeIf(entry -> entry.getItem() == stack.getItem());
        }
        if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY) {
            searchEntries.removeIf(entry -> entry.getItem() == stack.getItem());
        }
    }
}
