// Stand-in for Minecraft's client: starting it boots the registries, loads the mods, posts the lifecycle
// events on their buses and opens the integrated server.
package net.minecraft.client;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

public class Minecraft {

    private static Minecraft instance;

    private final MinecraftServer server = new MinecraftServer();

    private Minecraft() {}

    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
            instance.start();
        }
        return instance;
    }

    private void start() {
        if (Blocks.AIR == null || Items.AIR == null) {
            throw new IllegalStateException("air is not registered");
        }
        try {
            ModLoader.load();
        } catch (Exception e) {
            throw new IllegalStateException("mod loading failed", e);
        }
        ModLoader.postEvent(new ModifyDefaultComponentsEvent());
        ModLoader.postEvent(new FMLCommonSetupEvent());
        ModLoader.postEvent(new FMLClientSetupEvent());
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }
}
