/*
 * Replaces the cuboid brush's upper bound for every parameter index with Limits.CUBOID_MAX, so all
 * its size settings share one cap.
 */
package ru.obnorio.worldshaperplus.mixin;

import com.simibubi.create.content.equipment.zapper.terrainzapper.CuboidBrush;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.worldshaperplus.Limits;

/** Лимит куба — 192 блока на сторону. */
@Mixin(value = CuboidBrush.class, remap = false)
public abstract class CuboidBrushMixin {

    @Inject(method = "getMax", at = @At("HEAD"), cancellable = true, remap = false)
    private void worldshaperPlus$raiseMax(int index, CallbackInfoReturnable<Integer> cir) {
        // Set at HEAD with cancellable, so the original getMax body never runs and index is
        // ignored.
        cir.setReturnValue(Limits.CUBOID_MAX);
    }
}
