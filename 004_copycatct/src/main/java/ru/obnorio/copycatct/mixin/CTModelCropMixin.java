/*
 * Hooks into Create's CTModel at two points. At the start of gatherModelData, it computes a
 * FaceCrop and attaches it to the model data builder. At the return of getQuads, it reads the crop
 * back from the model data and swaps the returned quad list for a trimmed one. Cropping therefore
 * happens only when gatherModelData has run for the same position before getQuads receives that
 * data.
 */
package ru.obnorio.copycatct.mixin;

import com.simibubi.create.foundation.block.connected.CTModel;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnorio.copycatct.crop.FaceCrop;

/**
 * Remapping is off because CTModel and its methods belong to Create, not to the game.
 */
@Mixin(value = CTModel.class, remap = false)
public class CTModelCropMixin {

    /**
     * Runs before the original method body and adds the property to the builder it was given;
     * nothing is added when compute returns null.
     */
    @Inject(method = "gatherModelData", at = @At("HEAD"), remap = false)
    private void copycatCt$gatherCrop(ModelData.Builder builder, BlockAndTintGetter level, BlockPos pos,
                                      BlockState state, ModelData modelData,
                                      CallbackInfoReturnable<ModelData.Builder> cir) {
        FaceCrop crop = FaceCrop.compute(level, pos, state);
        if (crop != null) {
            builder.with(FaceCrop.PROPERTY, crop);
        }
    }

    /**
     * The RETURN injection needs cancellable so it can replace the list the original method
     * produced.
     */
    @Inject(method = "getQuads(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/Direction;"
            + "Lnet/minecraft/util/RandomSource;Lnet/neoforged/neoforge/client/model/data/ModelData;"
            + "Lnet/minecraft/client/renderer/RenderType;)Ljava/util/List;",
            at = @At("RETURN"), cancellable = true, remap = false)
    private void copycatCt$cropQuads(BlockState state, Direction side, RandomSource rand, ModelData data,
                                     RenderType renderType, CallbackInfoReturnable<List<BakedQuad>> cir) {
        // Квады без грани не режем.
        if (side == null) {
            return;
        }
        // No crop in the data means no neighbour trimmed any face of this block.
        FaceCrop crop = FaceCrop.from(data);
        if (crop == null) {
            return;
        }
        List<AABB> uncovered = crop.get(side);
        // A null list means this particular side is left as it was.
        if (uncovered == null) {
            return;
        }
        // apply builds a new list, leaving the original returned list unmodified.
        cir.setReturnValue(FaceCrop.apply(cir.getReturnValue(), side, uncovered));
    }
}
