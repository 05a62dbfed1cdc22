/*
 * Hooks the anvil's result calculation so that two stacks which ArtifactRefinement can combine
 * produce a refined artifact instead of the vanilla result. Both input slots are read and passed
 * to tryCombine. On a match, the EP values of the addition are merged into the result, the rename
 * field is applied, the result is placed and the cost is fixed at one. Vanilla createResult is
 * then cancelled. When tryCombine is empty, nothing here runs and vanilla logic proceeds
 * unchanged.
 */
package org.dorlanor.ancient_artifacts.mixin.world.inventory;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.artifact.ArtifactRefinement;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin extends ItemCombinerMenu {

    @Shadow
    @Final
    private DataSlot cost;
    @Shadow
    @Final
    public static int INPUT_SLOT;
    @Shadow
    @Final
    public static int ADDITIONAL_SLOT;
    @Shadow
    private int repairItemCountCost;
    @Shadow
    @Nullable
    private String itemName;

    @Shadow
    public abstract boolean setItemName(String itemName);

    public AnvilMenuMixin(@Nullable MenuType<?> menuType, int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(menuType, containerId, playerInventory, access);
    }

    /**
     * Runs at HEAD and is cancellable, but ci.cancel is only reached inside ifPresent, so
     * non-artifact combinations fall through to vanilla.
     */
    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void ancientArtifacts$createRefinementResult(CallbackInfo ci) {
        ItemStack base = inputSlots.getItem(INPUT_SLOT);
        ItemStack addition = inputSlots.getItem(ADDITIONAL_SLOT);
        ArtifactRefinement.tryCombine(base, addition)
                .ifPresent(result -> {

                    // EP is merged only when both the result and the addition carry EP. New EP is
                    // capped at MAX_EP, and durability is capped at that new EP: with max 100,
                    // current 70 and added 50, EP becomes 100; durability 40 plus 30 gives 70,
                    // which stays under 100.
                    if (result.has(TensuraDataComponents.EP.get()) && addition.has(TensuraDataComponents.EP.get())) {
                        double maxEP = result.get(TensuraDataComponents.MAX_EP.get());

                        double currentEP = result.get(TensuraDataComponents.EP.get());
                        double currentEPDurability = result.get(TensuraDataComponents.EP_DURABILITY.get());

                        double additionalEP = addition.get(TensuraDataComponents.EP.get());
                        double additionalEPDurability = addition.get(TensuraDataComponents.EP_DURABILITY.get());
                        
                        double EP = Math.min(maxEP, currentEP + additionalEP);
                        double EPDurability = Math.min(EP, currentEPDurability + additionalEPDurability);

                        result.set(TensuraDataComponents.EP.get(), EP);
                        result.set(TensuraDataComponents.EP_DURABILITY.get(), EPDurability);
                    }

                    // A null or blank name strips a custom name the base had. A name equal to the
                    // base's displayed name leaves the result's name as tryCombine produced it.
                    // Any other name becomes a literal custom name.
                    if (itemName == null || StringUtil.isBlank(this.itemName)) {
                        if (base.has(DataComponents.CUSTOM_NAME)) {
                            result.remove(DataComponents.CUSTOM_NAME);
                        }
                    } else if (!this.itemName.equals(base.getHoverName().getString())){
                        result.set(DataComponents.CUSTOM_NAME, Component.literal(this.itemName));
                    }


                    resultSlots.setItem(0, result);
                    // Fixes the level cost at one. A repair count of one makes vanilla's take
                    // logic consume a single item from the addition slot.
                    cost.set(1);
                    repairItemCountCost = 1;
                    // Cancelling is required here, because vanilla createResult would otherwise
                    // overwrite the result slot and the cost just set.
                    ci.cancel();


                });

    }
}
