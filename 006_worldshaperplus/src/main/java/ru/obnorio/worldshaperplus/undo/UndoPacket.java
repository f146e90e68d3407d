package ru.obnorio.worldshaperplus.undo;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Пустой «бросок отката»: сам факт пакета и есть команда, поэтому полезной нагрузки нет —
 * один ресурс-имя, чтобы NeoForge мог его зарегистрировать.
 */
public record UndoPacket() implements CustomPacketPayload {

    public static final Type<UndoPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("worldshaper_plus", "undo"));

    /** Нагрузки нет — кодек-«ничего». */
    public static final StreamCodec<ByteBuf, UndoPacket> CODEC =
            StreamCodec.unit(new UndoPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
