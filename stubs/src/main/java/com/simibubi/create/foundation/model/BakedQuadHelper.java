// Stand-in for Create's BakedQuadHelper: reads and writes a quad's vertex data in the block vertex format
// (8 ints a vertex: x, y, z, colour, u, v, light, normal).
package com.simibubi.create.foundation.model;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.world.phys.Vec3;

public final class BakedQuadHelper {
    public static final int VERTEX_STRIDE = 8;
    private static final int U = 4;
    private static final int V = 5;

    private BakedQuadHelper() {}

    private static float get(int[] data, int vertex, int offset) {
        return Float.intBitsToFloat(data[vertex * VERTEX_STRIDE + offset]);
    }

    private static void set(int[] data, int vertex, int offset, float value) {
        data[vertex * VERTEX_STRIDE + offset] = Float.floatToRawIntBits(value);
    }

    public static Vec3 getXYZ(int[] data, int vertex) {
        return new Vec3(get(data, vertex, 0), get(data, vertex, 1), get(data, vertex, 2));
    }

    public static void setXYZ(int[] data, int vertex, Vec3 xyz) {
        set(data, vertex, 0, (float) xyz.x);
        set(data, vertex, 1, (float) xyz.y);
        set(data, vertex, 2, (float) xyz.z);
    }

    public static float getU(int[] data, int vertex) {
        return get(data, vertex, U);
    }

    public static float getV(int[] data, int vertex) {
        return get(data, vertex, V);
    }

    public static void setU(int[] data, int vertex, float u) {
        set(data, vertex, U, u);
    }

    public static void setV(int[] data, int vertex, float v) {
        set(data, vertex, V, v);
    }

    /**
     * Only the vertices and face are carried over; Create's version also keeps the tint index,
     * sprite and shading.
     */
    public static BakedQuad cloneWithCustomGeometry(BakedQuad quad, int[] vertices) {
        return new BakedQuad(vertices, quad.getDirection());
    }
}
