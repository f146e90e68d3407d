// Stand-in for Minecraft's BooleanOp: the shape operations the stand-in Shapes.join performs.
package net.minecraft.world.phys.shapes;

public enum BooleanOp {
    /** What lies in the first shape and not in the second. */
    ONLY_FIRST
}
