/*
 * Runs data generation into a temporary directory and checks that the item model folder holds
 * exactly one file for each entry of Artifacts.ALL. Each file must be a generated-item model whose
 * layer0 texture is named after the artifact's id.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.neoforged.fml.ModLoader;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 12: data generation writes an item model for every live artifact. */
class DataGenTest {
    @Test
    void dataModeWritesOneModelPerArtifact(@TempDir Path output) throws IOException {
        ModLoader.runData(output);

        Path models = output.resolve("assets/ancient_artifacts/models/item");
        // The count covers every entry in the folder, so a stray extra file fails the test as
        // surely as a missing one; try-with-resources closes the directory stream.
        try (Stream<Path> files = Files.list(models)) {
            assertEquals(Artifacts.ALL.size(), files.count());
        }
        for (ArtifactDefinition definition : Artifacts.ALL) {
            // If no file exists for an id, readString throws and the test fails.
            JsonObject model = JsonParser.parseString(Files.readString(models.resolve(definition.id() + ".json"))).getAsJsonObject();
            assertEquals("minecraft:item/generated", model.get("parent").getAsString());
            assertEquals("ancient_artifacts:item/" + definition.id(), model.getAsJsonObject("textures").get("layer0").getAsString());
        }
    }
}
