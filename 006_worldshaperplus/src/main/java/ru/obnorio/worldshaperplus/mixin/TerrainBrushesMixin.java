/*
 * Appends two extra constants, Ellipsoid and Dome, to the TerrainBrushes enum while its static
 * initializer runs. The injection sits right after $VALUES is first assigned, so the enlarged
 * array replaces it inside the initializer. The new constants are built through
 * TerrainBrushesInvoker.
 */
package ru.obnorio.worldshaperplus.mixin;

import com.simibubi.create.content.equipment.zapper.terrainzapper.TerrainBrushes;

import java.util.Arrays;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.obnorio.worldshaperplus.DomeBrush;
import ru.obnorio.worldshaperplus.EllipsoidBrush;

/**
 * Добавляет в набор кистей эллипсоид и купол: сразу после записи массива
 * $VALUES в статическом инициализаторе заменяем его расширенной копией.
 */
@Mixin(value = TerrainBrushes.class, remap = false)
public class TerrainBrushesMixin {

    @Shadow
    @Final
    @Mutable
    private static TerrainBrushes[] $VALUES;

    @Inject(method = "<clinit>", at = @At(
            value = "FIELD",
            target = "Lcom/simibubi/create/content/equipment/zapper/terrainzapper/TerrainBrushes;"
                    + "$VALUES:[Lcom/simibubi/create/content/equipment/zapper/terrainzapper/TerrainBrushes;",
            opcode = org.objectweb.asm.Opcodes.PUTSTATIC,
            shift = At.Shift.AFTER), remap = false)
    private static void worldshaperPlus$addBrushes(CallbackInfo ci) {
        int old = $VALUES.length;
        // Ordinals continue from the old length. With, say, 5 existing brushes, Ellipsoid gets 5
        // and Dome gets 6, so each constant's ordinal equals its index in the array.
        TerrainBrushes[] bigger = Arrays.copyOf($VALUES, old + 2);
        bigger[old] = TerrainBrushesInvoker.worldshaperPlus$create("Ellipsoid", old, new EllipsoidBrush());
        bigger[old + 1] = TerrainBrushesInvoker.worldshaperPlus$create("Dome", old + 1, new DomeBrush());
        $VALUES = bigger;
    }
}
