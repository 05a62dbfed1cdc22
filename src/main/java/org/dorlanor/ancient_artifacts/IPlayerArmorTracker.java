/*
 * Lets a player store the armor value that the hurt handler records for their last opponent.
 */
package org.dorlanor.ancient_artifacts;

public interface IPlayerArmorTracker {
    void ancient_artifacts$setLastTargetArmor(int lastTargetArmor);
    int ancient_artifacts$getLastTargetArmor();
}
