// Stand-in for Minecraft's ClientPacketListener: the client's connection to the integrated server, which
// knows the channels the server offered and hands a payload, encoded and decoded by its codec, to the
// server's handler for the channel.
package net.minecraft.client.multiplayer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Set;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {

    private final ServerPlayer player;
    private final Set<ResourceLocation> channels;

    public ClientPacketListener(ServerPlayer player, Set<ResourceLocation> channels) {
        this.player = player;
        this.channels = channels;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return channels.contains(type.id());
    }

    @SuppressWarnings("unchecked")
    public void send(CustomPacketPayload payload) {
        PayloadRegistrar.Channel<CustomPacketPayload> channel =
                (PayloadRegistrar.Channel<CustomPacketPayload>) PayloadRegistrar.SERVERBOUND.get(payload.type().id());
        ByteBuf buffer = Unpooled.buffer();
        channel.codec().encode(buffer, payload);
        channel.handler().handle(channel.codec().decode(buffer), new IPayloadContext() {
            @Override
            public void enqueueWork(Runnable work) {
                work.run();
            }

            @Override
            public Player player() {
                return player;
            }
        });
    }
}
