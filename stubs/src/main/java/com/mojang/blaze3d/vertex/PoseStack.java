// Stand-in for Blaze3D's pose stack: a stack of position matrices (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.addLast(new Pose(new Matrix4f()));
    }

    public void translate(float x, float y, float z) {
        poseStack.getLast().pose.translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        poseStack.getLast().pose.scale(x, y, z);
    }

    public void mulPose(Quaternionf quaternion) {
        poseStack.getLast().pose.rotate(quaternion);
    }

    public void pushPose() {
        poseStack.addLast(new Pose(new Matrix4f(poseStack.getLast().pose)));
    }

    public void popPose() {
        poseStack.removeLast();
    }

    public Pose last() {
        return poseStack.getLast();
    }

    /**
     * Holds only the position matrix; Blaze3D's Pose also carries a normal matrix.
     */
    public record Pose(Matrix4f pose) {}
}
