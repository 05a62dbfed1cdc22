// Stand-in for Architectury's platform query: this host is NeoForge.
package dev.architectury.platform;

public final class Platform {
    public static boolean isFabric() {
        return false;
    }
}
