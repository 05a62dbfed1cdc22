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
 * War Pendant, drawn in the wearer's body space below the neck. Pendant1 is the first look and
 * Pendant2 the second; the layer shows one at a time.
 */
public class PendantModel<T extends Entity> extends ArtifactModel<T> {
    public PendantModel(ModelPart root) {
        super(root);
        // Until the layer picks a tier, the first look matches the base texture.
        root.getChild("Pendant2").visible = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        partdefinition.addOrReplaceChild("Pendant1", CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, 5.0F, -3.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.ZERO);
        partdefinition.addOrReplaceChild("Pendant2", CubeListBuilder.create().texOffs(0, 0).addBox(-1.5F, 5.0F, -3.0F, 3.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        return LayerDefinition.create(meshdefinition, 16, 16);
    }
}
