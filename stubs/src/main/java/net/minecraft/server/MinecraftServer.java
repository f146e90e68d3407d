// Stand-in for Minecraft's integrated server: its overworld, its player list and the login that asks it.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {

    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(Level.OVERWORLD);

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return dimension.equals(overworld.dimension()) ? overworld : null;
    }

    /** A client logging in: the reason it is disconnected with, or {@code null} when it joins. */
    public Component login(SocketAddress address, GameProfile profile) {
        Component refused = playerList.canPlayerLogin(address, profile);
        if (refused == null) {
            playerList.getPlayers().add(new ServerPlayer(this, profile));
        }
        return refused;
    }
}
