// Stand-in for ManasCore's skill: a registered ability with modes and the hooks an owner triggers.
package io.github.manasmods.manascore.skill.api;

import io.github.manasmods.manascore.network.api.util.Changeable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class ManasSkill {
    public ManasSkillInstance createDefaultInstance() {
        return new ManasSkillInstance(this);
    }

    public int getMaxMastery() {
        return 100;
    }

    public int getModes(ManasSkillInstance instance) {
        return 1;
    }

    public String getModeId(ManasSkillInstance instance, int mode) {
        return "default";
    }

    /** The mode after (or, with ignorePressTime, before) the given one, wrapping around. */
    public int nextMode(LivingEntity entity, ManasSkillInstance instance, int mode, boolean ignorePressTime) {
        int modes = getModes(instance);
        return ignorePressTime ? (mode + modes - 1) % modes : (mode + 1) % modes;
    }

    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
    }

    /** Called each tick the skill key is held; false stops the holding. */
    public boolean onHeld(ManasSkillInstance instance, LivingEntity entity, int heldTicks, int mode) {
        return false;
    }

    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
    }

    /** Called when the owner damages target; false cancels the damage. */
    public boolean onDamageEntity(ManasSkillInstance instance, LivingEntity owner, LivingEntity target, DamageSource source, Changeable<Float> amount) {
        return true;
    }
}
