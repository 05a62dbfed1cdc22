// Stand-in for Tensura's storages: per-player data and per-entity existence (magicules and aura).
package io.github.manasmods.tensura.storage;

import java.util.Map;

import com.google.common.collect.MapMaker;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.player.ITensuraPlayer;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;

public final class TensuraStorages {
    // Weak identity keys: the data goes away with the entity.
    private static final Map<Player, PlayerData> PLAYERS = new MapMaker().weakKeys().makeMap();
    private static final Map<LivingEntity, Existence> EXISTENCES = new MapMaker().weakKeys().makeMap();

    public static ITensuraPlayer getPlayerDataFrom(Player player) {
        return PLAYERS.computeIfAbsent(player, p -> new PlayerData());
    }

    /** The entity's existence; a new one starts full (its max magicule and max aura attributes). */
    public static Existence getExistenceFrom(LivingEntity entity) {
        return EXISTENCES.computeIfAbsent(entity, e -> new Existence(max(e, TensuraAttributes.MAX_MAGICULE), max(e, TensuraAttributes.MAX_AURA)));
    }

    private static double max(LivingEntity entity, Holder<Attribute> attribute) {
        return entity.getAttribute(attribute) == null ? 0 : entity.getAttributeValue(attribute);
    }

    public static final class Existence {
        private double magicule;
        private double aura;

        Existence(double magicule, double aura) {
            this.magicule = magicule;
            this.aura = aura;
        }

        public double getMagicule() {
            return magicule;
        }

        public void setMagicule(double magicule) {
            this.magicule = magicule;
        }

        public double getAura() {
            return aura;
        }

        public void setAura(double aura) {
            this.aura = aura;
        }
    }

    private static final class PlayerData implements ITensuraPlayer {
        private boolean forcedThirdPerson;
        private int dodgeCooldown;

        public boolean isForcedThirdPerson() {
            return forcedThirdPerson;
        }

        public void setForcedThirdPerson(boolean forcedThirdPerson) {
            this.forcedThirdPerson = forcedThirdPerson;
        }

        public int getDodgeCooldown() {
            return dodgeCooldown;
        }

        public void setDodgeCooldown(int dodgeCooldown) {
            this.dodgeCooldown = dodgeCooldown;
        }

        public void markDirty() {
        }
    }
}
