/*
 * Draws horns on the head of humanoid entities wearing the HornsOfObservation, switching only the
 * texture by the stack's EP; the model geometry is the same in every tier. The horns are placed in
 * the parent model's head space and animated with this entity's inputs before drawing.
 */
package org.dorlanor.ancient_artifacts.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.artifact.models.HornsModel;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

public class HornsLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/horns1.png");
    private static final ResourceLocation TEXTURE2 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/horns2.png");
    private static final ResourceLocation TEXTURE3 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/horns3.png");
    /**
     * Baked once in the constructor and reused for every entity this layer draws.
     */
    private final HornsModel<Entity> model;

    public HornsLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        this.model = new HornsModel<>(HornsModel.createBodyLayer().bakeRoot());
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if(PlatformEquipment.hasArtifact(livingEntity, Artifacts.HornsOfObservation)) {
            // This default stays in place when the stack has no EP component, so such horns use
            // the first texture.
            ResourceLocation finalTexture = TEXTURE;

            ItemStack stack = PlatformEquipment.getArtifactStack(livingEntity, Artifacts.HornsOfObservation);
            if (stack.has(TensuraDataComponents.EP.get())) {
                double ep = stack.get(TensuraDataComponents.EP.get());

                // Two strict checks against the grade 1 thresholds: with 100 and 300, EP 99 uses
                // horns1, EP 100 uses horns2, and EP 300 and up uses horns3. No part visibility is
                // touched, unlike the other tiered layers.
                if (ep < AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(1)) {
                    finalTexture = TEXTURE;
                } else if (ep < AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(2)) {
                    finalTexture = TEXTURE2;
                }else { // level 3
                    finalTexture = TEXTURE3;
                }
            }

            // Built from the texture picked above, so it must follow the EP checks.
            VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(finalTexture));
            poseStack.pushPose();
            // Apply transformations to align with the head
            this.getParentModel().head.translateAndRotate(poseStack);
            // Passes head yaw and pitch along with the other inputs once the head transform is on
            // the stack, immediately before drawing.
            model.setupAnim(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            model.renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
            // Popping keeps the head transform from leaking into later layers.
            poseStack.popPose();
        }
    }
}
