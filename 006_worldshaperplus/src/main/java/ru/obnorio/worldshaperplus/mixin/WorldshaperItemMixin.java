/*
 * Brackets each call to WorldshaperItem.activate with UndoManager.begin at its start and
 * UndoManager.commit at its return. The positions that LevelMixin records in between therefore
 * fall inside one begin/commit pair for that player.
 */
package ru.obnorio.worldshaperplus.mixin;

import com.simibubi.create.content.equipment.zapper.terrainzapper.WorldshaperItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.worldshaperplus.undo.UndoManager;

/** Оборачивает действие Worldshaper в запись истории для отмены. */
@Mixin(value = WorldshaperItem.class, remap = false)
public abstract class WorldshaperItemMixin {

    /**
     * Neither injection cancels, so activate itself runs normally between the two calls.
     */
    @Inject(method = "activate", at = @At("HEAD"), remap = false)
    private void worldshaperPlus$begin(Level level, Player player,
            ItemStack held, BlockState stateClicked,
            BlockHitResult hit, CompoundTag data,
            CallbackInfoReturnable<Boolean> cir) {
        UndoManager.begin(player, level);
    }

    /**
     * RETURN targets every return instruction in activate, so commit runs on each normal exit. If
     * activate throws, commit is not called here.
     */
    @Inject(method = "activate", at = @At("RETURN"), remap = false)
    private void worldshaperPlus$commit(Level level, Player player,
            ItemStack held, BlockState stateClicked,
            BlockHitResult hit, CompoundTag data,
            CallbackInfoReturnable<Boolean> cir) {
        UndoManager.commit(player);
    }
}
