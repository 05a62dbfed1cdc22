// Stand-in for ManasCore's ManasSubConfig: a group of config fields saved as a nested JSON object.
package io.github.manasmods.manascore.config.api;

public abstract class ManasSubConfig {
}
