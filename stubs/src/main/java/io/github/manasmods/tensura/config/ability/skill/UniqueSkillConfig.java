// Stand-in for Tensura's unique skill config: Shadow Striker's kill damage and cooldowns.
package io.github.manasmods.tensura.config.ability.skill;

public class UniqueSkillConfig {
    public static class ShadowStriker {
        public float killDamage = 50.0F;
        public float killDamageMastered = 100.0F;
        public int killCooldown = 60;
        public int killCooldownMastered = 30;
    }
}
