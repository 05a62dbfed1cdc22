package org.dorlanor.ancient_artifacts.artifact.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Shadowbind Bracelet. The origin is the ground under the middle of the body (the layer moves
 * there from each arm), with a band round each wrist. Bracelet1, Bracelets2 and Bracelets3 are
 * the three looks, each a little thicker, and each holds a Left and a Right band so the layer can
 * draw one side per arm; the layer shows one look at a time.
 */
public class BraceletsModel<T extends Entity> extends ArtifactModel<T> {
    private static final String[] PARTS = {"Bracelet1", "Bracelets2", "Bracelets3"};

    public BraceletsModel(ModelPart root) {
        super(root);
        // Until the layer picks a tier, the first look matches the base texture.
        root.getChild("Bracelets2").visible = false;
        root.getChild("Bracelets3").visible = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        for (int i = 0; i < PARTS.length; i++) {
            CubeDeformation grow = new CubeDeformation(0.25F * (i + 1));
            PartDefinition bracelet = partdefinition.addOrReplaceChild(PARTS[i], CubeListBuilder.create(), PartPose.ZERO);
            bracelet.addOrReplaceChild("Left", CubeListBuilder.create().texOffs(0, 0).addBox(4.0F, -15.0F, -2.0F, 4.0F, 2.0F, 4.0F, grow), PartPose.ZERO);
            bracelet.addOrReplaceChild("Right", CubeListBuilder.create().texOffs(0, 0).addBox(-8.0F, -15.0F, -2.0F, 4.0F, 2.0F, 4.0F, grow), PartPose.ZERO);
        }

        return LayerDefinition.create(meshdefinition, 16, 16);
    }

    public void renderLeftToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        renderSide("Left", PARTS, poseStack, buffer, packedLight, packedOverlay);
    }

    public void renderRightToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        renderSide("Right", PARTS, poseStack, buffer, packedLight, packedOverlay);
    }
}
