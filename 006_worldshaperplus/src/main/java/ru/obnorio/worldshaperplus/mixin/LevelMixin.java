/*
 * Hooks the start of Level.setBlockAndUpdate so that UndoManager.record receives the level and
 * position before the new state is written, while the old block is still there.
 */
package ru.obnorio.worldshaperplus.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.worldshaperplus.undo.UndoManager;

/**
 * Перед каждой установкой блока передаёт позицию в undo-сбор,
 * чтобы запомнить, что там было до изменения.
 */
@Mixin(value = Level.class, remap = false)
public abstract class LevelMixin {

    /**
     * The injection is not cancellable, so it only observes: the block write proceeds after record
     * returns.
     */
    @Inject(method = "setBlockAndUpdate", at = @At("HEAD"), remap = false)
    private void worldshaperPlus$recordBefore(BlockPos pos, BlockState state,
            CallbackInfoReturnable<Boolean> cir) {
        UndoManager.record((Level) (Object) this, pos);
    }
}
