// Stand-in for the game's cube deformation: how far a cube grows past its size on each side.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
}
