// Stand-in for NeoForge's item model provider: collects item models and writes them as JSON under assets/<ns>/models/item/.
package net.neoforged.neoforge.client.model.generators;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final PackOutput output;
    private final Map<ResourceLocation, JsonObject> models = new LinkedHashMap<>();

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        // modid and existingFileHelper are ignored, so no texture is checked for existence, unlike
        // NeoForge, whose model builders throw when a referenced texture is missing.
        this.output = output;
    }

    protected abstract void registerModels();

    /** A flat item model: parent item/generated, layer0 the texture <ns>:item/<path>. */
    public void basicItem(Item item) {
        ResourceLocation id = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item), "unregistered item");
        JsonObject model = new JsonObject();
        model.addProperty("parent", "minecraft:item/generated");
        JsonObject textures = new JsonObject();
        textures.addProperty("layer0", ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()).toString());
        model.add("textures", textures);
        models.put(id, model);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        models.clear();
        registerModels();
        try {
            for (Map.Entry<ResourceLocation, JsonObject> entry : models.entrySet()) {
                ResourceLocation id = entry.getKey();
                Path path = output.getOutputFolder().resolve("assets").resolve(id.getNamespace()).resolve("models/item/" + id.getPath() + ".json");
                byte[] bytes = GSON.toJson(entry.getValue()).getBytes(StandardCharsets.UTF_8);
                cache.writeIfNeeded(path, bytes);
            }
        } catch (java.io.IOException e) {
            return CompletableFuture.failedFuture(e);
        }
        return CompletableFuture.completedFuture(null);
    }
}
