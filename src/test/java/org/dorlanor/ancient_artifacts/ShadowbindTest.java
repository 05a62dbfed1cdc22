/*
 * Drives the Shadowbind Bracelet through a booted test game. withBracelet gives a fresh player the
 * bracelet at a chosen EP. hit puts the attacker in front of (positive z) or behind (negative z) a
 * target facing +Z, deals a 10-point player attack and returns the health lost. The first test
 * checks the 1.5x strike from behind, the cooldown it starts, and a refined bracelet used on a mob
 * busy with another target. The second test reads critical chance during the hurt event. The third
 * runs Shadow Striker's fourth mode: where the player lands, its effects, its damage and how the
 * modes cycle.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;

import io.github.manasmods.manascore.attribute.api.ManasCoreAttributes;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.skill.unique.ShadowStrikerSkill;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.ArtifactDataComponents;
import org.dorlanor.ancient_artifacts.registry.ArtifactItems;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;

/** Job 9: the Shadowbind Bracelet's silent strike, armor exploitation and shadow slash. */
class ShadowbindTest {
    /**
     * The ep value becomes the stack's EP and EP durability. Max EP is set to the grade's last
     * unlock threshold, as TestGame.artifact does.
     */
    private static ServerPlayer withBracelet(String name, double ep) {
        ServerPlayer player = TestGame.player(name);
        TestGame.wear(player, Artifacts.ShadowbindBracelet, TestGame.artifact(Artifacts.ShadowbindBracelet, ep));
        return player;
    }

    /** A target at the origin looking along +Z, and an attacker placed at z. */
    private static float hit(LivingEntity target, ServerPlayer attacker, double z) {
        // With head yaw 0 the target faces +Z, so a negative z puts the attacker behind it and a
        // positive z in front.
        target.yHeadRot = 0;
        attacker.setPos(0, 0, z);
        float before = target.getHealth();
        target.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, attacker), 10);
        // Health before minus health after, so a 1.5x strike on the 10-point hit reads 15. The
        // target must have enough health left for the full amount to show.
        return before - target.getHealth();
    }

    @Test
    void silentStrikeFromBehindOrOnADistractedMob() {
        ServerPlayer attacker = withBracelet("assassin", 225000);
        ServerPlayer victim = TestGame.player("mark");
        // In front (z = 2): the plain 10, and no bracelet cooldown starts.
        assertEquals(10, hit(victim, attacker, 2));
        assertFalse(attacker.getCooldowns().isOnCooldown(ArtifactItems.get(Artifacts.ShadowbindBracelet)));
        // Reset to 20 after the 10-point hit, so the next 15-point hit is not cut short by low
        // health.
        victim.setHealth(20);
        // Behind (z = -2): 10 × 1.5 = 15, and the strike puts the bracelet item on cooldown.
        assertEquals(15, hit(victim, attacker, -2));
        assertTrue(attacker.getCooldowns().isOnCooldown(ArtifactItems.get(Artifacts.ShadowbindBracelet)));
        victim.setHealth(20);
        // The same spot while on cooldown gives only the plain 10.
        assertEquals(10, hit(victim, attacker, -2));

        ServerPlayer refined = withBracelet("refined assassin", 225000);
        ItemStack bracelet = PlatformEquipment.getArtifactStack(refined, Artifacts.ShadowbindBracelet);
        // Replaces the stack's refinement component; with it the multiplier rises from 1.5 to 1.6,
        // as the 16 below shows.
        bracelet.set(ArtifactDataComponents.REFINEMENT.get(), new RefinementComponent(1, 3, List.of(0, 0, 0)));
        Mob mob = new Mob(EntityType.ZOMBIE, refined.level());
        mob.setTarget(victim);
        // The zombie targets the victim, not the attacker, so the strike applies even from the
        // front (z = 2): 10 × 1.6 = 16. The 1e-4 delta allows for float health.
        assertEquals(16, hit(mob, refined, 2), 1e-4);
    }

    @Test
    void armorExploitationLastsForTheAttack() {
        ServerPlayer attacker = withBracelet("exploiter", 1_000_000);
        Mob target = new Mob(EntityType.ZOMBIE, attacker.level());
        // The target gets 12 armor, and the test then expects the attacker's critical chance to
        // read 1.0 inside the hurt event.
        target.getAttribute(Attributes.ARMOR).setBaseValue(12);
        List<Double> seen = new ArrayList<>();
        // Samples the attacker's critical chance while the hurt event for its own hit is handled;
        // hurts from other sources are not recorded.
        EntityEvent.LIVING_HURT.register((entity, source, amount) -> {
            if (source.getEntity() == attacker) seen.add(attacker.getAttributeValue(ManasCoreAttributes.CRITICAL_ATTACK_CHANCE));
            return EventResult.pass();
        });
        attacker.attack(target);
        // Exactly one hurt event comes from the attack, seen at critical chance 1.0.
        assertEquals(List.of(1.0), seen);
        // After attack returns, the chance is 0.0 again, so the raise lasts only for that attack.
        assertEquals(0.0, attacker.getAttributeValue(ManasCoreAttributes.CRITICAL_ATTACK_CHANCE));
    }

    @Test
    void shadowSlashModeTeleportsBehindAndHits() {
        ShadowStrikerSkill skill = (ShadowStrikerSkill) UniqueSkills.SHADOW_STRIKER.get();
        ServerPlayer none = TestGame.player("no bracelet");
        ManasSkillInstance noneSkill = SkillUtils.learnSkill(none, skill);
        // Four modes are reported even without the bracelet, and index 3 is the shadow slash.
        assertEquals(4, skill.getModes(noneSkill));
        assertEquals("shadow_striker.shadow_slash", skill.getModeId(noneSkill, 3));
        // Without the bracelet the cycle is the skill's own three modes.
        assertEquals(List.of(0, 2), List.of(skill.nextMode(none, noneSkill, 2, false), skill.nextMode(none, noneSkill, 0, true)));
        // Pressing in mode 3 without the bracelet only sends the fail message, which is the
        // player's only system message so far.
        skill.onPressed(noneSkill, none, 0, 3);
        assertEquals(List.of(Component.translatable("tensura.skill.mode.shadow_striker.shadow_slash.fail")), none.systemMessages);

        ServerPlayer player = withBracelet("striker", 5_000_000);
        ManasSkillInstance instance = SkillUtils.learnSkill(player, skill);
        skill.onPressed(instance, player, 0, 3);
        // With the bracelet but without mastery, the message is fail.unlock instead.
        assertEquals(List.of(Component.translatable("tensura.skill.mode.shadow_striker.shadow_slash.fail.unlock")), player.systemMessages);

        // Full mastery is what lets the slash go through.
        instance.setMastery(instance.getSkill().getMaxMastery());
        Mob target = new Mob(EntityType.ZOMBIE, player.level());
        target.setPos(0, 0, 5);
        player.level().addFreshEntity(target);
        // 400 health keeps the target alive through about 207 damage, so the exact remainder can
        // be checked.
        target.getAttribute(Attributes.MAX_HEALTH).setBaseValue(400);
        target.setHealth(400);
        player.yHeadRot = 0;
        // Riding the target first lets the test check that the slash dismounts the player.
        player.startRiding(target);
        skill.onPressed(instance, player, 0, 3);
        // z = 3 is two blocks on the target's -Z side, the side hit() treats as behind for a
        // target facing +Z.
        assertEquals(3.0, player.getZ());
        assertFalse(player.isPassenger());
        // The last two sounds, in order, are the mirror-move teleport and then the crit.
        assertEquals(List.of(SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundEvents.PLAYER_ATTACK_CRIT), player.level().playedSounds.subList(player.level().playedSounds.size() - 2, player.level().playedSounds.size()));
        assertTrue(((ServerLevel) player.level()).sentParticles.contains(ParticleTypes.SQUID_INK));
        // Animation action 4, the critical-hit animation of vanilla's packet, is sent to this
        // player's connection.
        assertTrue(player.connection.sentPackets.contains(new ClientboundAnimatePacket(player, 4)));
        // Attack damage times crit multiplier plus the mastered bonus; from behind the silent strike adds half.
        // The slash is a hit, so Shadow Striker's kill strike follows it.
        assertEquals(400 - (1.0 * 1.5 + 70) * 1.5 - 100, target.getHealth(), 1e-3);
        // Cooldown slot 1 reads 30 after the slash.
        assertEquals(30, instance.getCoolDown(1));

        // With the spot behind the target and the one above it solid, the slash lands on the target's block.
        // Approached from the side (looking along -X), so the wall is not in the line of sight.
        player.setPos(5, 0, 5);
        player.yHeadRot = 90;
        player.level().setBlock(new BlockPos(0, 0, 3), Blocks.STONE, 3);
        player.level().setBlock(new BlockPos(0, 1, 3), Blocks.STONE, 3);
        skill.onPressed(instance, player, 0, 3);
        // The player ends at x = 0, z = 5, the target's own column, rather than on the blocked z =
        // 3.
        assertEquals(List.of(0.0, 5.0), List.of(player.getX(), player.getZ()));

        for (int mode = 0; mode < 4; mode++) {
            // With the bracelet the cycle covers all four modes both ways: forward from 3 goes to
            // 0, and backward from 0 goes to 3. Without it, forward from 2 went to 0.
            assertEquals((mode + 1) % 4, skill.nextMode(player, instance, mode, false));
            assertEquals((mode + 3) % 4, skill.nextMode(player, instance, mode, true));
        }

        // A hit off cooldown: the kill path hurts directly, so LIVING_HURT fires for the hit alone.
        List<LivingEntity> hurt = new ArrayList<>();
        EntityEvent.LIVING_HURT.register((entity, source, amount) -> {
            if (entity == target) hurt.add(entity);
            return EventResult.pass();
        });
        instance.setCoolDown(0, 1);
        // 200 health, so the 5-point hit plus the 100-point kill strike leaves 95.
        target.setHealth(200);
        assertTrue(target.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, player), 5));
        assertEquals(1, hurt.size());
        assertEquals(95, target.getHealth(), 1e-3);
        // Slot 1 reads 30 again after the hit.
        assertEquals(30, instance.getCoolDown(1));
    }
}
