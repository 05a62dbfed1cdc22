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
 * Titanstride Greaves. The origin is the ground under the middle of the body (the layer moves
 * there from each leg), with the left boot round the left foot and the right boot round the right.
 * Each side is a child of the Boots part, so the layer can draw one side per leg.
 */
public class BootsModel<T extends Entity> extends ArtifactModel<T> {
    private static final String[] PARTS = {"Boots"};

    public BootsModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        PartDefinition boots = partdefinition.addOrReplaceChild("Boots", CubeListBuilder.create(), PartPose.ZERO);
        boots.addOrReplaceChild("Left", CubeListBuilder.create().texOffs(0, 0).addBox(-0.1F, -4.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.ZERO);
        boots.addOrReplaceChild("Right", CubeListBuilder.create().texOffs(0, 0).addBox(-3.9F, -4.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.ZERO);

        return LayerDefinition.create(meshdefinition, 16, 16);
    }

    public void renderLeftToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        renderSide("Left", PARTS, poseStack, buffer, packedLight, packedOverlay);
    }

    public void renderRightToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        renderSide("Right", PARTS, poseStack, buffer, packedLight, packedOverlay);
    }
}
