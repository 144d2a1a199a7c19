package playback;

import java.io.File;

/**
 * The media layer's debug switch (more logging, each state event logged) and where an item's
 * cache lives.
 */
public final class DebugFlags {

    private static volatile boolean enabled;

    private DebugFlags() {
    }

    public static void setDebugEnabled(boolean debug) {
        enabled = debug;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }

    /** The cache folder of one item: the item's cache name inside its cache directory. */
    public static File getCacheFile(String cacheDir, String cacheName) {
        return new File(cacheDir, cacheName);
    }
}
