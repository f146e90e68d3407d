/*
 * Checks that a block registered as dndecor:beam gets the cutout chunk render layer when client
 * setup runs, and that the earlier setup, run before any beam existed, set nothing.
 */
package com.zenlera.dndecorbeamfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import org.junit.jupiter.api.Test;

class DnDecorBeamFixTest {

    @Test
    void beamGetsCutoutLayerOnlyWhenRegistered() {
        // Client setup ran at start, before any beam was registered: nothing was set, not even for air.
        Minecraft.getInstance();
        // Air still reads as solid, the layer returned when nothing has been set for a block.
        assertEquals(RenderType.solid(), ItemBlockRenderTypes.getChunkRenderType(Blocks.AIR.defaultBlockState()));

        Block beam = Registry.register(BuiltInRegistries.BLOCK,
                ResourceLocation.fromNamespaceAndPath("dndecor", "beam"), new Block());
        // Client setup is posted again after registration, and that second run is what assigns the
        // layer to the new block.
        ModLoader.postEvent(new FMLClientSetupEvent());

        assertEquals(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(beam.defaultBlockState()));
    }
}
