// Stand-in for Minecraft's HolderLookup: what block entities save and load their data with.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
