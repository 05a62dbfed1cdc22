package org.dorlanor.ancient_artifacts;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.ArtifactItems;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Boots the mod once per test run, before any test class, the way the loader does on the client
 * (which also runs the integrated server), and makes players and artifact stacks for the tests.
 */
public final class TestGame implements BeforeAllCallback {
    @Override
    public void beforeAll(ExtensionContext context) {
        server();
    }

    public static MinecraftServer server() {
        if (ModLoader.side() == null) ModLoader.boot(Dist.CLIENT);
        return ModLoader.server();
    }

    /** A new player who has joined the server. */
    public static ServerPlayer player(String name) {
        MinecraftServer server = server();
        return server.placeNewPlayer(new ServerPlayer(server.overworld(), name));
    }

    public static ItemStack artifact(ArtifactDefinition definition, double ep) {
        ItemStack stack = new ItemStack(ArtifactItems.get(definition));
        stack.set(TensuraDataComponents.EP.get(), ep);
        stack.set(TensuraDataComponents.EP_DURABILITY.get(), ep);
        stack.set(TensuraDataComponents.MAX_EP.get(), AncientArtifacts.CONFIG.getGradeConfig(definition.defaultRefinement().grade()).EffectUnlockEp.getLast());
        return stack;
    }

    /** Puts the stack in the first slot of the artifact's Curios slot type. */
    public static ItemStack wear(ServerPlayer player, ArtifactDefinition definition, ItemStack stack) {
        PlatformEquipment.setArtifactInSlot(player, 0, definition.slot(), stack);
        return stack;
    }
}
