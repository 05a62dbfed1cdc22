/*
 * Builds the belt's one-box mesh and wraps the baked root in the shared artifact model, which
 * draws it unanimated once the belt layer has applied the body's transform.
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
 * Magicule Conduit Belt, drawn in the wearer's body space as a band round the waist.
 */
public class BeltModel<T extends Entity> extends ArtifactModel<T> {
    public BeltModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The box spans x -4 to 4, y 10 to 12 and z -2 to 2, a band two units tall; the 0.3
        // deformation pushes every face out by 0.3, so the band stands just off the body's
        // surface.
        partdefinition.addOrReplaceChild("Belt", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, 10.0F, -2.0F, 8.0F, 2.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.ZERO);

        // Texture coordinates map against a 16 by 16 image, with the box's faces taken from offset
        // 0,0.
        return LayerDefinition.create(meshdefinition, 16, 16);
    }
}
