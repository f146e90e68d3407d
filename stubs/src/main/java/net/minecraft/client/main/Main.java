// Stand-in for the game's entry point: starts the client, loads every class a mixin targets (which applies
// the mixins; Mixin logs each one) and prints what each mod registered.
package net.minecraft.client.main;

import java.util.TreeSet;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModLoader;

import org.spongepowered.asm.mixin.MixinEnvironment;

import standin.Agent;

public final class Main {

    private Main() {}

    public static void main(String[] args) {
        Minecraft.getInstance();
        MixinEnvironment.getCurrentEnvironment().audit();
        ModLoader.mods().values().forEach(mod -> System.out.println("loaded " + mod));
        System.out.println("mixins applied to " + new TreeSet<>(Agent.MIXED));
    }
}
