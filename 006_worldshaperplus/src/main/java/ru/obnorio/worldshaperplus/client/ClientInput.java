/*
 * Polls the undo key on every client tick and sends a single UndoPacket to the server when it was
 * pressed and the server accepts that payload.
 */
package ru.obnorio.worldshaperplus.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import ru.obnorio.worldshaperplus.WorldshaperPlus;
import ru.obnorio.worldshaperplus.undo.UndoPacket;

/** Client-only — dispatches key actions to the server via payloads. */
@EventBusSubscriber(modid = WorldshaperPlus.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public final class ClientInput {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        boolean undo = false;
        // Draining every queued click makes several presses within one tick send a single packet,
        // and discards presses made while no player or channel is present.
        while (ClientKeys.UNDO.consumeClick()) {
            undo = true;
        }
        if (!undo) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        // Only send when the server has the undo channel registered.
        ClientPacketListener conn = mc.getConnection();
        if (conn == null || !conn.hasChannel(UndoPacket.TYPE)) return;

        PacketDistributor.sendToServer(new UndoPacket());
    }

    private ClientInput() {}
}
