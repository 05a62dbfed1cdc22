// Stand-in for the game's cube definition: one box of a part before baking.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

record CubeDefinition(float originX, float originY, float originZ, float dimX, float dimY, float dimZ, CubeDeformation grow) {
    ModelPart.Cube bake() {
        return new ModelPart.Cube(originX, originY, originZ, dimX, dimY, dimZ, grow.grow());
    }
}
