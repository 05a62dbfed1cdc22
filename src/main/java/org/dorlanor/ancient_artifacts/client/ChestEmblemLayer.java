/*
 * Draws a chest emblem on the body of humanoid entities wearing the LionEmblem, picking one of
 * three textures and model parts from the stack's EP against the same grade 1 thresholds the
 * bracelets use. After the tier is set on the shared model, the layer moves into the parent's body
 * space, hands the model this entity's animation inputs and draws it.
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
import org.dorlanor.ancient_artifacts.artifact.models.ChestEmblemModel;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

public class ChestEmblemLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/chest_emblem.png");
    private static final ResourceLocation TEXTURE2 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/chest_emblem2.png");
    private static final ResourceLocation TEXTURE3 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/chest_emblem3.png");
    /**
     * One model per layer is reused for every entity, so part visibility left by one render
     * carries into the next unless it is overwritten.
     */
    private final ChestEmblemModel<Entity> model;

    public ChestEmblemLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        this.model = new ChestEmblemModel<>(ChestEmblemModel.createBodyLayer().bakeRoot());
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if(PlatformEquipment.hasArtifact(livingEntity, Artifacts.LionEmblem)) {
            ResourceLocation finalTexture = TEXTURE;

            ItemStack stack = PlatformEquipment.getArtifactStack(livingEntity, Artifacts.LionEmblem);
            // Without an EP value, the base texture is used on the level 1 part.
            if (stack.has(TensuraDataComponents.EP.get())) {
                // Read only after has() succeeds; the EP value is a double compared directly to
                // the config thresholds.
                double ep = stack.get(TensuraDataComponents.EP.get());

                // Strict checks: with thresholds of 200 and 600 at indices 1 and 2, EP 199 is
                // level 1, EP 200 is level 2 and EP 600 is level 3, so EP exactly on a threshold
                // moves up a tier.
                if (ep < AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(1)) {
                    finalTexture = TEXTURE;// level 1
                    // Each branch sets all three parts, which keeps exactly one emblem visible
                    // regardless of the previous entity.
                    model.root().getChild("ChestEmblem").visible = true;
                    model.root().getChild("ChestEmblem2").visible = false;
                    model.root().getChild("ChestEmblem3").visible = false;
                } else if (ep < AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(2)) {
                    finalTexture = TEXTURE2;// level 2
                    model.root().getChild("ChestEmblem").visible = false;
                    model.root().getChild("ChestEmblem2").visible = true;
                    model.root().getChild("ChestEmblem3").visible = false;
                }else { // level 3
                    finalTexture = TEXTURE3;
                    model.root().getChild("ChestEmblem").visible = false;
                    model.root().getChild("ChestEmblem2").visible = false;
                    model.root().getChild("ChestEmblem3").visible = true;
                }
            } else {
                // A stack without EP always gets the first part, matching the default texture set
                // at the top.
                model.root().getChild("ChestEmblem").visible = true;
                model.root().getChild("ChestEmblem2").visible = false;
                model.root().getChild("ChestEmblem3").visible = false;
            }

            // Created only after the tier is chosen so the buffer uses the matching texture.
            VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(finalTexture));
            poseStack.pushPose();
            // Apply transformations to align with the body
            this.getParentModel().body.translateAndRotate(poseStack);
            // Called after the body transform and right before drawing, so the model uses this
            // entity's limb, age and head values.
            model.setupAnim(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            model.renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
            // Restores the pose so the body transform doesn't affect later layers.
            poseStack.popPose();
        }
    }
}
