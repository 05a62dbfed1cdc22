package org.dorlanor.ancient_artifacts.artifact.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Shared base of the artifact models: a baked root drawn as it was built. The layers place the
 * model on the wearer's head, body or limbs, so the models themselves have no animation.
 */
public abstract class ArtifactModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    protected ArtifactModel(ModelPart root) {
        this.root = root;
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Draws only one side of a pair (the boots, the bracelets): for each named part that is
     * visible, its child named side, in that part's pose.
     */
    protected void renderSide(String side, String[] parts, PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        for (String name : parts) {
            ModelPart part = root.getChild(name);
            if (part.visible) {
                poseStack.pushPose();
                part.translateAndRotate(poseStack);
                part.getChild(side).render(poseStack, buffer, packedLight, packedOverlay);
                poseStack.popPose();
            }
        }
    }
}
