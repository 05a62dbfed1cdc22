// Stand-in for Tensura's Shadow Striker skill: three modes (shadow step, assassination, shadow cloak) and a kill strike on hit.
package io.github.manasmods.tensura.ability.skill.unique;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.config.ability.skill.UniqueSkillConfig;
import io.github.manasmods.tensura.util.EnergyHelper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ShadowStrikerSkill extends Skill {
    private static final UniqueSkillConfig.ShadowStriker CONFIG = new UniqueSkillConfig.ShadowStriker();
    private static final String[] MODE_IDS = {"shadow_striker.shadow_step", "shadow_striker.assassination", "shadow_striker.shadow_cloak"};

    public ShadowStrikerSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public int getModes(ManasSkillInstance instance) {
        return 3;
    }

    @Override
    public String getModeId(ManasSkillInstance instance, int mode) {
        return mode >= 0 && mode < MODE_IDS.length ? MODE_IDS[mode] : "";
    }

    /** Cycles its own three modes, backward with ignorePressTime. */
    @Override
    public int nextMode(LivingEntity entity, ManasSkillInstance instance, int mode, boolean ignorePressTime) {
        return ignorePressTime ? (mode == 0 ? 2 : mode - 1) : (mode == 2 ? 0 : mode + 1);
    }

    @Override
    public double getMagiculeCost(LivingEntity entity, ManasSkillInstance instance, int mode) {
        return mode == 0 ? 50 : 0;
    }

    /** Mode 0 steps five blocks along the look; mode 2 toggles the cloak; mode 1 acts on hit only. */
    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
        switch (mode) {
            case 0 -> {
                if (EnergyHelper.isOutOfEnergy(entity, instance, mode)) return;
                Vec3 to = entity.position().add(entity.getViewVector(1.0F).scale(5.0));
                entity.teleportTo(to.x(), to.y(), to.z());
                instance.setCoolDown(2, mode);
            }
            case 2 -> instance.setToggled(!instance.isToggled());
            default -> {
            }
        }
    }

    /** Each hit of the owner's, while mode 1 is off cooldown, is followed by the kill strike, then that cooldown. */
    @Override
    public boolean onDamageEntity(ManasSkillInstance instance, LivingEntity attacker, LivingEntity target, DamageSource source, Changeable<Float> amount) {
        if (instance.getCoolDown(1) > 0) return true;
        DamageSource killSource = this.createSource(instance, attacker, DamageTypes.MOB_ATTACK, 1);
        boolean mastered = instance.isMastered(attacker);
        target.hurt(killSource, mastered ? CONFIG.killDamageMastered : CONFIG.killDamage);
        instance.setCoolDown(mastered ? CONFIG.killCooldownMastered : CONFIG.killCooldown, 1);
        return target.isAlive();
    }
}
