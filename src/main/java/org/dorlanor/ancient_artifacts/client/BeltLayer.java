/*
 * Draws the belt model over a humanoid wearer that has the Magicuel Conduit Belt equipped, as one
 * more layer on that wearer's renderer. The constructor bakes the model once, and each render call
 * checks the equipment before drawing anything. When the belt is worn, it pushes a pose, moves
 * into the parent model's body space, draws the whole model with the single belt texture and pops
 * the pose again.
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

import org.dorlanor.ancient_artifacts.artifact.models.BeltModel;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

public class BeltLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    /**
     * The belt texture is drawn with a cutout render type that culls no faces, so see-through
     * texels are dropped and the inside faces of the boxes still show.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/belt.png");
    private final BeltModel<Entity> model;

    public BeltLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        // The model is baked once per layer instance and then reused on every frame; only the pose
        // stack moves it.
        this.model = new BeltModel<>(BeltModel.createBodyLayer().bakeRoot());
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if(PlatformEquipment.hasArtifact(livingEntity, Artifacts.MagicuelConduitBelt)) {
            // The belt has one look, so its texture does not depend on EP.
            VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
            // The push and pop pair keeps the body transform from leaking into the layers drawn
            // after this one, which use the same pose stack.
            poseStack.pushPose();
            // Apply transformations to align with the body
            this.getParentModel().body.translateAndRotate(poseStack);
            // With no overlay, the belt does not take the red hurt tint or the white flash that
            // the wearer's own model gets.
            model.renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
            poseStack.popPose();
        }
    }
}
