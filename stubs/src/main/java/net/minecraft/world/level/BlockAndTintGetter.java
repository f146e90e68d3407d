// Stand-in for Minecraft's BlockAndTintGetter: the level a model is meshed in.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
