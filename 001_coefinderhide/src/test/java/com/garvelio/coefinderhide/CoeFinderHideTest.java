/*
 * Tests that a creative tab hides the item registered as createoreexcavation:vein_finder from both
 * its tab contents and its search contents, while a tab without that item keeps every entry. The
 * game is started before either item is registered, so hiding must also work for an item that only
 * appears later.
 */
package com.garvelio.coefinderhide;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CoeFinderHideTest {

    /**
     * Reduces stacks to their items so whole lists can be compared with List.of, whatever stack
     * objects the tab built.
     */
    private static List<Item> items(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::getItem).toList();
    }

    @Test
    void veinFinderLeavesTabAndSearchOnlyOnceRegistered() {
        Minecraft.getInstance();
        Item drill = Registry.register(BuiltInRegistries.ITEM,
                ResourceLocation.fromNamespaceAndPath("createoreexcavation", "drill"), new Item());

        CreativeModeTab withoutFinder = new CreativeModeTab(List.of(drill));
        withoutFinder.buildContents();
        assertEquals(List.of(drill), items(withoutFinder.getDisplayItems()));
        assertEquals(List.of(drill), items(withoutFinder.getSearchTabDisplayItems()));

        Item finder = Registry.register(BuiltInRegistries.ITEM,
                ResourceLocation.fromNamespaceAndPath("createoreexcavation", "vein_finder"), new Item());
        // The finder is listed first and the drill second, yet both views are expected to hold the
        // drill alone.
        CreativeModeTab tab = new CreativeModeTab(List.of(finder, drill));
        tab.buildContents();

        assertEquals(List.of(drill), items(tab.getDisplayItems()));
        assertEquals(List.of(drill), items(tab.getSearchTabDisplayItems()));
    }
}
