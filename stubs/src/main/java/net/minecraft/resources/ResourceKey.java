// Stand-in for Minecraft's ResourceKey: the id of a registry entry or a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
