/*
 * Small file helpers that read and write whole files as byte arrays and delete files or directory
 * contents. Failures come back as false or null rather than exceptions, with stack traces printed.
 * The stream-based helpers close the stream they are given.
 */
package app.filecache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class FileIoUtils {

    /**
     * False for an empty path, a missing file or a failed delete.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Deletes only files: a directory, including dirPath itself, is recursed into but not removed,
     * so the empty folder tree stays. The &= keeps going after a failure and reports false at the
     * end. An empty directory yields true; a missing path or an unlistable directory yields false.
     */
    public static boolean deleteRecursively(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }

        File file = new File(dirPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            } else {
                boolean result = true;
                for (File f : files) {
                    String path = f.getAbsolutePath();
                    if (f.isDirectory()) {
                        result &= deleteRecursively(path);
                    } else {
                        result &= deleteFile(path);
                    }
                }
                return result;
            }
        } else {
            return false;
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and closes it in every case, so the caller
     * gives up the stream. A 2500-byte file takes reads of 1024, 1024 and 452 bytes. Returns null
     * if a read fails.
     */
    @Nullable
    public static byte[] readAllBytes(FileInputStream is) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        try {
            while (true) {
                int read = is.read(b);
                if (read == -1) {
                    break;
                }
                os.write(b, 0, read);
            }
            return os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                os.close();
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Null for an empty path, a missing file or an open or read error. An existing empty file
     * yields a zero-length array, which readProgress treats the same as a missing file.
     */
    @Nullable
    public static byte[] readFileBytes(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream is = new FileInputStream(file);
            return readAllBytes(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes, flushes and closes the stream in one call; true only when both write and flush
     * succeeded.
     */
    public static boolean writeBytes(FileOutputStream os, @NonNull byte[] bytes) {
        if (bytes == null) {
            return false;
        }

        try {
            os.write(bytes);
            os.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Replaces any existing file by deleting it first and creates missing parent directories, so
     * writing "a/b/c.txt" creates a/b. Returns false if the old file cannot be deleted, the
     * parents cannot be made, or the stream fails. A failure after the delete can leave the path
     * missing or partly written.
     */
    public static boolean writeFile(String filePath, @NonNull byte[] data) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        if (file.exists() && !file.delete()) {
            return false;
        }
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            return false;
        }

        try {
            FileOutputStream os = new FileOutputStream(file);
            return writeBytes(os, data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
