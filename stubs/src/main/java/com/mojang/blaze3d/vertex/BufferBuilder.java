// Stand-in for Blaze3D's buffer builder: keeps every vertex written into it, with its attributes.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();

    /** One written vertex; overlay and light are packed as the game packs them (u | v << 16). */
    public record Vertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {}

    private Vertex last() {
        if (vertices.isEmpty()) throw new IllegalStateException("Not building!");
        return vertices.getLast();
    }

    private VertexConsumer replaceLast(Vertex vertex) {
        vertices.set(vertices.size() - 1, vertex);
        return this;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(new Vertex(x, y, z, -1, 0, 0, 0, 0, 0, 0, 0));
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        Vertex p = last();
        int color = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
        return replaceLast(new Vertex(p.x, p.y, p.z, color, p.u, p.v, p.overlay, p.light, p.normalX, p.normalY, p.normalZ));
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        Vertex p = last();
        return replaceLast(new Vertex(p.x, p.y, p.z, p.color, u, v, p.overlay, p.light, p.normalX, p.normalY, p.normalZ));
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        Vertex p = last();
        return replaceLast(new Vertex(p.x, p.y, p.z, p.color, p.u, p.v, u & 0xFFFF | v << 16, p.light, p.normalX, p.normalY, p.normalZ));
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        Vertex p = last();
        return replaceLast(new Vertex(p.x, p.y, p.z, p.color, p.u, p.v, p.overlay, u & 0xFFFF | v << 16, p.normalX, p.normalY, p.normalZ));
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        Vertex p = last();
        return replaceLast(new Vertex(p.x, p.y, p.z, p.color, p.u, p.v, p.overlay, p.light, x, y, z));
    }

    public List<Vertex> vertices() {
        return Collections.unmodifiableList(vertices);
    }
}
