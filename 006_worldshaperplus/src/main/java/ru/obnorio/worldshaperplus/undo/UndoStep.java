package ru.obnorio.worldshaperplus.undo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Один шаг отката — набор прежних блоков для одного изменения мира.
 *
 * <p>Клетки лежат в двух плоских параллельных массивах, а не списком объектов.
 */
public final class UndoStep {

    /** Измерение, которому принадлежат снимки: шаг не смешивает блоки разных уровней. */
    private final ResourceKey<Level> dimension;

    private long[] positions = new long[1024];
    private BlockState[] states = new BlockState[1024];

    /**
     * Данные блок-сущностей по индексу снимка; создаётся лениво, при первой такой записи.
     */
    private Map<Integer, CompoundTag> blockEntities;

    private int size;

    /** Выставляется, когда шаг вырос бы за потолок памяти и его целиком отбрасывают. */
    private boolean overflow;

    UndoStep(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    ResourceKey<Level> dimension() {
        return dimension;
    }

    int size() {
        return size;
    }

    boolean isEmpty() {
        return size == 0;
    }

    boolean overflowed() {
        return overflow;
    }

    /**
     * Добавляет снимок. {@code blockEntity}, если не {@code null}, привязывается к тому
     * же индексу.
     */
    void record(BlockPos pos, BlockState state, CompoundTag blockEntity) {
        if (overflow) return;
        if (size >= UndoManager.MAX_TOTAL_BLOCKS) {
            // Переполнение: шаг целиком отбрасывается, записанное освобождается.
            overflow = true;
            positions = null;
            states = null;
            blockEntities = null;
            return;
        }
        if (size == positions.length) {
            positions = Arrays.copyOf(positions, positions.length * 2);
            states = Arrays.copyOf(states, positions.length);
        }
        positions[size] = pos.asLong();
        states[size] = state;
        if (blockEntity != null) {
            if (blockEntities == null) blockEntities = new HashMap<>();
            blockEntities.put(size, blockEntity);
        }
        size++;
    }

    /**
     * Возвращает записанное обратно в мир и сообщает, сколько клеток восстановлено.
     * Идёт с конца: клетка, записанная несколько раз, вернётся к самому раннему снимку.
     */
    int restore(ServerLevel level) {
        for (int i = size - 1; i >= 0; i--) {
            BlockPos pos = BlockPos.of(positions[i]);
            // Ставится с обычным обновлением соседей.
            level.setBlockAndUpdate(pos, states[i]);
            CompoundTag data = blockEntities == null ? null : blockEntities.get(i);
            if (data != null) {
                BlockEntity entity = level.getBlockEntity(pos);
                if (entity != null) entity.loadWithComponents(data, level.registryAccess());
            }
        }
        return size;
    }
}
