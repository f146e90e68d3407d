/*
 * On client setup, gives the dndecor:beam block the cutout render layer when that block is in the
 * block registry, and otherwise leaves render layers unchanged.
 */
package com.zenlera.dndecorbeamfix;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = DnDecorBeamFix.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class DnDecorBeamFixClient {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the lambda later on the main thread rather than the parallel setup
        // thread, so the render layer map is not changed concurrently.
        event.enqueueWork(() -> {
            // D&Decor beam block: render with the cutout layer if the block is registered
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("dndecor", "beam");
            // Without this check, a missing id would make get return the registry's default entry,
            // which would then be switched to cutout instead.
            if (!BuiltInRegistries.BLOCK.containsKey(id)) {
                return;
            }
            Block beam = BuiltInRegistries.BLOCK.get(id);
            ItemBlockRenderTypes.setRenderLayer(beam, RenderType.cutout());
        });
    }
}
