/*
 * Curios-equippable artifact item tied to one ArtifactDefinition. On every inventory tick it fills
 * any missing EP components from the grade config of the definition's default refinement. Display
 * name and tooltip lines are built by ArtifactText. Attribute modifiers are left to the ICurioItem
 * default.
 */
package org.dorlanor.ancient_artifacts.neoforge.integration.curios;

import com.google.common.collect.Multimap;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;
import org.dorlanor.ancient_artifacts.artifact.ArtifactText;
import org.jetbrains.annotations.NotNull;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ArtifactCurioItem extends Item implements ICurioItem, ArtifactItem {
    private final ArtifactDefinition definition;

    public ArtifactCurioItem(ArtifactDefinition definition, Properties properties) {
        super(properties);
        this.definition = definition;
    }


    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Each component is filled only if absent, so values already on the stack, such as EP
        // merged at the anvil, are never overwritten. The grade always comes from the definition's
        // default refinement, not from the stack.
        if(!stack.has(TensuraDataComponents.EP.get()))
            stack.set(TensuraDataComponents.EP.get(), AncientArtifacts.CONFIG.getGradeConfig(definition.defaultRefinement().grade()).StartingEp);
        // Durability starts at the same StartingEp value as EP itself.
        if(!stack.has(TensuraDataComponents.EP_DURABILITY.get()))
            stack.set(TensuraDataComponents.EP_DURABILITY.get(), AncientArtifacts.CONFIG.getGradeConfig(definition.defaultRefinement().grade()).StartingEp);
        if(!stack.has(TensuraDataComponents.EP_GAIN.get()))
            stack.set(TensuraDataComponents.EP_GAIN.get(), AncientArtifacts.CONFIG.getGradeConfig(definition.defaultRefinement().grade()).EPGain);
        // MAX_EP is the last entry of EffectUnlockEp, so that list must be non-empty; getLast
        // throws on an empty list.
        if(!stack.has(TensuraDataComponents.MAX_EP.get()))
            stack.set(TensuraDataComponents.MAX_EP.get(), AncientArtifacts.CONFIG.getGradeConfig(definition.defaultRefinement().grade()).EffectUnlockEp.getLast());

        super.inventoryTick(stack, level, entity, slotId, isSelected);
    }

    @Override
    public @NotNull Component getName(ItemStack stack) {
        return ArtifactText.name(this, stack);
    }

    @Override
    public ArtifactDefinition getArtifact() {
        return definition;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Artifact lines are added before any lines from the superclass.
        ArtifactText.appendTooltip(stack, tooltip);
        super.appendHoverText(stack, context, tooltip, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {

        return ICurioItem.super.getAttributeModifiers( slotContext, id, stack);
    }

}
