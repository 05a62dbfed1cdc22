/*
 * Draws a pair of boots on humanoid entities wearing the TitanstrideGreaves, with one fixed
 * texture and no tiers. Each boot is drawn separately under its own leg's transform, so it follows
 * that leg's swing.
 */
package org.dorlanor.ancient_artifacts.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.dorlanor.ancient_artifacts.artifact.models.BootsModel;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

public class BootsLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/boots.png");

    /**
     * Baked once in the constructor and reused for every entity and frame.
     */
    private final BootsModel<Entity> Model;

    public BootsLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        this.Model = new BootsModel<>(BootsModel.createBodyLayer().bakeRoot());
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if(PlatformEquipment.hasArtifact(livingEntity, Artifacts.TitanstrideGreaves)) {
            // One vertex consumer serves both boots because they share a texture and render type.
            VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));

            // Render left boot (offset to left)
            poseStack.pushPose();
            this.getParentModel().leftLeg.translateAndRotate(poseStack);
            // The offset is applied after the leg rotation, so it is in the leg's rotated space;
            // the right side uses the same values with x negated.
            poseStack.translate(-0.11875F, 0.75F, 0.0F);
            Model.renderLeftToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
            // Each boot gets its own push and pop, so the left leg's transform is undone before
            // the right leg's is applied.
            poseStack.popPose();

            // Render right boot (offset to right)
            poseStack.pushPose();
            this.getParentModel().rightLeg.translateAndRotate(poseStack);
            poseStack.translate(0.11875F, 0.75F, 0.0F);
            Model.renderRightToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
            poseStack.popPose();
        }
    }
}
