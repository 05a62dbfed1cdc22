// Stand-in for Minecraft's data output that writes a file only when its bytes changed.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public interface CachedOutput {
    CachedOutput CREATE_NEW = (path, bytes) -> {
        if (Files.exists(path) && Arrays.equals(Files.readAllBytes(path), bytes)) return;
        Files.createDirectories(path.getParent());
        Files.write(path, bytes);
    };

    void writeIfNeeded(Path path, byte[] bytes) throws IOException;
}
