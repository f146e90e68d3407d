package ru.obnorio.worldshaperplus.undo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Серверная история отката: по стеку снимков на игрока.
 */
public final class UndoManager {

    /** Глубина истории — сколько шагов можно откатить. */
    private static final int HISTORY_DEPTH = 20;

    /**
     * Общий потолок ячеек на историю (по всем шагам сразу), он же потолок одного шага.
     */
    public static final int MAX_TOTAL_BLOCKS = 10_000_000;

    private static final Map<UUID, Deque<UndoStep>> HISTORY = new HashMap<>();

    /** Шаг, в который прямо сейчас собираются изменения; {@code null}, когда не идёт правка. */
    private static UndoStep open;

    /** Уровень открытого шага — чтобы не смешать блоки из разных измерений. */
    private static Level openLevel;

    private UndoManager() {
    }

    /** Начинает запись шага. Игрок здесь не используется. */
    public static void begin(Player owner, Level level) {
        if (level.isClientSide) return; // страховка на случай вызова с клиента
        open = new UndoStep(level.dimension());
        openLevel = level;
    }

    /**
     * Снимает блок ДО того, как его заменят: вызывать перед записью блока.
     * Пишет только в открытый шаг того же уровня.
     */
    public static void record(Level level, BlockPos pos) {
        if (open == null || level != openLevel) return;
        BlockState state = level.getBlockState(pos);
        BlockEntity entity = level.getBlockEntity(pos);
        open.record(pos, state,
                entity == null ? null : entity.saveWithFullMetadata(level.registryAccess()));
    }

    /** Закрывает шаг и помещает его в стек игрока, если что-то и правда поменялось. */
    public static void commit(Player owner) {
        UndoStep step = open;
        open = null;
        openLevel = null;
        if (step == null || step.isEmpty()) return;

        if (step.overflowed()) {
            owner.displayClientMessage(Component.translatable(
                    "worldshaper_plus.undo.too_big", MAX_TOTAL_BLOCKS / 1_000_000), true);
            return;
        }

        Deque<UndoStep> stack = HISTORY.computeIfAbsent(owner.getUUID(), id -> new ArrayDeque<>());
        stack.addFirst(step);

        // Держим и глубину, и общий бюджет памяти: режем самое старое, пока не влезем в оба.
        // Сообщаем только о срезе из-за бюджета памяти, не из-за глубины.
        long totalBlocks = stack.stream().mapToLong(UndoStep::size).sum();
        boolean trimmed = false;
        while (stack.size() > HISTORY_DEPTH || (totalBlocks > MAX_TOTAL_BLOCKS && stack.size() > 1)) {
            if (stack.size() <= HISTORY_DEPTH) {
                trimmed = true;
            }
            totalBlocks -= stack.removeLast().size();
        }

        if (trimmed) {
            owner.displayClientMessage(Component.translatable(
                    "worldshaper_plus.undo.trimmed", MAX_TOTAL_BLOCKS / 1_000_000, stack.size()), true);
        }
    }

    /**
     * Откатывает последний шаг игрока и сообщает, сколько клеток восстановлено и
     * сколько шагов осталось.
     */
    public static void undo(ServerPlayer owner) {
        Deque<UndoStep> stack = HISTORY.get(owner.getUUID());
        if (stack == null || stack.isEmpty()) {
            owner.displayClientMessage(Component.translatable("worldshaper_plus.undo.empty"), true);
            return;
        }

        UndoStep step = stack.pollFirst();
        ServerLevel level = owner.server.getLevel(step.dimension());
        if (level == null) {
            // Измерения уже нет: восстанавливать некуда.
            owner.displayClientMessage(Component.translatable("worldshaper_plus.undo.empty"), true);
            return;
        }

        int restored = step.restore(level);
        owner.displayClientMessage(Component.translatable(
                "worldshaper_plus.undo.done", restored, stack.size()), true);
    }

    /** Стереть всю историю игрока (при выходе — незачем держать чужое изменение в памяти). */
    public static void forget(Player owner) {
        HISTORY.remove(owner.getUUID());
    }
}
