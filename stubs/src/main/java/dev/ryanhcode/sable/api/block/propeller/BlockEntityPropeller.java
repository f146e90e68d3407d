// Stand-in for Sable's BlockEntityPropeller: a block entity that pushes its sub-level along a direction.
package dev.ryanhcode.sable.api.block.propeller;

import net.minecraft.core.Direction;

public interface BlockEntityPropeller {

    Direction getBlockDirection();

    double getAirflow();

    double getThrust();

    boolean isActive();

    /** Thrust as the sub-level feels it; the stand-in has no air pressure to scale it by. */
    default double getScaledThrust() {
        return getThrust();
    }
}
