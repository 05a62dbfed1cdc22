// Stand-in for Tensura's Black Flame skill: pressing it shoots a Hell Flare into the level.
package io.github.manasmods.tensura.ability.skill.extra;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.entity.projectile.magic.HellFlareProjectile;
import io.github.manasmods.tensura.util.EnergyHelper;

import net.minecraft.world.entity.LivingEntity;

public class BlackFlameSkill extends Skill {
    public BlackFlameSkill() {
        super(SkillType.EXTRA);
    }

    @Override
    public double getMagiculeCost(LivingEntity entity, ManasSkillInstance instance, int mode) {
        return 100;
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
        if (EnergyHelper.isOutOfEnergy(entity, instance, mode)) return;
        boolean mastered = instance.isMastered(entity);
        HellFlareProjectile flare = new HellFlareProjectile(entity.level(), entity);
        flare.setDamage(mastered ? 40.0F : 20.0F);
        flare.setSecondaryDamage(mastered ? 10.0F : 5.0F);
        entity.level().addFreshEntity(flare);
        instance.setCoolDown(5, mode);
    }
}
