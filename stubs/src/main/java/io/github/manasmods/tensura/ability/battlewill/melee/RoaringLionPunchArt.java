// Stand-in for Tensura's Roaring Lion Punch art: pays aura to hit the targeted entity in proportion to the aura spent.
package io.github.manasmods.tensura.ability.battlewill.melee;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.battlewill.Battlewill;
import io.github.manasmods.tensura.config.ability.BattlewillConfig;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.util.EnergyHelper;
import io.github.manasmods.tensura.util.ObjectSelectionHelper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;

public class RoaringLionPunchArt extends Battlewill {
    private static final BattlewillConfig.RoaringLionPunch CONFIG = new BattlewillConfig.RoaringLionPunch();

    @Override
    public double getAuraCost(LivingEntity entity, ManasSkillInstance instance, int mode) {
        return Math.min(CONFIG.auraCost, EnergyHelper.getMaxAura(entity) * CONFIG.maxAuraMultiplier);
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
        double auraCost = getAuraCost(entity, instance, mode);
        TensuraStorages.Existence existence = TensuraStorages.getExistenceFrom(entity);
        if (existence.getAura() < auraCost) return;
        existence.setAura(existence.getAura() - auraCost);
        LivingEntity target = ObjectSelectionHelper.getTargetingEntity(entity, 3.0, false);
        if (target != null) {
            target.hurt(new DamageSource(DamageTypes.MOB_ATTACK, entity), (float) (auraCost * CONFIG.damagePerAura));
        }
    }
}
