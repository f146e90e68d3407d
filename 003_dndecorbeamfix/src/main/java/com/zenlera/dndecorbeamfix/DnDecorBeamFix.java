/*
 * Declares the mod entry point under MOD_ID; its constructor does nothing.
 */
package com.zenlera.dndecorbeamfix;

import net.neoforged.fml.common.Mod;

@Mod(DnDecorBeamFix.MOD_ID)
public class DnDecorBeamFix {
    public static final String MOD_ID = "dndecor_beam_fix";

    public DnDecorBeamFix() {
    }
}
