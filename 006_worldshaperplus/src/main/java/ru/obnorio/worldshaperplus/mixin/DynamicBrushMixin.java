/*
 * Replaces the dynamic brush's upper bound for every parameter index with Limits.DYNAMIC_MAX.
 */
package ru.obnorio.worldshaperplus.mixin;

import com.simibubi.create.content.equipment.zapper.terrainzapper.DynamicBrush;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.worldshaperplus.Limits;

/** Динамическая кисть до 60. */
@Mixin(value = DynamicBrush.class, remap = false)
public abstract class DynamicBrushMixin {

    @Inject(method = "getMax", at = @At("HEAD"), cancellable = true, remap = false)
    private void worldshaperPlus$raiseMax(int index, CallbackInfoReturnable<Integer> cir) {
        // The return value is set at HEAD, so the original getMax never runs and index plays no
        // part.
        cir.setReturnValue(Limits.DYNAMIC_MAX);
    }
}
