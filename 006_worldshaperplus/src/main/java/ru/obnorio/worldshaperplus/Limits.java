/*
 * Holds the parameter bounds shared by the brushes, together with the clamp helper that PlusBrush
 * uses to enforce them.
 */
package ru.obnorio.worldshaperplus;

/**
 * Numeric bounds for brush parameters.
 */
public final class Limits {

    /** Cuboid max edge length. */
    public static final int CUBOID_MAX = 192;

    /** Maximum sphere radius. */
    public static final int SPHERE_MAX = 60;
    /** Maximum cylinder base-disc radius. */
    public static final int CYLINDER_MAX = 48;
    /** Maximum radius for the dynamic brushes (ellipsoid axes, dome radii). */
    public static final int DYNAMIC_MAX = 60;
    /**
     * Both dynamic shapes alias one limit, so changing DYNAMIC_MAX moves them together.
     */
    public static final int ELLIPSOID_MAX = DYNAMIC_MAX;
    public static final int DOME_MAX = DYNAMIC_MAX;

    /** Vanilla Create sphere/cylinder radius. */
    public static final int SPHERE_VANILLA = 10;
    public static final int CYLINDER_VANILLA = 8;

    /** Clamp {@code value} into {@code [min, max]}. */
    public static int clamp(int value, int min, int max) {
        // clamp(-3, 0, 60) returns 0 and clamp(70, 0, 60) returns 60.
        return value < min ? min : Math.min(value, max);
    }

    private Limits() {}
}
