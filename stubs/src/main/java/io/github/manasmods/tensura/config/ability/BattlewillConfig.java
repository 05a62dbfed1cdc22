// Stand-in for Tensura's battlewill config: the caps of the Magic Bullet arts and Roaring Lion Punch's aura use.
package io.github.manasmods.tensura.config.ability;

public class BattlewillConfig {
    public static class MagicBullet {
        public double maxMultiplier = 3.0;
        public double maxMultiplierMastered = 5.0;
    }

    public static class MaximumMagicBullet {
        public double maxMultiplier = 5.0;
        public double maxMultiplierMastered = 8.0;
    }

    public static class RoaringLionPunch {
        public double auraCost = 2000.0;
        public double maxAuraMultiplier = 0.5;
        public double damagePerAura = 0.01;
    }
}
