/*
 * Gives this mod's brushes per-parameter bounds and a clamped accessor, so subclasses read their
 * params only through param.
 */
package ru.obnorio.worldshaperplus;

import com.simibubi.create.content.equipment.zapper.terrainzapper.Brush;

import net.minecraft.network.chat.Component;

/**
 * Base for this mod's brush shapes (ellipsoid, dome): a {@link Brush} with a per-param min/max
 * that params are clamped to before use.
 */
public abstract class PlusBrush extends Brush {

    protected PlusBrush(int paramCount) {
        super(paramCount);
    }

    /** Inclusive maximum for param {@code index}. */
    public abstract int maxParam(int index);

    /** Inclusive minimum for param {@code index}. */
    public abstract int minParam(int index);

    /** Label for param {@code index}. */
    public abstract Component paramLabel(int index);

    /** Param {@code index} clamped to its [min, max] — read this when building positions. */
    protected int param(int index) {
        // Clamping on every read means a stored value out of range, such as dome height -70, is
        // used as -60 without being rewritten.
        return Limits.clamp(get(index), minParam(index), maxParam(index));
    }
}
