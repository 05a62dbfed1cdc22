/*
 * Draws the Crimson Mizuhiki tassels on the torso of any humanoid-rendered living entity that has
 * them equipped, switching between a basic and an upgraded look from the EP stored on the item.
 * The EP is compared with the second grade-2 unlock EP value from the config, and the result sets
 * both the texture and which of the Tassels and Tassels2 model parts is shown. The layer then
 * poses the model on the parent's body inside a push and pop of the pose stack.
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
import org.dorlanor.ancient_artifacts.artifact.models.TasselsModel;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

public class TasselsLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/tassels.png");
    private static final ResourceLocation TEXTURE2 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/tassels2.png");
    /**
     * A single baked model serves every entity drawn by this layer, and part visibility persists
     * between render calls, which is why every branch sets both tassel parts explicitly.
     */
    private final TasselsModel<Entity> model = new TasselsModel<>(TasselsModel.createBodyLayer().bakeRoot());

    public TasselsLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        // Entities without the tassels are skipped entirely, so the shared model keeps whatever
        // visibility the last draw left.
        if (PlatformEquipment.hasArtifact(pLivingEntity, Artifacts.CrimsonMizuhiki)) {
            // Starts on the basic texture, which the branch for a stack without EP relies on.
            ResourceLocation finalTexture = TEXTURE;

            ItemStack stack = PlatformEquipment.getArtifactStack(pLivingEntity, Artifacts.CrimsonMizuhiki);
            // The has check keeps the unboxing on the next line from hitting a null when the stack
            // carries no EP; such a stack shows the basic look.
            if (stack.has(TensuraDataComponents.EP.get())) {
                double ep = stack.get(TensuraDataComponents.EP.get());
                // Below the grade 2 unlock EP the basic look is shown, otherwise the upgraded one
                if (ep < AncientArtifacts.CONFIG.getGradeConfig(2).EffectUnlockEp.get(1).doubleValue()) {
                    finalTexture = TEXTURE;
                    model.root().getChild("Tassels2").visible = false;
                    model.root().getChild("Tassels").visible = true;
                } else {
                    finalTexture = TEXTURE2;
                    model.root().getChild("Tassels2").visible = true;
                    model.root().getChild("Tassels").visible = false;
                }
            } else {
                model.root().getChild("Tassels2").visible = false;
                model.root().getChild("Tassels").visible = true;
            }

            // The buffer is fetched only once the texture is final, because the render type binds
            // that texture.
            VertexConsumer vertexConsumer = pBuffer.getBuffer(RenderType.entityCutoutNoCull(finalTexture));

            // Pairs with the pop below, so the body transform stays local to this draw.
            pPoseStack.pushPose();

            // Applying the parent body's transform keeps the tassels attached to the torso as it
            // moves and turns.
            this.getParentModel().body.translateAndRotate(pPoseStack);

            // Partial ticks are dropped here, because the animation setup has no parameter for
            // them.
            model.setupAnim(pLivingEntity, pLimbSwing, pLimbSwingAmount, pAgeInTicks, pNetHeadYaw, pHeadPitch);
            model.renderToBuffer(pPoseStack, vertexConsumer, pPackedLight, OverlayTexture.NO_OVERLAY);

            pPoseStack.popPose();
        }
    }
}
