// Stand-in for Minecraft's Blocks: air, registered when the game boots.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    public static final Block AIR = Registry.register(BuiltInRegistries.BLOCK,
            ResourceLocation.withDefaultNamespace("air"), new Block());

    private Blocks() {}
}
