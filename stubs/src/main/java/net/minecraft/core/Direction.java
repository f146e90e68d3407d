// Stand-in for Minecraft's Direction, in its 3D data order, with its axes.
package net.minecraft.core;

public enum Direction {
    DOWN(Axis.Y, -1), UP(Axis.Y, 1), NORTH(Axis.Z, -1), SOUTH(Axis.Z, 1), WEST(Axis.X, -1), EAST(Axis.X, 1);

    private final Axis axis;
    private final int step;

    Direction(Axis axis, int step) {
        this.axis = axis;
        this.step = step;
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection direction) {
        int negative = axis.choose(WEST.ordinal(), DOWN.ordinal(), NORTH.ordinal());
        return values()[direction == AxisDirection.POSITIVE ? negative + 1 : negative];
    }

    public int get3DDataValue() {
        return ordinal();
    }

    public Axis getAxis() {
        return axis;
    }

    public AxisDirection getAxisDirection() {
        return step > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public int getStepX() {
        return axis == Axis.X ? step : 0;
    }

    public int getStepY() {
        return axis == Axis.Y ? step : 0;
    }

    public int getStepZ() {
        return axis == Axis.Z ? step : 0;
    }

    public enum Axis {
        X, Y, Z;

        public int choose(int x, int y, int z) {
            return this == X ? x : this == Y ? y : z;
        }

        public double choose(double x, double y, double z) {
            return this == X ? x : this == Y ? y : z;
        }
    }

    /**
     * The game's AxisDirection also gives getStep, 1 or -1; this one has only its two constants.
     */
    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }
}
