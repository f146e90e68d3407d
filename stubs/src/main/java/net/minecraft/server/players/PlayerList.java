// Stand-in for Minecraft's PlayerList: a server's players, whitelist and ban list (by name), asked at every
// login.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {

    private final Set<String> whiteList = new HashSet<>();
    private final Set<String> bans = new HashSet<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** A player leaving: NeoForge's PlayerLoggedOutEvent is posted. */
    public void remove(ServerPlayer player) {
        players.remove(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    public Set<String> getWhiteList() {
        return whiteList;
    }

    public Set<String> getBans() {
        return bans;
    }

    /** Why the login is refused, or {@code null} when it is allowed. */
    public Component canPlayerLogin(SocketAddress address, GameProfile profile) {
        if (bans.contains(profile.getName())) {
            return Component.translatable("multiplayer.disconnect.banned.reason", "Banned by an operator.");
        }
        if (!whiteList.contains(profile.getName())) {
            return Component.translatable("multiplayer.disconnect.not_whitelisted");
        }
        return null;
    }
}
