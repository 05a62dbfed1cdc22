/*
 * Models an attribute effect whose amount grows with refinement: a base value plus a per-step
 * bonus times the refinement entry stored on the stack, capped by an optional maximum. Each
 * construction registers a config seeded with the given numbers and then adopts the configured
 * ones. The amount is looked up at this effect's own position in the artifact's effect list, or at
 * a caller-given position when the effect sits inside a group. The description renders it signed,
 * as a percentage for multiplied operations.
 */
package org.dorlanor.ancient_artifacts.artifact;

import io.github.manasmods.manascore.config.ConfigRegistry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.OptionalInt;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.config.UnlockableEffectConfig;

public record UnlockableAttributeArtifactEffect(
        String id,
        Supplier<Holder<Attribute>> attributeSupplier,
        double baseValue,
        double valuePerRefinement,
        ArtifactUnlockCondition unlockCondition,
        AttributeModifier.Operation operation,
        OptionalInt maxRefinement
) implements ArtifactEffect {
    /**
     * Convenience form with a refinement cap; it takes the operation before the condition and
     * reorders them for the canonical constructor.
     */
    public UnlockableAttributeArtifactEffect(
            String id,
            Supplier<Holder<Attribute>> attributeSupplier,
            double baseValue,
            double valuePerRefinement,
            AttributeModifier.Operation operation,
            ArtifactUnlockCondition condition,
            int maxRefinementSteps
    ) {
        this(
                id,
                attributeSupplier,
                baseValue,
                valuePerRefinement,
                condition,
                operation,
                OptionalInt.of(maxRefinementSteps)
        );
    }

    /**
     * Convenience form without a cap, which the canonical constructor records as -1 in the config.
     */
    public UnlockableAttributeArtifactEffect(
            String id,
            Supplier<Holder<Attribute>> attributeSupplier,
            double baseValue,
            double valuePerRefinement,
            AttributeModifier.Operation operation,
            ArtifactUnlockCondition condition
    ) {
        this(
                id,
                attributeSupplier,
                baseValue,
                valuePerRefinement,
                condition,
                operation,
                OptionalInt.empty()
        );
    }

    /**
     * Registers this effect's own config built from the given defaults, then reads that config back
     * and overwrites baseValue, valuePerRefinement and maxRefinement. Configured values therefore win
     * over constructor arguments.
     */
    public UnlockableAttributeArtifactEffect {
        UnlockableEffectConfig unlockableEffectConfig;
        // The config holds a plain int, so -1 stands for no cap.
        if (maxRefinement.isPresent()) {
            ConfigRegistry.registerConfig(unlockableEffectConfig = new UnlockableEffectConfig(id, baseValue, valuePerRefinement, maxRefinement.getAsInt()));
        } else {
            ConfigRegistry.registerConfig(unlockableEffectConfig = new UnlockableEffectConfig(id, baseValue, valuePerRefinement, -1));
        }
        baseValue = unlockableEffectConfig.baseValue;
        valuePerRefinement = unlockableEffectConfig.valuePerRefinement;
        // Maps the sentinel back, so a config value of -1 leaves the effect uncapped.
        if (unlockableEffectConfig.maxRefinement == -1) {
            maxRefinement = OptionalInt.empty();
        } else {
            maxRefinement = OptionalInt.of(unlockableEffectConfig.maxRefinement);
        }

        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(attributeSupplier, "attributeSupplier");
        Objects.requireNonNull(unlockCondition, "unlockCondition");
        Objects.requireNonNull(operation, "operation");
        Objects.requireNonNull(maxRefinement, "maxRefinement");

        // Any other negative cap from the config is rejected; -1 never reaches this check because
        // it became empty above.
        if (maxRefinement.isPresent() && maxRefinement.getAsInt() < 0) {
            throw new IllegalArgumentException("maxRefinement must be non-negative");
        }
    }

    /**
     * The attribute is fetched from the supplier on every call rather than stored, so it resolves
     * only when needed.
     */
    public Holder<Attribute> attribute() {
        return this.attributeSupplier.get();
    }

    public boolean unlocked(ItemStack stack, Player player) {
        return unlockCondition().apply(stack, player);
    }

    /**
     * Resolves which refinement entry belongs to this effect and turns it into an amount; every
     * step that cannot find an entry yields 0, not the base value.
     */
    public double value(Player player, ItemStack stack, ArtifactDefinition artifact) {
        if (!unlocked(stack, player)) {
            return 0;
        }

        // The position is found by record equality within the definition's effect list, and an
        // effect not listed there contributes nothing.
        int index = artifact.artifactEffects().indexOf(this);
        if (index < 0) {
            return 0;
        }

        var upgrades = ArtifactRefinement.get(stack).upgrades();
        // Stacks whose refinement data has fewer entries than this position give 0.
        if (index >= upgrades.size()) {
            return 0;
        }

        // Negative entries count as zero steps.
        int refinementSteps = Math.max(0, upgrades.get(index));

        if (maxRefinement.isPresent()) {
            refinementSteps = Math.min(refinementSteps, maxRefinement.getAsInt());
        }

        // For example, with base 2, 0.5 per step, stored entry 7 and cap 5, the result is 2 + 0.5
        // × 5 = 4.5.
        return baseValue + (valuePerRefinement * refinementSteps);
    }

    /**
     * Same computation, but the entry position is supplied, which lets a group pass its own
     * position for its children.
     */
    public double value(Player player, ItemStack stack, ArtifactDefinition artifact, int index) {
        if (!unlocked(stack, player)) {
            return 0;
        }

        if (index < 0) {
            return 0;
        }

        var upgrades = ArtifactRefinement.get(stack).upgrades();
        if (index >= upgrades.size()) {
            return 0;
        }

        int refinementSteps = Math.max(0, upgrades.get(index));

        if (maxRefinement.isPresent()) {
            refinementSteps = Math.min(refinementSteps, maxRefinement.getAsInt());
        }

        return baseValue + (valuePerRefinement * refinementSteps);
    }

    @Override
    public List<Component> description(ItemStack stack, Player player, ArtifactDefinition artifactDefinition) {
        List<Component> description = new ArrayList<>();
        if (!unlocked(stack, player)) {
            description.add(Component.translatable("artifacts." + this.id() + ".locked").withStyle(ChatFormatting.DARK_GRAY));
            return description;
        }

        description.add(Component.translatable("artifacts." + this.id() + ".unlocked").withStyle(ChatFormatting.GOLD, ChatFormatting.UNDERLINE));

        // Uses this effect's own position; the four-argument overload below uses the caller's
        // position instead.
        double value = value(player, stack, artifactDefinition);

        // Signed, with up to five decimals; for example, 1.25 prints as "+1.25".
        DecimalFormat df = new DecimalFormat("+#.#####;-#.#####");
        String valueString = df.format(value);
        String after = " ";
        switch (operation()) {
            // Multiplied operations hold fractions, so 0.1 displays as "+10% ".
            case ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL -> {
                valueString = df.format(value * 100);
                after = "% ";
            }
            default -> {
            }
        }

        // Hides the amount as "?" while this exact stack object is the anvil's preview from
        // combining two artifacts.
        if (player.containerMenu instanceof AnvilMenu anvilMenu && (anvilMenu.getSlot(AnvilMenu.RESULT_SLOT).getItem() == stack &&
                anvilMenu.getSlot(AnvilMenu.INPUT_SLOT).getItem().getItem() instanceof ArtifactItem &&
                anvilMenu.getSlot(AnvilMenu.ADDITIONAL_SLOT).getItem().getItem() instanceof ArtifactItem &&
                anvilMenu.getSlot(AnvilMenu.RESULT_SLOT).getItem().getItem() instanceof ArtifactItem)) {
            valueString = "?";
        }

        description.add(Component.literal(valueString + after).withStyle(ChatFormatting.BLUE).append(Component.translatable(this.attribute().value().getDescriptionId()).withStyle(ChatFormatting.BLUE)));
        return description;
    }

    /**
     * Mirrors the three-argument description, except that the amount is read at the given index.
     */
    @Override
    public List<Component> description(ItemStack stack, Player player, ArtifactDefinition artifactDefinition, int index) {
        List<Component> description = new ArrayList<>();
        if (!unlocked(stack, player)) {
            description.add(Component.translatable("artifacts." + this.id() + ".locked").withStyle(ChatFormatting.DARK_GRAY));
            return description;
        }

        description.add(Component.translatable("artifacts." + this.id() + ".unlocked").withStyle(ChatFormatting.GOLD, ChatFormatting.UNDERLINE));

        double value = value(player, stack, artifactDefinition, index);

        DecimalFormat df = new DecimalFormat("+#.#####;-#.#####");
        String valueString = df.format(value);
        String after = " ";
        switch (operation()) {
            case ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL -> {
                valueString = df.format(value * 100);
                after = "% ";
            }
            default -> {
            }
        }

        if (player.containerMenu instanceof AnvilMenu anvilMenu && (anvilMenu.getSlot(AnvilMenu.RESULT_SLOT).getItem() == stack &&
                anvilMenu.getSlot(AnvilMenu.INPUT_SLOT).getItem().getItem() instanceof ArtifactItem &&
                anvilMenu.getSlot(AnvilMenu.ADDITIONAL_SLOT).getItem().getItem() instanceof ArtifactItem &&
                anvilMenu.getSlot(AnvilMenu.RESULT_SLOT).getItem().getItem() instanceof ArtifactItem)) {
            valueString = "?";
        }

        description.add(Component.literal(valueString + after).withStyle(ChatFormatting.BLUE).append(Component.translatable(this.attribute().value().getDescriptionId()).withStyle(ChatFormatting.BLUE)));
        return description;
    }
}
