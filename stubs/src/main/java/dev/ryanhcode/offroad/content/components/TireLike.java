// Stand-in for Offroad's TireLike: the kinds of wheel an item can mount as.
package dev.ryanhcode.offroad.content.components;

public enum TireLike {
    CRUSHING_WHEEL, FLYWHEEL
}
