// Stand-in for ManasCore's ConfigRegistry: loads each config from its JSON file (or writes the defaults) and keeps the latest per class.
package io.github.manasmods.manascore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.manasmods.manascore.config.api.Comment;
import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.manascore.config.api.ManasSubConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigRegistry {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create();
    private static final Map<Class<?>, ManasConfig> CONFIGS = new ConcurrentHashMap<>();

    /**
     * Reads the config's file under the game directory's config folder into its public fields (fields
     * missing from the file keep their values), or writes the defaults when there is no file; then makes
     * it the one {@link #getConfig} returns. The game directory is the system property
     * "ancient_artifacts.gameDir", else "run".
     */
    public static void registerConfig(ManasConfig config) {
        Path file = Path.of(System.getProperty("ancient_artifacts.gameDir", "run"), "config", config.getFileName() + ".json");
        try {
            if (Files.exists(file)) {
                readInto(config, JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
            } else {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(write(config)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load config file " + file, e);
        }
        CONFIGS.put(config.getClass(), config);
    }

    /** The latest registered config of exactly this class, or null. */
    public static <T extends ManasConfig> T getConfig(Class<T> type) {
        return type.cast(CONFIGS.get(type));
    }

    private static JsonObject write(Object config) throws IllegalAccessException {
        JsonObject json = new JsonObject();
        for (Field field : fields(config.getClass())) {
            Comment comment = field.getAnnotation(Comment.class);
            if (comment != null) {
                json.addProperty("_comment_" + field.getName(), comment.value());
            }
            Object value = field.get(config);
            json.add(field.getName(), value instanceof ManasSubConfig sub ? write(sub) : GSON.toJsonTree(value, field.getGenericType()));
        }
        return json;
    }

    private static void readInto(Object config, JsonObject json) throws IllegalAccessException {
        for (Field field : fields(config.getClass())) {
            JsonElement element = json.get(field.getName());
            if (element == null) {
                continue;
            }
            Object current = field.get(config);
            if (current instanceof ManasSubConfig sub && element.isJsonObject()) {
                readInto(sub, element.getAsJsonObject());
            } else {
                Object value = GSON.fromJson(element, field.getGenericType());
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(config, value);
                }
            }
        }
    }

    /** Public, non-static, non-final fields, superclass fields first, in declaration order. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
            fields.addAll(fields(type.getSuperclass()));
        }
        for (Field field : type.getDeclaredFields()) {
            int mods = field.getModifiers();
            if (Modifier.isPublic(mods) && !Modifier.isStatic(mods) && !Modifier.isFinal(mods) && !Modifier.isTransient(mods)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
