// Stand-in for Blaze3D's buffer builder: keeps the position of every vertex written into it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();

    public record Vertex(float x, float y, float z) {}

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(new Vertex(x, y, z));
        return this;
    }

    public List<Vertex> vertices() {
        return Collections.unmodifiableList(vertices);
    }
}
