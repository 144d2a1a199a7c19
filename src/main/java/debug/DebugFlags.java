package debug;

import android.content.Context;

import java.io.File;

/**
 * Clears the word packages that the app has downloaded.
 */
public final class DebugFlags {

    private DebugFlags() {
    }

    /** Deletes everything inside the directory and keeps the directory itself. */
    public static void clearDirectory(Context context, File directory) {
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            files.FileCleaner.delete(child.getPath());
        }
    }
}
