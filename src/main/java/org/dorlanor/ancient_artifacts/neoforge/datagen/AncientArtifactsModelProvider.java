/*
 * During data generation, writes one basic generated item model for every definition in
 * Artifacts.ALL, using the item looked up through ArtifactItems.
 */
package org.dorlanor.ancient_artifacts.neoforge.datagen;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.registry.ArtifactItems;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

public class AncientArtifactsModelProvider extends ItemModelProvider {
    public AncientArtifactsModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, existingFileHelper);
    }

    public String getName() {
        return "";
    }

    /**
     * basicItem gives each item a flat generated model whose layer0 texture is item/<registry
     * name> in this mod's namespace, so each artifact needs a texture at that path.
     */
    protected void registerModels() {
        for (ArtifactDefinition artifactDefinition : Artifacts.ALL) {
            basicItem(ArtifactItems.get(artifactDefinition));
        }
    }
}
