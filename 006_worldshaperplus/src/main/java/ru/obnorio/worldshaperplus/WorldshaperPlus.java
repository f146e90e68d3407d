/*
 * Registers the mod entry class under the worldshaper_plus id.
 */
package ru.obnorio.worldshaperplus;

import net.neoforged.fml.common.Mod;

@Mod(WorldshaperPlus.MOD_ID)
public class WorldshaperPlus {

    public static final String MOD_ID = "worldshaper_plus";
}
