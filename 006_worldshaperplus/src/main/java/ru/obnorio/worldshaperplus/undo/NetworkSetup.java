/*
 * Wires the undo feature into NeoForge: it registers a handler for the empty client-to-server undo
 * packet that runs UndoManager.undo for the sending server player. On logout it also drops that
 * player's stored undo history.
 */
package ru.obnorio.worldshaperplus.undo;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Лёгкая сетка команды «откат»: сам бросок — один пакет-метка, без полезной нагрузки —
 * к серверу. Всё тяжёлое (история правок) остаётся в {@link UndoManager}.
 */
public final class NetworkSetup {

    private NetworkSetup() {
    }

    @EventBusSubscriber(modid = "worldshaper_plus", bus = EventBusSubscriber.Bus.MOD)
    public static final class Registration {

        @SubscribeEvent
        public static void register(RegisterPayloadHandlersEvent event) {
            // The handler receives packets off the main thread, so enqueueWork defers the undo to
            // the server thread, where UndoManager's static map and world edits are touched.
            event.registrar("1")
                    .optional() // канал не обязателен для подключения
                    .playToServer(
                            UndoPacket.TYPE,
                            UndoPacket.CODEC,
                            (packet, context) -> context.enqueueWork(() -> {
                                // Undo needs a ServerPlayer for its server and UUID, so any other
                                // player type is ignored.
                                if (context.player() instanceof ServerPlayer player) {
                                    UndoManager.undo(player);
                                }
                            }));
        }
    }

    @EventBusSubscriber(modid = "worldshaper_plus", bus = EventBusSubscriber.Bus.GAME)
    public static final class Lifecycle {

        @SubscribeEvent
        public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
            // After a relog the player's first undo reports an empty history.
            UndoManager.forget(event.getEntity());
        }
    }
}
