// Stand-in for Minecraft's integrated server: its player list and the login that asks it.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {

    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** A client logging in: the reason it is disconnected with, or {@code null} when it joins. */
    public Component login(SocketAddress address, GameProfile profile) {
        return playerList.canPlayerLogin(address, profile);
    }
}
