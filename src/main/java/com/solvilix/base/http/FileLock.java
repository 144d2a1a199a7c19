package com.solvilix.base.http;

import java.io.File;
import java.util.UUID;

/**
 * Downloads are written to a temporary file first and then renamed over the target, so a reader never sees a half
 * written file.
 */
public final class FileLock {

    private FileLock() {
    }

    public static String getTmpFileName() {
        return "tmp_" + UUID.randomUUID() + ".download";
    }

    /**
     * Moves tmp over target; an existing target is replaced. Returns false when the move fails.
     */
    public static synchronized boolean rename(File tmp, File target) {
        if (tmp == null || target == null || !tmp.exists()) {
            return false;
        }
        if (target.exists() && !target.delete()) {
            return false;
        }
        return tmp.renameTo(target);
    }
}
