// Stand-in for the game's player skin: only its arm models (wide "default" or slim).
package net.minecraft.client.resources;

public final class PlayerSkin {
    public enum Model {
        SLIM,
        WIDE
    }
}
