/*
 * Holds a player's first and last combat times as two mutable longs and serializes them through a
 * codec, so the pair can be encoded and decoded as one record.
 */
package org.dorlanor.ancient_artifacts.attachments;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class CombatData {
    /**
     * Group order must match the constructor's parameter order: the codec decodes
     * last_combat_time, then first_combat_time, and passes them by position to CombatData::new.
     */
    public static final Codec<CombatData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.LONG.fieldOf("last_combat_time").forGetter(CombatData::getLastCombatTime),
            Codec.LONG.fieldOf("first_combat_time").forGetter(CombatData::getFirstCombatTime)
    ).apply(instance, CombatData::new));

    private long lastCombatTime;
    private long firstCombatTime;

    public CombatData(long lastCombatTime, long firstCombatTime) {
        this.lastCombatTime = lastCombatTime;
        this.firstCombatTime = firstCombatTime;
    }

    public long getLastCombatTime() {
        return lastCombatTime;
    }

    public long getFirstCombatTime() {
        return firstCombatTime;
    }

    public void setLastCombatTime(long time) {
        this.lastCombatTime = time;
    }

    public void setFirstCombatTime(long time) {
        this.firstCombatTime = time;
    }
}
