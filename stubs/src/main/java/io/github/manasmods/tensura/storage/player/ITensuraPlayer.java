// Stand-in for Tensura's player data: forced third person, dodge cooldown, and a dirty flag for sync.
package io.github.manasmods.tensura.storage.player;

public interface ITensuraPlayer {
    boolean isForcedThirdPerson();

    void setForcedThirdPerson(boolean forcedThirdPerson);

    int getDodgeCooldown();

    void setDodgeCooldown(int dodgeCooldown);

    void markDirty();

    boolean isDirty();
}
