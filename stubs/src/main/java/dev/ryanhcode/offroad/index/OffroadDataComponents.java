// Stand-in for Offroad's data components: the tire an item mounts as.
package dev.ryanhcode.offroad.index;

import dev.ryanhcode.offroad.content.components.TireLike;

import net.minecraft.core.component.DataComponentType;

public final class OffroadDataComponents {
    public static final DataComponentType<TireLike> TIRE = new DataComponentType<>();

    private OffroadDataComponents() {}
}
