/*
 * Intercepts three parameter queries on Create terrain brushes: when the brush object is a
 * PlusBrush, its own maxParam, minParam and paramLabel supply the answers instead of the base
 * code. Every other brush falls through unchanged, because the callback cancels only when it sets
 * a value.
 */
package ru.obnorio.worldshaperplus.mixin;

import com.simibubi.create.content.equipment.zapper.terrainzapper.Brush;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.worldshaperplus.PlusBrush;

/** Даёт нашим кистям свои диапазоны и подписи параметров. */
@Mixin(value = Brush.class, remap = false)
public abstract class BrushMixin {

    @Inject(method = "getMax", at = @At("HEAD"), cancellable = true, remap = false)
    private void worldshaperPlus$max(int index, CallbackInfoReturnable<Integer> cir) {
        // The cast through Object is needed because the mixin class is not a Brush at compile
        // time. Setting a return value at HEAD skips the original method, so index goes to the
        // PlusBrush as is.
        if ((Object) this instanceof PlusBrush brush) cir.setReturnValue(brush.maxParam(index));
    }

    @Inject(method = "getMin", at = @At("HEAD"), cancellable = true, remap = false)
    private void worldshaperPlus$min(int index, CallbackInfoReturnable<Integer> cir) {
        if ((Object) this instanceof PlusBrush brush) cir.setReturnValue(brush.minParam(index));
    }

    @Inject(method = "getParamLabel", at = @At("HEAD"), cancellable = true, remap = false)
    private void worldshaperPlus$label(int index, CallbackInfoReturnable<Component> cir) {
        if ((Object) this instanceof PlusBrush brush) cir.setReturnValue(brush.paramLabel(index));
    }
}
