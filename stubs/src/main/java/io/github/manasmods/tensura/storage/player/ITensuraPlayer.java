// Stand-in for Tensura's player data: forced third person, dodge cooldown, and marking it for sync (a no-op here).
package io.github.manasmods.tensura.storage.player;

public interface ITensuraPlayer {
    boolean isForcedThirdPerson();

    void setForcedThirdPerson(boolean forcedThirdPerson);

    int getDodgeCooldown();

    void setDodgeCooldown(int dodgeCooldown);

    void markDirty();
}
