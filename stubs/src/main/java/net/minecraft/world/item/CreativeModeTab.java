// Stand-in for Minecraft's CreativeModeTab: its parent and search entries, filled through
// BuildCreativeModeTabContentsEvent on the mod buses as NeoForge does.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public class CreativeModeTab {

    private final List<Item> items;
    private List<ItemStack> displayItems = List.of();
    private List<ItemStack> searchItems = List.of();

    public CreativeModeTab(List<Item> items) {
        this.items = items;
    }

    /**
     * Unlike the game's, it takes no display parameters and starts both lists from the same items.
     */
    public void buildContents() {
        List<ItemStack> parent = new ArrayList<>();
        List<ItemStack> search = new ArrayList<>();
        for (Item item : items) {
            parent.add(new ItemStack(item));
            search.add(new ItemStack(item));
        }
        ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(parent, search));
        displayItems = parent;
        searchItems = search;
    }

    public List<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public List<ItemStack> getSearchTabDisplayItems() {
        return searchItems;
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY
    }
}
