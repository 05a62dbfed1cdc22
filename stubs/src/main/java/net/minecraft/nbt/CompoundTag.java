// Stand-in for Minecraft's CompoundTag: named NBT numbers.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Number> tags = new HashMap<>();

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putLong(String key, long value) {
        tags.put(key, value);
    }

    /** Numbers read as 0 when missing, as in Minecraft. */
    public int getInt(String key) {
        return tags.getOrDefault(key, 0).intValue();
    }

    public long getLong(String key) {
        return tags.getOrDefault(key, 0L).longValue();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }
}
