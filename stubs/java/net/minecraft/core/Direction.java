// Stand-in for Minecraft's Direction: the faces a block can be hit on.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    /** The face pointing most nearly along (x, y, z). */
    public static Direction getNearest(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ay >= ax && ay >= az) return y > 0 ? UP : DOWN;
        if (ax >= az) return x > 0 ? EAST : WEST;
        return z > 0 ? SOUTH : NORTH;
    }
}
