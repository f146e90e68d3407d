// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;

public class Player {

    public final List<Component> messages = new ArrayList<>();
    private final GameProfile profile;

    public Player(GameProfile profile) {
        this.profile = profile;
    }

    public UUID getUUID() {
        return profile.getId();
    }

    /** Shows {@code message} to the player; the stand-in keeps it in {@link #messages}. */
    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
    }
}
