/*
 * Exposes the private enum constructor of TerrainBrushes as a static method. It takes the
 * constant's name, its ordinal and the brush it wraps, so new constants can be created from
 * outside the enum.
 */
package ru.obnorio.worldshaperplus.mixin;

import com.simibubi.create.content.equipment.zapper.terrainzapper.Brush;
import com.simibubi.create.content.equipment.zapper.terrainzapper.TerrainBrushes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Доступ к приватному конструктору enum-кисти для регистрации своей. */
@Mixin(value = TerrainBrushes.class, remap = false)
public interface TerrainBrushesInvoker {

    @Invoker("<init>")
    static TerrainBrushes worldshaperPlus$create(String name, int ordinal, Brush brush) {
        // Mixin replaces this body at load time, so the throw is reached only if the invoker was
        // not applied.
        throw new AssertionError("подменяется Mixin-ом");
    }
}
