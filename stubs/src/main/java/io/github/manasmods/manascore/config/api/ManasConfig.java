// Stand-in for ManasCore's ManasConfig: a config object whose public fields are saved to <gameDir>/config/<getFileName()>.json.
package io.github.manasmods.manascore.config.api;

public abstract class ManasConfig {
    /** The file path under the config folder, without ".json"; "/" makes sub-folders. */
    public abstract String getFileName();
}
