/*
 * Hides one item from creative tabs: the constructor registers onBuildTab on the mod bus, and each
 * time a tab's contents event fires, the handler looks up the item, collects its stacks from the
 * tab's parent and search listings, then removes them.
 */
package com.garvelio.coefinderhide;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@Mod("coe_finderhide")
public class CoeFinderHide {

    public static final String MOD_ID = "coe_finderhide";

    private static final ResourceLocation HIDDEN =
            ResourceLocation.fromNamespaceAndPath("createoreexcavation", "vein_finder");

    public CoeFinderHide(IEventBus modBus) {
        modBus.addListener(CoeFinderHide::onBuildTab);
    }

    private static void onBuildTab(BuildCreativeModeTabContentsEvent event) {

        Item item = BuiltInRegistries.ITEM.get(HIDDEN);
        // Stops when the id resolves to nothing or to air, such as when that mod is absent, so air
        // stacks are never matched.
        if (item == null || item == Items.AIR) return;

        // lista tymczasowa — usuwać podczas iteracji nie wolno
        List<ItemStack> toRemove = new ArrayList<>();

        for (var stack : event.getParentEntries()) {
            if (stack.is(item)) toRemove.add(stack);
        }
        // The search listing is scanned as well, since a stack may appear only there.
        for (var stack : event.getSearchEntries()) {
            if (stack.is(item)) toRemove.add(stack);
        }

        for (var stack : toRemove) {
            // This visibility removes the stack from both listings in one call.
            event.remove(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }
}
