package org.dorlanor.ancient_artifacts.artifact.models;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Horns of Observation, drawn in the wearer's head space (origin at the neck, the head spans -8
 * to 0 on Y): one horn on each side of the top of the head. The tiers only change the texture.
 */
public class HornsModel<T extends Entity> extends ArtifactModel<T> {
    public HornsModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        partdefinition.addOrReplaceChild("LeftHorn", CubeListBuilder.create().texOffs(0, 0).addBox(2.0F, -10.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.ZERO);
        partdefinition.addOrReplaceChild("RightHorn", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -10.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        return LayerDefinition.create(meshdefinition, 16, 16);
    }
}
