/*
 * Provides default combat-tick accessors for players. The getters throw RuntimeException and the
 * setters do nothing, so an implementing class must override them to hold real values.
 */
package org.dorlanor.ancient_artifacts;

public interface PlayerFabric {
    default long ancient_artifacts$getLastCombatTick() {
        throw new RuntimeException();
    }

    default void ancient_artifacts$setLastCombatTick(long lastCombatTick) {
    }

    default long ancient_artifacts$getFirstCombatTick() {
        throw new RuntimeException();
    }

    default void ancient_artifacts$setFirstCombatTick(long firstCombatTick) {
    }
}
