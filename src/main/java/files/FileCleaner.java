package files;

import java.io.File;

/**
 * Deletes a file, or a directory with everything under it.
 */
public final class FileCleaner {

    private FileCleaner() {
    }

    /** A null or absent path deletes nothing. */
    public static void delete(String path) {
        if (path == null) {
            return;
        }
        delete(new File(path));
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
