// Stand-in for the game's cube list builder: the boxes of one part (textures are not modelled).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<CubeDefinition> cubes = new ArrayList<>();

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int xTexOffs, int yTexOffs) {
        return this;
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimX, float dimY, float dimZ, CubeDeformation deformation) {
        cubes.add(new CubeDefinition(originX, originY, originZ, dimX, dimY, dimZ, deformation));
        return this;
    }
}
