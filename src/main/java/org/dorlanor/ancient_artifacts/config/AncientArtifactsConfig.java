/*
 * Holds the mod's main settings: loot table ids, general artifact options, and three per-grade
 * tuning blocks. getGradeConfig maps a grade number to its block. Values are stored under the file
 * name ancient_artifacts/main_config.
 */
package org.dorlanor.ancient_artifacts.config;

import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.manascore.config.api.ManasSubConfig;

import java.util.List;

public class AncientArtifactsConfig extends ManasConfig {

    /**
     * Default is a single loot id. It matches the key used in DefaultLootInstanceConfigs.
     */
    public List<String> loot_changes = List.of("artifacts:artifact");

    public ArtifactConfig artifacts = new ArtifactConfig();

    //Grade 1
    public GradeConfig grade1 = new GradeConfig(0.02,3.0,225000,List.of(225*1000.0,1000*1000.0,5000*1000.0));
    //Grad 2
    public GradeConfig grade2 = new GradeConfig(0.02,5.0,52000,List.of(52*1000.0,225*1000.0));
    //Grad 3
    public GradeConfig grade3 = new GradeConfig(0.02,10.0,52000,List.of(52*1000.0));

    public static class ArtifactConfig extends ManasSubConfig{
        public boolean random_refinement_upgrades = true;
        public int max_grade_1_artifacts = -1;
    }

    public GradeConfig getGradeConfig(int grade){
        return switch (grade){
            case 1 -> grade1;
            case 2 -> grade2;
            case 3 -> grade3;
            // Any grade outside 1 to 3 falls back to grade 1, so a grade of 0 or 4 gets grade 1's
            // values.
            default -> grade1;
        };
    }

    public static class GradeConfig extends ManasSubConfig {
        /**
         * Arguments come in the order EPGain, MaxRefinement, StartingEp, EffectUnlockEp. For
         * example, grade1 gets 0.02, 3.0, 225000 and three thresholds of 225000, 1000000 and
         * 5000000.
         */
        public GradeConfig(double EPGain, double maxRefinement, double StartingEp, List<Double> EffectUnlockEp) {
            this.EPGain = EPGain;
            MaxRefinement = maxRefinement;
            this.StartingEp = StartingEp;
            this.EffectUnlockEp = EffectUnlockEp;
        }
        public double EPGain;
        public double MaxRefinement;
        public double StartingEp;
        public List<Double> EffectUnlockEp;
    }
    @Override
    public String getFileName() {
        return "ancient_artifacts/main_config";
    }
}
