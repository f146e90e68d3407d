/*
 * Raises the sphere brush's radius cap to Limits.SPHERE_MAX. For radii beyond
 * Limits.SPHERE_VANILLA, it returns a cached shape from BrushCache instead of running the original
 * getIncludedPositions.
 */
package ru.obnorio.worldshaperplus.mixin;

import com.simibubi.create.content.equipment.zapper.terrainzapper.Brush;
import com.simibubi.create.content.equipment.zapper.terrainzapper.SphereBrush;

import java.util.List;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.worldshaperplus.BrushCache;
import ru.obnorio.worldshaperplus.Limits;

/** Сфера до радиуса 60; большие радиусы — через кэш. */
@Mixin(value = SphereBrush.class, remap = false)
public abstract class SphereBrushMixin {

    @Inject(method = "getMax", at = @At("HEAD"), cancellable = true, remap = false)
    private void worldshaperPlus$raiseMax(int index, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(Limits.SPHERE_MAX);
    }

    @Inject(method = "getIncludedPositions", at = @At("HEAD"), cancellable = true, remap = false)
    private void worldshaperPlus$bigShape(CallbackInfoReturnable<List<BlockPos>> cir) {
        int radius = ((Brush) (Object) this).get(0);
        // The radius is clamped to 0..SPHERE_MAX before the cache lookup, so a stored radius above
        // the cap is cut down to SPHERE_MAX. A radius at or below SPHERE_VANILLA leaves the
        // original method to build the sphere.
        if (radius > Limits.SPHERE_VANILLA) cir.setReturnValue(BrushCache.sphere(Limits.clamp(radius, 0, Limits.SPHERE_MAX)));
    }
}
