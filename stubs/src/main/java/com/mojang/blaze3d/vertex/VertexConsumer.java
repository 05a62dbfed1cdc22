// Stand-in for Blaze3D's vertex consumer (1.21 names): only vertex positions are written here.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);
}
