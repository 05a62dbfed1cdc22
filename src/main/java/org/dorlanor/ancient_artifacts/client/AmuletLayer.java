/*
 * Draws an amulet model on the body of any humanoid entity wearing the AmuletOfTheSylphs, choosing
 * between two textures and two model parts by the stack's EP. On each frame, render checks for the
 * artifact, picks the tier, sets part visibility on the layer's single model, then draws it under
 * the parent model's body transform.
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
import org.dorlanor.ancient_artifacts.artifact.models.AmuletModel;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

public class AmuletLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/amulet.png");
    private static final ResourceLocation TEXTURE2 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/amulet2.png");
    /**
     * One baked model per layer instance is shared by every entity this layer draws, so part
     * visibility set in one render persists into the next.
     */
    private final AmuletModel<Entity> model;

    public AmuletLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        this.model = new AmuletModel<>(AmuletModel.createBodyLayer().bakeRoot());
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if(PlatformEquipment.hasArtifact(livingEntity, Artifacts.AmuletOfTheSylphs)) {
            ResourceLocation finalTexture = TEXTURE;

            ItemStack stack = PlatformEquipment.getArtifactStack(livingEntity, Artifacts.AmuletOfTheSylphs);
            // Without an EP value, the base texture is used on the level 1 part.
            if (stack.has(TensuraDataComponents.EP.get())) {
                double ep = stack.get(TensuraDataComponents.EP.get());

                // The check is a strict comparison against the threshold at index 1 of the grade 2
                // config: with that threshold at 500, EP 499.9 gives the first texture and part,
                // and EP 500 gives the second.
                if (ep < AncientArtifacts.CONFIG.getGradeConfig(2).EffectUnlockEp.get(1)) {
                    finalTexture = TEXTURE;
                    // Both parts are set in every branch because the shared model keeps whatever
                    // visibility the previous entity left.
                    model.root().getChild("Amuelt2").visible = false;
                    model.root().getChild("Amulet1").visible = true;
                }else { // level 2
                    finalTexture = TEXTURE2;
                    model.root().getChild("Amuelt2").visible = true;
                    model.root().getChild("Amulet1").visible = false;
                }
            } else {
                model.root().getChild("Amuelt2").visible = false;
                model.root().getChild("Amulet1").visible = true;
            }

            // The render type is built from the texture chosen above, so it must come after the
            // tier selection.
            VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(finalTexture));
            poseStack.pushPose();
            // Apply transformations to align with the body
            this.getParentModel().body.translateAndRotate(poseStack);
            model.renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
            // Popping restores the pose stack so the body transform doesn't leak into later
            // layers.
            poseStack.popPose();
        }
    }
}
