/*
 * Starts a separate server JVM twice against the same temporary game directory. The first start
 * should write the default config files and report the default values. The test then edits three
 * of those JSON files, and the second start should report the edited values. Probe.main runs
 * inside each started game: it equips greaves, ticks once and prints one line starting with "probe
 * ", which start picks out of the output.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 2: the config files are written on the first start, and edited values are used after the next. */
class ConfigTest {
    /** Run by the start command inside a fresh game: prints the values the mod uses. */
    public static class Probe {
        /**
         * Runs in the child process once the loader is up. The single tick after wearing the
         * greaves lets their armor reach the attribute before it is read. The chance printed is
         * the first condition of the first pool of artifacts:artifact, cast to a random-chance
         * condition.
         */
        public static void main(String[] args) {
            MinecraftServer server = MinecraftServer.getCurrent();
            ServerPlayer player = server.placeNewPlayer(new ServerPlayer(server.overworld(), "probe"));
            TestGame.wear(player, Artifacts.TitanstrideGreaves, TestGame.artifact(Artifacts.TitanstrideGreaves, 52000));
            player.tick();
            LootItemRandomChanceCondition chance = (LootItemRandomChanceCondition) server.getLootTable(
                    ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse("artifacts:artifact"))).pools().getFirst().conditions().getFirst();
            System.out.println("probe armor=" + player.getAttributeValue(Attributes.ARMOR)
                    + " chance=" + chance.probability()
                    + " max_grade_1=" + AncientArtifacts.CONFIG.artifacts.max_grade_1_artifacts);
        }
    }

    private static String start(Path gameDir) throws IOException, InterruptedException {
        // Launches the same Java runtime with the test classpath, passes the game directory as a
        // system property, and has the loader's Main run Probe on the server side. Error output is
        // merged into standard output, so a failure message shows both.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Xlog:cds=off", "-Djava.system.class.loader=net.neoforged.fml.loading.GameClassLoader",
                "-Dancient_artifacts.gameDir=" + gameDir,
                "-cp", System.getProperty("java.class.path"),
                "net.neoforged.fml.loading.Main", "--side", "server", Probe.class.getName())
                .redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot stall on a full output pipe while
        // the test waits for it to exit.
        String output = new String(process.getInputStream().readAllBytes());
        // A non-zero exit fails with the whole output as the message, and the orElseThrow also
        // shows the output when no probe line was printed.
        assertEquals(0, process.waitFor(), output);
        return output.lines().filter(line -> line.startsWith("probe ")).findFirst().orElseThrow(() -> new AssertionError(output));
    }

    /**
     * Parses the file as a JSON object, lets the caller change it in place, and writes it back as
     * compact JSON, which drops the file's original formatting.
     */
    private static void edit(Path file, Consumer<JsonObject> change) throws IOException {
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        change.accept(json);
        Files.writeString(file, json.toString());
    }

    @Test
    void firstStartWritesConfigsAndNextStartUsesEdits(@TempDir Path gameDir) throws Exception {
        // The first start sees no config directory yet, so these are the defaults: 5.0 armor from
        // the greaves, a 0.05 loot chance and -1 for the grade 1 limit.
        assertEquals("probe armor=5.0 chance=0.05 max_grade_1=-1", start(gameDir));

        Path config = gameDir.resolve("config/ancient_artifacts");
        for (String file : List.of("main_config.json", "loot/artifacts/artifact.json", "effect/unyielding_stance1.json", "effect/ogres_wrath.json")) {
            assertTrue(Files.isRegularFile(config.resolve(file)), file);
        }
        // baseValue 7.0 should lift the probe armor from 5.0 to 7.0; the loot chance goes to 0.5,
        // and the nested artifacts.max_grade_1_artifacts goes to 2.
        edit(config.resolve("effect/unyielding_stance1.json"), json -> json.addProperty("baseValue", 7.0));
        edit(config.resolve("loot/artifacts/artifact.json"), json -> json.addProperty("chance", 0.5));
        edit(config.resolve("main_config.json"), json -> json.getAsJsonObject("artifacts").addProperty("max_grade_1_artifacts", 2));

        assertEquals("probe armor=7.0 chance=0.5 max_grade_1=2", start(gameDir));
    }
}
