// Stand-in for Tensura's damage handler: the automatic melee dodge.
package io.github.manasmods.tensura.handler;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.player.ITensuraPlayer;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class DamagingHandler {
    private static final int DODGE_COOLDOWN = 20;

    /** Whether a player dodges a melee hit: off cooldown, with the dodge chance attribute; a dodge starts the cooldown. */
    public static boolean triggerDodge(LivingEntity target, DamageSource source) {
        if (!(target instanceof Player player) || source.getDirectEntity() == null || source.getDirectEntity() == target) return false;
        ITensuraPlayer data = TensuraStorages.getPlayerDataFrom(player);
        if (data.getDodgeCooldown() > 0) return false;
        if (Math.random() >= player.getAttributeValue(TensuraAttributes.AUTO_MELEE_DODGE_CHANCE)) return false;
        data.setDodgeCooldown(DODGE_COOLDOWN);
        data.markDirty();
        return true;
    }
}
