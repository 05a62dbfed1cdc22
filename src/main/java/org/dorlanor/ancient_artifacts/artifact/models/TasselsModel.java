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
 * Crimson Mizuhiki, drawn in the wearer's body space hanging from the left hip. Tassels is the
 * first look and Tassels2 the second; the layer shows one at a time.
 */
public class TasselsModel<T extends Entity> extends ArtifactModel<T> {
    public TasselsModel(ModelPart root) {
        super(root);
        // Until the layer picks a tier, the first look matches the base texture.
        root.getChild("Tassels2").visible = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        partdefinition.addOrReplaceChild("Tassels", CubeListBuilder.create().texOffs(0, 0).addBox(4.0F, 9.0F, -0.5F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.ZERO);
        partdefinition.addOrReplaceChild("Tassels2", CubeListBuilder.create().texOffs(0, 0).addBox(4.0F, 9.0F, -1.0F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        return LayerDefinition.create(meshdefinition, 16, 16);
    }
}
