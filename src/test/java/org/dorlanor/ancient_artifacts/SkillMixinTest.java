/*
 * Checks three artifact effects in a booted game. The War Pendant raises how much Magic Bullet
 * arts charge per hold while each art keeps its cap. The Lion Emblem raises Black Flame's Hell
 * Flare damage and Commander's level. The Amulet of the Sylphs scales flying speed. Each test
 * wears the artifact and ticks the player once before measuring; charge() drives an art's held
 * handler and reads its PowerScale tag.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.battlewill.projectile.MagicBulletArt;
import io.github.manasmods.tensura.ability.battlewill.projectile.MaximumMagicBulletArt;
import io.github.manasmods.tensura.ability.skill.extra.BlackFlameSkill;
import io.github.manasmods.tensura.ability.skill.unique.CommanderSkill;
import io.github.manasmods.tensura.entity.projectile.magic.HellFlareProjectile;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;

/** Job 10: the War Pendant, Lion Emblem and flying-speed changes to Tensura skills and the player. */
class SkillMixinTest {
    /**
     * Calls onHeld once per hold, with the loop index as the third argument, and records
     * PowerScale after each call so growth and the cap show step by step.
     */
    private static List<Integer> charge(ServerPlayer player, ManasSkillInstance instance, int holds) {
        List<Integer> scales = new ArrayList<>();
        for (int i = 0; i < holds; i++) {
            instance.getSkill().onHeld(instance, player, i, 0);
            scales.add(instance.getOrCreateTag().getInt("PowerScale"));
        }
        return scales;
    }

    @Test
    void warPendantChargesMagicBulletsFasterUpToTheirCaps() {
        ServerPlayer plain = TestGame.player("plain");
        // Without the pendant, each hold adds 1.
        assertEquals(List.of(1, 2, 3), charge(plain, new MagicBulletArt().createDefaultInstance(), 3));

        ServerPlayer player = TestGame.player("gunner");
        TestGame.wear(player, Artifacts.WarPendant, TestGame.artifact(Artifacts.WarPendant, 52000));
        player.tick();
        // With the pendant, each hold adds 4, and Magic Bullet stops at 30 because 28 + 4 would be
        // 32.
        assertEquals(List.of(4, 8, 12, 16, 20, 24, 28, 30, 30), charge(player, new MagicBulletArt().createDefaultInstance(), 9));
        List<Integer> maximum = charge(player, new MaximumMagicBulletArt().createDefaultInstance(), 14);
        // Maximum Magic Bullet also adds 4 per hold but caps at 50. The twelfth hold reaches 48,
        // the thirteenth gives 50 instead of 52, and the value stays there.
        assertEquals(List.of(4, 8, 48, 50, 50), List.of(maximum.get(0), maximum.get(1), maximum.get(11), maximum.get(12), maximum.get(13)));
    }

    @Test
    void lionEmblemAmplifiesHellFlareAndCommandsOneLevelHigher() {
        ServerPlayer player = TestGame.player("flame");
        TestGame.wear(player, Artifacts.LionEmblem, TestGame.artifact(Artifacts.LionEmblem, 5_000_000));
        ManasSkillInstance commander = SkillUtils.learnSkill(player, UniqueSkills.COMMANDER.get());
        commander.setMastery(commander.getSkill().getMaxMastery());
        player.tick();

        BlackFlameSkill blackFlame = new BlackFlameSkill();
        blackFlame.onPressed(blackFlame.createDefaultInstance(), player, 0, 0);
        // Finds the Hell Flare that the press spawned, by its owner.
        HellFlareProjectile projectile = (HellFlareProjectile) player.level().getAllEntities().stream()
                .filter(e -> e instanceof HellFlareProjectile p && p.getOwner() == player).findFirst().orElseThrow();
        assertEquals(30.0F, projectile.getDamage());
        // The secondary damage is a quarter of the main 30.
        assertEquals(7.5F, projectile.getSecondaryDamage());

        ((CommanderSkill) commander.getSkill()).onTick(commander, player);
        // The emblem's wearer reads level 3, one above the plain mastered commander's 2 checked
        // below.
        assertEquals(3, CommanderSkill.getLevel(commander));
        ServerPlayer plain = TestGame.player("plain commander");
        ManasSkillInstance plainCommander = SkillUtils.learnSkill(plain, UniqueSkills.COMMANDER.get());
        plainCommander.setMastery(plainCommander.getSkill().getMaxMastery());
        ((CommanderSkill) plainCommander.getSkill()).onTick(plainCommander, plain);
        assertEquals(2, CommanderSkill.getLevel(plainCommander));
    }

    @Test
    void flyingSpeedFollowsTheAttribute() {
        ServerPlayer player = TestGame.player("flyer");
        // 0.02 while not flying.
        assertEquals(0.02F, player.getFlyingSpeed());
        player.getAbilities().flying = true;
        // 0.05 once flying.
        assertEquals(0.05F, player.getFlyingSpeed(), 1e-6);
        TestGame.wear(player, Artifacts.AmuletOfTheSylphs, TestGame.artifact(Artifacts.AmuletOfTheSylphs, 52000));
        player.tick();
        // With the amulet: 0.05 × 1.15 = 0.0575.
        assertEquals(0.0575F, player.getFlyingSpeed(), 1e-6);
        player.setSprinting(true);
        // Sprinting doubles it to 0.115.
        assertEquals(0.115F, player.getFlyingSpeed(), 1e-6);
        player.startRiding(TestGame.player("mount"));
        // Riding another player gives 0.026, which is 1.3 × the 0.02 base and not a flying value,
        // though the flying flag stays set.
        assertEquals(0.026F, player.getFlyingSpeed(), 1e-6);
    }
}
