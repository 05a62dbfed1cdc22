package org.dorlanor.ancient_artifacts;

/**
 * Stores the armor value of the last opponent seen in LIVING_HURT.
 */
public interface IPlayerArmorTracker {
    void your_mod_id$setLastTargetArmor(int lastTargetArmor);
    int your_mod_id$getLastTargetArmor();
}
