/*
 * Draws bracelets on both arms of humanoid entities wearing the ShadowbindBracelet, picking one of
 * three textures and model parts from the stack's EP against two grade 1 config thresholds.
 * Visibility is set on the layer's single shared model, then the left and right pieces are drawn
 * one after the other, each under its own arm transform. Both pieces use the same vertex consumer,
 * so they always share the chosen texture.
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
import org.dorlanor.ancient_artifacts.artifact.models.BraceletsModel;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

public class BraceletsLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/bracelets.png");
    private static final ResourceLocation TEXTURE2 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/bracelets2.png");
    private static final ResourceLocation TEXTURE3 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/bracelets3.png");
    /**
     * Shared by every entity this layer draws; visibility set for one entity stays until the next
     * render overwrites it.
     */
    private final BraceletsModel<Entity> model;

    public BraceletsLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        this.model = new BraceletsModel<>(BraceletsModel.createBodyLayer().bakeRoot());
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if(PlatformEquipment.hasArtifact(livingEntity, Artifacts.ShadowbindBracelet)) {
            ResourceLocation finalTexture = TEXTURE;

            ItemStack stack = PlatformEquipment.getArtifactStack(livingEntity, Artifacts.ShadowbindBracelet);
            // Without an EP value, the base texture is used on the level 1 part.
            if (stack.has(TensuraDataComponents.EP.get())) {
                // has() is checked first, so get() here returns a value that unboxes to a double.
                double ep = stack.get(TensuraDataComponents.EP.get());

                // Tiers come from two strict checks against the thresholds at index 1 and index 2:
                // with 100 and 300, EP 50 is level 1, EP 150 is level 2, and EP 300 is level 3. If
                // the index 2 value is not above the index 1 value, level 2 can never be picked.
                if (ep < AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(1)) {
                    finalTexture = TEXTURE;
                    // Every branch, including the no-EP one, sets all three parts, so exactly one
                    // is shown and nothing carries over from another entity.
                    model.root().getChild("Bracelet1").visible = true;
                    model.root().getChild("Bracelets2").visible = false;
                    model.root().getChild("Bracelets3").visible = false;
                } else if (ep < AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(2)) {
                    finalTexture = TEXTURE2;
                    model.root().getChild("Bracelet1").visible = false;
                    model.root().getChild("Bracelets2").visible = true;
                    model.root().getChild("Bracelets3").visible = false;
                }else { // level 3
                    finalTexture = TEXTURE3;
                    model.root().getChild("Bracelet1").visible = false;
                    model.root().getChild("Bracelets2").visible = false;
                    model.root().getChild("Bracelets3").visible = true;
                }
            } else {
                model.root().getChild("Bracelet1").visible = true;
                model.root().getChild("Bracelets2").visible = false;
                model.root().getChild("Bracelets3").visible = false;
            }

            // Built after the tier selection so it binds the texture that matches the visible
            // part.
            VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(finalTexture));

            // Render left Bracelet (offset to left)
            poseStack.pushPose();
            this.getParentModel().leftArm.translateAndRotate(poseStack);
            // Applied after the arm's rotation, so the offset moves with the arm; the right arm
            // mirrors it with x negated.
            poseStack.translate(-0.3125F, 1.375f, 0.0F);
            model.renderLeftToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
            // Popping here undoes the left arm transform before the right arm's is applied.
            poseStack.popPose();

            // Render right Bracelet (offset to right)
            poseStack.pushPose();
            this.getParentModel().rightArm.translateAndRotate(poseStack);
            poseStack.translate(0.3125F, 1.375f, 0.0F);
            model.renderRightToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
            poseStack.popPose();
        }
    }
}
