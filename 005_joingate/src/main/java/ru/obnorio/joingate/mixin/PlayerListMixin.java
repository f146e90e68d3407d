package ru.obnorio.joingate.mixin;

import com.mojang.authlib.GameProfile;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.players.PlayerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.joingate.JoinGate;

@Mixin(PlayerList.class)
public class PlayerListMixin {

    /**
     * Ключ перевода отказа во входе по whitelist.
     */
    private static final String WHITELIST_KEY =
            "multiplayer.disconnect.not_whitelisted";

    @Inject(
            method = "canPlayerLogin",
            at = @At("RETURN"),
            cancellable = true,
            remap = false
    )
    private void joingate$explainAndRecord(SocketAddress address,
                                           GameProfile profile,
                                           CallbackInfoReturnable<Component> cir) {
        Component denial = cir.getReturnValue();
        if (denial == null) return; // вход разрешён — не трогаем

        if (!(denial.getContents() instanceof TranslatableContents tc)) return;
        if (!WHITELIST_KEY.equals(tc.getKey())) return; // забанен/другая причина — не наш случай

        String nick = profile.getName() == null ? "?" : profile.getName();
        String uuid = profile.getId() == null ? "?" : profile.getId().toString();
        String ip = ip(address);

        // 1) в лог сервера + файл
        JoinGate.record(nick, uuid, ip);

        // 2) игроку — не сухое not_whitelisted, а человеческий ответ
        cir.setReturnValue(
                Component.literal("Твоя заявка отправлена админу.")
                        .withStyle(ChatFormatting.WHITE)
                        .append(Component.literal("\n\nОтвет придёт не мгновенно.\n")
                                .withStyle(ChatFormatting.GRAY))
                        .append(Component.literal("Чтобы ускорить - напиши в Telegram: ")
                                .withStyle(ChatFormatting.GRAY))
                        .append(Component.literal("@gate_admin")
                                .withStyle(ChatFormatting.AQUA))
        );
    }

    private static String ip(SocketAddress address) {
        if (address instanceof InetSocketAddress inet
                && inet.getAddress() != null) {
            return inet.getAddress().getHostAddress();
        }
        String text = String.valueOf(address);
        int colon = text.lastIndexOf(':');
        return colon > 0 ? text.substring(0, colon).replace("/", "") : text.replace("/", "");
    }
}
