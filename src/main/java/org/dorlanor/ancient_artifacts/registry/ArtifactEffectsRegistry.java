/*
 * Holds one effect built by ArtifactEffect.builder with the id test.
 */
package org.dorlanor.ancient_artifacts.registry;

import org.dorlanor.ancient_artifacts.artifact.ArtifactEffect;

public class ArtifactEffectsRegistry {
    public static final ArtifactEffect test = ArtifactEffect.builder("test").build();
}
