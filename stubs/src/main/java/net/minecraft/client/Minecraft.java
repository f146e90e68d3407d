// Stand-in for Minecraft's client: starting it boots the registries, loads the mods, posts the start-up events
// on their buses and opens the integrated server; it joins that server, takes key presses and ticks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class Minecraft {

    private static Minecraft instance;

    private final MinecraftServer server = new MinecraftServer();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private ClientPacketListener connection;
    public Player player;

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
        ModLoader.postEvent(new RegisterKeyMappingsEvent(keyMappings));
        ModLoader.postEvent(new RegisterPayloadHandlersEvent());
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /** Joins the integrated server as {@code player}, whose server offers {@code channels}. */
    public void connect(ServerPlayer player, Set<ResourceLocation> channels) {
        this.player = player;
        connection = new ClientPacketListener(player, channels);
    }

    /** A key pressed: each registered key mapping bound to it counts a click. */
    public void pressKey(int key) {
        keyMappings.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.clickCount++);
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
