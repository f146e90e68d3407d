/*
 * Lets copycat blocks hide faces under MoreCulling by running before
 * CullingUtils.shouldDrawSideCulling. It reads the neighbour's state and stops unless that
 * neighbour is a copycat block. It then asks ICopycatBlock whether the neighbour covers this face,
 * and logs the result through Diag. On a match it returns false. Otherwise it leaves the callback
 * untouched, so MoreCulling's own logic decides.
 */
package ru.obnorio.copycatct.mixin.moreculling;

import com.copycatsplus.copycats.foundation.copycat.ICopycatBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.copycatct.crop.Diag;

/**
 * MoreCulling — необязательный мод, переопределяющий shouldDrawSideCulling.
 * HEAD-инъекция при copycat-соседе перекрывает результат CullingUtils:
 * если copycat закрывает грань соседа, грань не рисуется.
 */
@Pseudo
@Mixin(targets = "ca.fxco.moreculling.utils.CullingUtils", remap = false)
public class CullingUtilsMixin {
	@Inject(
			method = "shouldDrawSideCulling",
			at = @At("HEAD"), cancellable = true, remap = false
	)
	private static void copycatCt$hideAgainstCopycat(BlockState state, BlockGetter level, BlockPos pos,
													 Direction dirToNeigh, BlockPos neighPos,
													 CallbackInfoReturnable<Boolean> cir) {
		BlockState neighState = level.getBlockState(neighPos);
		// A non-copycat neighbour returns here without setting a value, so the original method
		// runs unchanged.
		if (!(neighState.getBlock() instanceof ICopycatBlock)) return;

		// The direction is reversed so it points from the copycat back toward this block: NORTH
		// becomes SOUTH.
		boolean match = ICopycatBlock.hidesNeighborFace(level, neighPos, neighState, state, dirToNeigh.getOpposite());
		// The key joins this block, direction, neighbour block and outcome, so each distinct
		// combination gets its own key.
		Diag.once("mc|" + state.getBlock() + "|" + dirToNeigh + "|" + neighState.getBlock() + "|" + match,
				"MoreCulling: " + state.getBlock() + " грань " + dirToNeigh + " к " + neighState.getBlock()
						+ " -> hidesNeighborFace=" + match);
		// Cancelling with false skips the rest of the original method.
		if (match) cir.setReturnValue(false);
	}
}
