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
 * Lion Emblem, drawn in the wearer's body space on the left of the chest. ChestEmblem,
 * ChestEmblem2 and ChestEmblem3 are the three looks, each larger; the layer shows one at a time.
 */
public class ChestEmblemModel<T extends Entity> extends ArtifactModel<T> {
    public ChestEmblemModel(ModelPart root) {
        super(root);
        // Until the layer picks a tier, the first look matches the base texture.
        root.getChild("ChestEmblem2").visible = false;
        root.getChild("ChestEmblem3").visible = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        partdefinition.addOrReplaceChild("ChestEmblem", CubeListBuilder.create().texOffs(0, 0).addBox(1.5F, 2.0F, -3.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.ZERO);
        partdefinition.addOrReplaceChild("ChestEmblem2", CubeListBuilder.create().texOffs(0, 0).addBox(1.0F, 1.5F, -3.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.ZERO);
        partdefinition.addOrReplaceChild("ChestEmblem3", CubeListBuilder.create().texOffs(0, 0).addBox(0.5F, 1.0F, -3.0F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        return LayerDefinition.create(meshdefinition, 16, 16);
    }
}
