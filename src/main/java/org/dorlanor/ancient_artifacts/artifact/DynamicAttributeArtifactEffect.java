/*
 * Models an attribute effect whose amount comes from a supplied function of the player and stack
 * rather than from refinement steps. The amount is zero while the unlock condition fails. The
 * description shows it signed, as a percentage for multiplied operations, followed by the
 * attribute's translated name. The refinement limit comes from the special effect config, where -1
 * means no limit.
 */
package org.dorlanor.ancient_artifacts.artifact;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.OptionalInt;
import java.util.function.Supplier;
import java.util.function.ToDoubleBiFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.config.SpecialEffectConfig;

public record DynamicAttributeArtifactEffect(
        String id,
        Supplier<Holder<Attribute>> attributeSupplier,
        SpecialEffectConfig specialEffectConfig,
        ToDoubleBiFunction<Player, ItemStack> valueProvider,
        AttributeModifier.Operation operation,
        ArtifactUnlockCondition unlockCondition
) implements ArtifactEffect {

    /**
     * Every component must be non-null, so a missing one fails here at construction rather than
     * later when the effect is used.
     */
    public DynamicAttributeArtifactEffect {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(attributeSupplier, "attributeSupplier");
        Objects.requireNonNull(specialEffectConfig, "dynamicEffectsConfig");
        Objects.requireNonNull(valueProvider, "valueProvider");
        Objects.requireNonNull(operation, "operation");
        Objects.requireNonNull(unlockCondition, "unlockCondition");
    }

    public Holder<Attribute> attribute() {
        // The holder is fetched from the supplier on each call, so the attribute can be resolved
        // after this record is built.
        return this.attributeSupplier.get();
    }

    public double value(Player entity, ItemStack stack) {
        // Locked effects contribute nothing, and the provider is consulted only once the condition
        // passes.
        if (!unlocked(stack, entity)) {
            return 0;
        } else {
            return valueProvider.applyAsDouble(entity, stack);
        }
    }

    public boolean unlocked(ItemStack stack, Player player) {
        return unlockCondition().apply(stack, player);
    }

    @Override
    public List<Component> description(ItemStack stack, Player player, ArtifactDefinition artifactDefinition) {
        List<Component> description = new ArrayList<>();
        if (unlocked(stack, player)) {
            description.add(Component.translatable("artifact." + id + ".unlocked").withStyle(ChatFormatting.GOLD, ChatFormatting.UNDERLINE));
            description.add(Component.translatable("artifact." + id + ".description").withStyle(ChatFormatting.GRAY));
            double value = value(player, stack);
            // Always shows a sign and up to five decimals; for example, 3 becomes "+3" and -1.5
            // becomes "-1.5".
            DecimalFormat df = new DecimalFormat("+#.#####;-#.#####");
            String value_string = df.format(value);
            String after = " ";
            // Multiplied operations hold fractions, so 0.25 is shown as "+25% ".
            if (operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE || operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
                after = "% ";
                value_string = df.format(value * 100);
            }

            // While this exact stack object is the anvil's preview from combining two artifacts,
            // the amount is hidden as "?".
            if (player.containerMenu instanceof AnvilMenu anvilMenu && (anvilMenu.getSlot(AnvilMenu.RESULT_SLOT).getItem() == stack &&
                    anvilMenu.getSlot(AnvilMenu.INPUT_SLOT).getItem().getItem() instanceof ArtifactItem &&
                    anvilMenu.getSlot(AnvilMenu.ADDITIONAL_SLOT).getItem().getItem() instanceof ArtifactItem &&
                    anvilMenu.getSlot(AnvilMenu.RESULT_SLOT).getItem().getItem() instanceof ArtifactItem)) {
                value_string = "?";
            }

            description.add(Component.literal(value_string + after).withStyle(ChatFormatting.BLUE).append(Component.translatable(this.attribute().value().getDescriptionId()).withStyle(ChatFormatting.BLUE)));
        } else {
            description.add(Component.translatable("artifacts." + this.id() + ".locked").withStyle(ChatFormatting.DARK_GRAY));
        }
        return description;
    }

    @Override
    public List<Component> description(ItemStack stack, Player player, ArtifactDefinition artifactDefinition, int index) {
        // The index is ignored because the amount does not depend on refinement entries.
        return description(stack, player, artifactDefinition);
    }

    @Override
    public OptionalInt maxRefinement() {
        // A config value of -1 maps to an empty limit.
        if (specialEffectConfig.max_refinements() == -1) {
            return OptionalInt.empty();
        }
        return OptionalInt.of(specialEffectConfig.max_refinements());
    }
}
