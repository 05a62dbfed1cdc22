/*
 * Builds the Tidal Fin's one-box mesh, which its layer bakes once and draws unanimated after
 * applying the head's transform.
 */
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
 * Tidal Fin, drawn in the wearer's head space as a crest along the top of the head.
 */
public class FinModel<T extends Entity> extends ArtifactModel<T> {
    public FinModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // One unit wide and centred on x (-0.5 to 0.5), the box spans y -11 to -8 and z -2 to 3,
        // so its base sits at y -8 and it rises three units upward. It reaches one unit further
        // toward +Z than toward -Z.
        partdefinition.addOrReplaceChild("Fin", CubeListBuilder.create().texOffs(0, 0).addBox(-0.5F, -11.0F, -2.0F, 1.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        return LayerDefinition.create(meshdefinition, 16, 16);
    }
}
