/*
 * Adds two combat tick stamps to every Player and exposes them through the PlayerFabric accessors.
 * Both are saved to and loaded from the player's NBT under LastCombat and FirstCombat, but only
 * when the platform is Fabric.
 */
package org.dorlanor.ancient_artifacts.mixin.fabric;

import dev.architectury.platform.Platform;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import org.dorlanor.ancient_artifacts.PlayerFabric;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerFabricMixin implements PlayerFabric {
    /**
     * Both stamps start at 0 for a new player or when no saved value is loaded.
     */
    @Unique
    private long lastCombatTick = 0;
    @Unique
    private long firstCombatTick = 0;

    @Unique
    @Override
    public long ancient_artifacts$getLastCombatTick() {
        return lastCombatTick;
    }
    @Unique
    @Override
    public long ancient_artifacts$getFirstCombatTick() {
        return firstCombatTick;
    }
    @Unique
    @Override
    public void ancient_artifacts$setLastCombatTick(long lastCombatTick) {
        this.lastCombatTick = lastCombatTick;
    }
    @Unique
    @Override
    public void ancient_artifacts$setFirstCombatTick(long firstCombatTick) {
        this.firstCombatTick = firstCombatTick;
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void readCombatData(CompoundTag compoundTag, CallbackInfo ci) {
        // On other platforms these fields are never loaded or saved, so they return to 0 each time
        // the player object is recreated.
        if (Platform.isFabric()) {
            // Keys are checked first, so saves without them keep the current value instead of
            // reading a default.
            if (compoundTag.contains("LastCombat")) {
                lastCombatTick = compoundTag.getLong("LastCombat");
            }
            if (compoundTag.contains("FirstCombat")) {
                firstCombatTick = compoundTag.getLong("FirstCombat");
            }
        }
    }

    /**
     * Runs after the vanilla save data is written, adding the two longs to the same tag.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void writeCombatData(CompoundTag compoundTag, CallbackInfo ci) {
        if (Platform.isFabric()) {
            compoundTag.putLong("LastCombat", lastCombatTick);
            compoundTag.putLong("FirstCombat", firstCombatTick);
        }
    }
}
