/*
 * Sets up the mod. init loads the main config, registers the loot and effect configs, runs the
 * registry initializers and then hooks four game events. The loot hook reads lootInstanceConfigs,
 * which EffectConfigs.register fills from CONFIG, so the config has to load first. The player tick
 * hook keeps crouchingPlayers from one tick to the next, so that starting a crouch toggles forced
 * third person once. The hurt hook marks attacking and hurt players as in combat and stores the
 * opposing entity's armor through IPlayerArmorTracker.
 */
package org.dorlanor.ancient_artifacts;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.LootEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.player.ITensuraPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;
import org.dorlanor.ancient_artifacts.attachments.CombatTracker;
import org.dorlanor.ancient_artifacts.config.AncientArtifactsConfig;
import org.dorlanor.ancient_artifacts.config.LootInstanceConfig;
import org.dorlanor.ancient_artifacts.config.UnlockableEffectConfig;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.ArtifactAttributesRegistry;
import org.dorlanor.ancient_artifacts.registry.ArtifactDataComponents;
import org.dorlanor.ancient_artifacts.registry.ArtifactItemTab;
import org.dorlanor.ancient_artifacts.registry.ArtifactItems;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

public final class AncientArtifacts {
    public static final String MOD_ID = "ancient_artifacts";
    /**
     * Holds the UUIDs of server players who were crouching on the previous tick. Only the tick
     * handler adds or removes entries.
     */
    private static final Set<UUID> crouchingPlayers = new HashSet<>();
    public static AncientArtifactsConfig CONFIG;
    public static ArrayList<LootInstanceConfig> lootInstanceConfigs = new ArrayList<>();
    /**
     * Map.of() is immutable, so new effect configs must be supplied by assigning a new map, not by
     * calling put on this one.
     */
    public static Map<String, UnlockableEffectConfig> unlockableEffectConfigs = Map.of();
    private static boolean initialized;

    private AncientArtifacts() {}

    public static void init() {
        // Once a setup has finished, later calls return at once, so configs and event handlers are
        // not registered twice.
        if (initialized) return;

        ConfigRegistry.registerConfig(new AncientArtifactsConfig());
        // CONFIG must be set before EffectConfigs.register runs, because that method reads
        // CONFIG.loot_changes.
        CONFIG = ConfigRegistry.getConfig(AncientArtifactsConfig.class);
        EffectConfigs.register();
        initialized = true;

        ArtifactItemTab.init();
        ArtifactDataComponents.init();
        ArtifactAttributesRegistry.init();
        ArtifactItems.init();

        PlayerEvent.PLAYER_JOIN.register(player -> {
            // Every join resets both combat ticks to 0.
            CombatTracker.setLastCombatTick(player, 0);
            CombatTracker.setFirstCombatTick(player, 0);
        });

        LootEvent.MODIFY_LOOT_TABLE.register((key, context, builtin) -> {
            for (LootInstanceConfig lootInstance : lootInstanceConfigs) {
                // Each matching config adds its own pool, so two configs with the same loot_id
                // give the table two extra pools.
                if (key.location().toString().equals(lootInstance.loot_id)) {
                    // The pool makes one roll gated by the configured chance. With a chance of
                    // 0.25 it drops nothing three times in four; otherwise it drops one item
                    // picked by weight.
                    LootPool.Builder poolBuilder = LootPool.lootPool()
                            .setRolls(ConstantValue.exactly(1.0f))
                            .when(LootItemRandomChanceCondition.randomChance(lootInstance.chance));

                    // Each entry is "namespace:path:weight"
                    for (int i = 0; i < lootInstance.itemWeights.size(); i++) {
                        // For example, "minecraft:diamond:5" gives the id "minecraft:diamond" and
                        // the weight 5. An entry with fewer than three parts throws
                        // ArrayIndexOutOfBoundsException, a non-numeric weight throws
                        // NumberFormatException, and any parts after the third are ignored.
                        String[] split = lootInstance.itemWeights.get(i).split(":");
                        String itemid = split[0] + ":" + split[1];
                        int weight = Integer.parseInt(split[2]);

                        // Weights are relative within the pool: entries weighted 5 and 15 are
                        // picked one time in four and three times in four.
                        poolBuilder = poolBuilder.add(LootItem.lootTableItem(BuiltInRegistries.ITEM.get(ResourceLocation.bySeparator(itemid, ':'))).setWeight(weight));
                    }

                    context.addPool(poolBuilder);
                }
            }
        });

        TickEvent.PLAYER_POST.register(player -> {
            if (player instanceof ServerPlayer serverPlayer) {
                UUID playerUuid = serverPlayer.getUUID();

                if (serverPlayer.isCrouching()) {
                    // The toggle runs only on the first tick of a crouch. Holding the crouch does
                    // nothing more until releasing it clears the UUID.
                    if (!crouchingPlayers.contains(playerUuid)) {
                        crouchingPlayers.add(playerUuid);

                        ITensuraPlayer data = TensuraStorages.getPlayerDataFrom(serverPlayer);

                        // All three must hold: All Seeing Eye is learned and toggled on, a Sash of
                        // Quickness is equipped, and the sash's second artifact effect (index 1)
                        // passes its unlock condition.
                        if (SkillUtils.hasSkill(player, ExtraSkills.ALL_SEEING_EYE.get()) && SkillUtils.isSkillToggled(player, ExtraSkills.ALL_SEEING_EYE.get())) {
                            if (PlatformEquipment.hasArtifact(player, Artifacts.SashOfQuickness)) {
                                ItemStack itemStack = PlatformEquipment.getArtifactStack(player, Artifacts.SashOfQuickness);
                                // The cast requires the stack returned for the sash to hold an
                                // ArtifactItem; any other item throws ClassCastException.
                                ArtifactItem artifactItem = (ArtifactItem) itemStack.getItem();
                                if (artifactItem.getArtifact().artifactEffects().get(1).unlockCondition().apply(itemStack, player)) {
                                    if (data.isForcedThirdPerson()) {
                                        data.setForcedThirdPerson(false);
                                        data.markDirty();
                                    } else {
                                        data.setForcedThirdPerson(true);
                                        data.markDirty();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any tick without crouching clears the entry, so the next crouch can toggle
                    // again.
                    crouchingPlayers.remove(playerUuid);
                }
            }
        });

        EntityEvent.LIVING_HURT.register((entity, source, amount) -> {
            Entity attackerEntity = source.getEntity();

            // Both branches can run for one hit: when one player damages another, each enters
            // combat and stores the other's armor.
            if (attackerEntity instanceof Player player) {
                CombatTracker.enterCombat(player);

                int totalArmorPoints = entity.getArmorValue();

                // An armor value of 0 leaves the previously stored value in place.
                if (totalArmorPoints > 0 && (player instanceof IPlayerArmorTracker tracker)) {
                    tracker.ancient_artifacts$setLastTargetArmor(totalArmorPoints);
                }
            }

            if (entity instanceof Player player1) {
                CombatTracker.enterCombat(player1);
                Entity attacker = source.getEntity();

                if (attacker instanceof LivingEntity livingAttacker) {
                    int totalArmorPoints = livingAttacker.getArmorValue();

                    if (totalArmorPoints > 0 && (player1 instanceof IPlayerArmorTracker tracker)) {
                        tracker.ancient_artifacts$setLastTargetArmor(totalArmorPoints);
                    }
                }
            }

            // Passing leaves the damage event to continue unchanged.
            return EventResult.pass();
        });
    }
}
