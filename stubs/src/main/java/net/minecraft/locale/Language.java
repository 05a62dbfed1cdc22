// Stand-in for Minecraft's Language: the en_us translations of every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class Language {
    private static final Pattern UNSUPPORTED_FORMAT_PATTERN = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static final Pattern LANG_ENTRY = Pattern.compile("assets/([^/]+)/lang/en_us\\.json");
    private static Language instance;

    private final Map<String, String> storage;

    private Language(Map<String, String> storage) {
        this.storage = storage;
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language(loadDefault());
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    public String getOrDefault(String key, String fallback) {
        return storage.getOrDefault(key, fallback);
    }

    public boolean has(String key) {
        return storage.containsKey(key);
    }

    private static Map<String, String> loadDefault() {
        Map<String, String> storage = new HashMap<>();
        Set<ClassLoader> loaders = new LinkedHashSet<>();
        if (Thread.currentThread().getContextClassLoader() != null) {
            loaders.add(Thread.currentThread().getContextClassLoader());
        }
        loaders.add(ClassLoader.getSystemClassLoader());
        Set<String> namespaces = new LinkedHashSet<>();
        Set<String> read = new LinkedHashSet<>();
        try {
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (!entry.isEmpty()) {
                    scan(Paths.get(entry), namespaces);
                }
            }
            for (ClassLoader loader : loaders) {
                for (URL root : Collections.list(loader.getResources("assets"))) {
                    if (root.getProtocol().equals("file")) {
                        scan(Paths.get(root.toURI()).getParent(), namespaces);
                    } else if (root.openConnection() instanceof JarURLConnection jar) {
                        scan(Paths.get(jar.getJarFileURL().toURI()), namespaces);
                    }
                }
            }
            for (ClassLoader loader : loaders) {
                for (String namespace : namespaces) {
                    for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                        if (read.add(url.toString())) {
                            readInto(url, storage);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the en_us translations", e);
        }
        return storage;
    }

    /** Adds the namespaces under assets/ of a class-path directory or jar. */
    private static void scan(Path root, Set<String> namespaces) throws IOException {
        if (Files.isDirectory(root.resolve("assets"))) {
            try (Stream<Path> dirs = Files.list(root.resolve("assets"))) {
                dirs.filter(dir -> Files.isRegularFile(dir.resolve("lang/en_us.json")))
                        .forEach(dir -> namespaces.add(dir.getFileName().toString()));
            }
        } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
            try (JarFile jar = new JarFile(root.toFile())) {
                jar.stream().map(e -> LANG_ENTRY.matcher(e.getName())).filter(Matcher::matches)
                        .forEach(m -> namespaces.add(m.group(1)));
            }
        }
    }

    private static void readInto(URL url, Map<String, String> storage) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setUseCaches(false);
        try (InputStream in = connection.getInputStream()) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().entrySet()) {
                storage.put(entry.getKey(), UNSUPPORTED_FORMAT_PATTERN.matcher(entry.getValue().getAsString()).replaceAll("%$1s"));
            }
        }
    }
}
