/*
 * Renders the local player through the wide-skin player renderer into a fresh buffer source. It
 * then checks which textures were requested, whether they got vertices and which amulet parts are
 * visible, and separately reads item tooltips as EP and config change. Artifacts are worn through
 * PlatformEquipment at index 0 of each definition's slot. After each test, every definition in
 * Artifacts.ALL has its slot emptied, so gear worn in one test cannot leak into the next.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.artifact.models.AmuletModel;
import org.dorlanor.ancient_artifacts.client.AmuletLayer;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 8 and 11: the client's name, tooltip and render layers. */
class ClientTest {
    private static LocalPlayer localPlayer() {
        return Minecraft.getInstance().player;
    }

    private static void wear(ArtifactDefinition definition, ItemStack stack) {
        PlatformEquipment.setArtifactInSlot(localPlayer(), 0, definition.slot(), stack);
    }

    @AfterEach
    void takeEverythingOff() {
        Artifacts.ALL.forEach(definition -> wear(definition, ItemStack.EMPTY));
    }

    private static MultiBufferSource.BufferSource render() {
        LocalPlayer player = localPlayer();
        // Only the WIDE skin's renderer is drawn and inspected here.
        PlayerRenderer renderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getSkinMap().get(PlayerSkin.Model.WIDE);
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        renderer.render(player, 0, 1, new PoseStack(), buffer, 15728880);
        return buffer;
    }

    private static ModelPart amuletRoot() throws ReflectiveOperationException {
        PlayerRenderer renderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getSkinMap().get(PlayerSkin.Model.WIDE);
        // The test expects an AmuletLayer on that renderer; orElseThrow fails it if none was
        // added. The private model field is read by reflection, so the assertions see the instance
        // whose part visibility the layer toggles.
        RenderLayer<?, ?> layer = renderer.layers().stream().filter(AmuletLayer.class::isInstance).findFirst().orElseThrow();
        var field = AmuletLayer.class.getDeclaredField("model");
        field.setAccessible(true);
        return ((AmuletModel<?>) field.get(layer)).root();
    }

    @Test
    void layersDrawTheWornArtifactByEpTier() throws ReflectiveOperationException {
        // With nothing worn, no render type is requested at all.
        assertTrue(render().requested().isEmpty());

        ResourceLocation level1 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/amulet.png");
        ResourceLocation level2 = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "textures/artifacts/amulet2.png");
        // 224,999 is one EP below 225,000, where the amulet switches to the second texture and the
        // Amuelt2 part.
        ItemStack amulet = TestGame.artifact(Artifacts.AmuletOfTheSylphs, 224_999);
        wear(Artifacts.AmuletOfTheSylphs, amulet);
        MultiBufferSource.BufferSource buffer = render();
        // Exactly one texture is requested, the first level's, and it receives vertices.
        assertEquals(List.of(level1), buffer.requested().stream().map(RenderType::texture).toList());
        assertFalse(buffer.vertices(RenderType.entityCutoutNoCull(level1)).isEmpty());
        assertTrue(amuletRoot().getChild("Amulet1").visible);
        assertFalse(amuletRoot().getChild("Amuelt2").visible);

        // The EP of the stack already worn is raised in place without wearing it again. The next
        // render picks up the change, so the layer reads EP on every render.
        amulet.set(io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents.EP.get(), 225_000.0);
        buffer = render();
        assertEquals(List.of(level2), buffer.requested().stream().map(RenderType::texture).toList());
        assertFalse(buffer.vertices(RenderType.entityCutoutNoCull(level2)).isEmpty());
        assertFalse(amuletRoot().getChild("Amulet1").visible);
        assertTrue(amuletRoot().getChild("Amuelt2").visible);
    }

    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, localPlayer(), TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void nameAndTooltipFollowEpAndTheGradeLimit() {
        // At 100,000 EP the name shows Grade 2 and Evolution 1, with the second effect listed as
        // locked. The tooltip has eight lines in total.
        ItemStack amulet = TestGame.artifact(Artifacts.AmuletOfTheSylphs, 100_000);
        List<String> lines = tooltip(amulet);
        assertEquals("Amulet of the Sylphs [Grade 2]", lines.get(0));
        assertEquals("Evolution: 1", lines.get(1));
        assertEquals("Refinement: 0", lines.get(2));
        assertEquals("Windborne Movement", lines.get(3));
        assertTrue(lines.get(4).startsWith("+15% "), lines.get(4));
        assertEquals("Refinements on this effect: 0", lines.get(5));
        assertEquals("Sovereign Wind (locked: the artifact needs more EP)", lines.get(6));
        assertEquals(8, lines.size());

        // At 225,000 EP, Evolution becomes 2, the second effect unlocks and its +25% line appears
        // at index 7.
        amulet.set(io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents.EP.get(), 225_000.0);
        lines = tooltip(amulet);
        assertEquals("Evolution: 2", lines.get(1));
        assertEquals("Sovereign Wind", lines.get(6));
        assertTrue(lines.get(7).startsWith("+25% "), lines.get(7));

        ItemStack emblem = TestGame.artifact(Artifacts.LionEmblem, 0);
        wear(Artifacts.LionEmblem, emblem);
        // Two grade 1 artifacts are now worn: the emblem and the bracelet, both at 0 EP.
        wear(Artifacts.ShadowbindBracelet, TestGame.artifact(Artifacts.ShadowbindBracelet, 0));
        String warning = "Too many grade 1 artifacts equipped: their effects are held back";
        assertFalse(tooltip(emblem).contains(warning));
        // With the limit set to 1 and two worn, the warning becomes the last tooltip line. The
        // finally block sets the limit back to -1, the value under which the warning was absent
        // just above.
        AncientArtifacts.CONFIG.artifacts.max_grade_1_artifacts = 1;
        try {
            assertEquals(warning, tooltip(emblem).getLast());
        } finally {
            AncientArtifacts.CONFIG.artifacts.max_grade_1_artifacts = -1;
        }
    }
}
