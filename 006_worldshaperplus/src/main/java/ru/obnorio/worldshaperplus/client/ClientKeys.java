/*
 * Declares the undo key mapping, defaulting to Z, and registers it when key mappings are
 * registered on the mod event bus. ClientInput polls this same static UNDO instance on each tick.
 */
package ru.obnorio.worldshaperplus.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

import ru.obnorio.worldshaperplus.WorldshaperPlus;

/** Client-only keybinding registration. */
@EventBusSubscriber(modid = WorldshaperPlus.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ClientKeys {

    public static final String CATEGORY = "key.categories.worldshaper_plus";
    /**
     * The name and category are translation keys; the keyboard key Z is only the default binding.
     */
    public static final KeyMapping UNDO = new KeyMapping(
            "key.worldshaper_plus.undo",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Z,
            CATEGORY);

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(UNDO);
    }

    private ClientKeys() {}
}
