/*
 * Raises the cylinder brush's parameter cap to Limits.CYLINDER_MAX. For sizes beyond
 * Limits.CYLINDER_VANILLA, it supplies the block list from BrushCache instead of letting the
 * original getIncludedPositions compute it. Smaller cylinders still go through the original code.
 */
package ru.obnorio.worldshaperplus.mixin;

import com.simibubi.create.content.equipment.zapper.terrainzapper.Brush;
import com.simibubi.create.content.equipment.zapper.terrainzapper.CylinderBrush;

import java.util.List;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.worldshaperplus.BrushCache;
import ru.obnorio.worldshaperplus.Limits;

/** Цилиндр до 48; большие размеры берём из кэша форм. */
@Mixin(value = CylinderBrush.class, remap = false)
public abstract class CylinderBrushMixin {

    @Inject(method = "getMax", at = @At("HEAD"), cancellable = true, remap = false)
    private void worldshaperPlus$raiseMax(int index, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(Limits.CYLINDER_MAX);
    }

    @Inject(method = "getIncludedPositions", at = @At("HEAD"), cancellable = true, remap = false)
    private void worldshaperPlus$bigShape(CallbackInfoReturnable<List<BlockPos>> cir) {
        Brush brush = (Brush) (Object) this;
        // Parameter 0 is read as the radius and parameter 1 as the height.
        int radius = brush.get(0);
        int height = brush.get(1);
        // Either value above the vanilla limit is enough to switch to the cache. When both are at
        // or below it, the callback does nothing and the original list is built.
        if (radius > Limits.CYLINDER_VANILLA || height > Limits.CYLINDER_VANILLA) {
            cir.setReturnValue(BrushCache.cylinder(radius, height));
        }
    }
}
