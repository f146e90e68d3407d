/*
 * Declares the mod's entry class, registered under the id held in MOD_ID.
 */
package ru.obnorio.copycatct;

import net.neoforged.fml.common.Mod;

@Mod(CopycatCt.MOD_ID)
public class CopycatCt {

    public static final String MOD_ID = "copycat_ct";
}
