// Stand-in for Tensura's MagicBullet art: holding the key charges its PowerScale up to the config's cap.
package io.github.manasmods.tensura.ability.battlewill.projectile;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.battlewill.Battlewill;
import io.github.manasmods.tensura.config.ability.BattlewillConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class MagicBulletArt extends Battlewill {
    private static final BattlewillConfig.MagicBullet CONFIG = new BattlewillConfig.MagicBullet();

    @Override
    public boolean onHeld(ManasSkillInstance instance, LivingEntity entity, int heldTicks, int mode) {
        CompoundTag tag = instance.getOrCreateTag();
        double max = instance.isMastered(entity) ? CONFIG.maxMultiplierMastered : CONFIG.maxMultiplier;
        tag.putInt("PowerScale", (int) Math.min(tag.getInt("PowerScale") + 1, max * 10));
        return true;
    }
}
