/*
 * Stores and reads a book's cached data as one file per key under a book directory. Writers
 * serialize values to JSON through saveEntries. Readers first call collectFiles to record which
 * key files exist, then stream each one through an EntryConsumer with readMatching. Both sides
 * hold the same static lock, so a saveEntries batch and a read batch never overlap. A separate
 * text file keeps an integer progress value.
 */
package app.filecache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;

import files.FileCleaner;
import ioutils.IoUtils;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class CacheStore {

    /**
     * Held by saveEntries and readMatching for their whole loop, so a batch of writes and a batch
     * of reads do not interleave.
     */
    private static final ReentrantLock FILE_LOCK = new ReentrantLock();

    /**
     * Removes the whole book directory, including the progress file; any failure is printed and
     * swallowed, so the caller gets no signal.
     */
    public static void clearCache(Context context, String bookId) {
        try {
            FileCleaner.delete(CachePaths.getBookDir(context, bookId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the file is missing, empty or not a plain integer: "12" gives 12, while
     * "12\n" gives 0 because parseInt rejects the newline. The path comes from context and bookId
     * here, while saveProgress takes a ready directory, so callers must pass the matching
     * getBookDir result there.
     */
    public static int readProgress(Context context, String bookId) {
        byte[] bytes = FileIoUtils.readFileBytes(CachePaths.getBookDir(context, bookId) + "/cacheProgress.txt");
        if (bytes == null || bytes.length == 0) {
            return 0;
        } else {
            String content = new String(bytes);
            try {
                return Integer.parseInt(content);
            } catch (Exception e) {
                return 0;
            }

        }
    }

    /**
     * Keeps only keys whose file exists at this moment. A File captured here that is deleted
     * before readMatching makes its FileReader fail.
     */
    @WorkerThread
    public static CacheFileMap collectFiles(String bookDir, List<String> keys) {
        Map<String, File> nameToFile = new HashMap<>();
        for (String key : keys) {
            String path = bookDir + "/" + key;
            File file = new File(path);
            if (file.exists()) {
                nameToFile.put(key, file);
            }
        }
        return new CacheFileMap(nameToFile);
    }

    /**
     * Writes without overwrite, so files that already exist keep their old content.
     */
    public static void saveAll(String bookDir, Map<String, ?> fileAndDataMap) {
        saveEntries(bookDir, fileAndDataMap, false);
    }

    /**
     * With overwrite false, an existing file is left as is even if its value changed. A null value
     * writes an empty file, which a later consumer receives as a reader with no content. Non-null
     * values go through one Gson instance per call.
     */
    @WorkerThread
    public static void saveEntries(String bookDir, Map<String, ?> dataList, boolean overwrite) {
        FILE_LOCK.lock();
        try {
            Gson gson = new Gson();
            for (Map.Entry<String, ?> entry : dataList.entrySet()) {
                String storePath = bookDir + "/" + entry.getKey();

                if (!overwrite && new File(storePath).exists()) {
                    continue;
                }

                Object data = entry.getValue();

                if (data == null) {
                    FileIoUtils.writeFile(storePath, "".getBytes());
                } else {
                    GsonUtil.writeJsonToPath(gson, data, storePath);
                }
            }
        } finally {
            FILE_LOCK.unlock();
        }
    }

    /**
     * Not guarded by FILE_LOCK; the value is stored as decimal text so readProgress can parse it
     * back.
     */
    public static void saveProgress(String bookDir, int progress) {
        FileIoUtils.writeFile(bookDir + "/cacheProgress.txt", String.valueOf(progress).getBytes());
    }

    /**
     * Return true when the entry was used; readMatching records those names.
     */
    public interface EntryConsumer {
        boolean accept(String name, Reader file);
    }

    /**
     * Holds the files found by collectFiles and, after readMatching, the names the consumer
     * accepted.
     */
    public static class CacheFileMap {

        private final Map<String, File> files;

        private final List<String> matchedKeys;

        private CacheFileMap(Map<String, File> files) {
            this.matchedKeys = new ArrayList<>();
            this.files = files;
        }

        /**
         * Empty until readMatching runs. Each readMatching call appends again, so two calls list
         * accepted names twice.
         */
        public List<String> getNames() {
            return matchedKeys;
        }

        /**
         * Iteration follows HashMap order, not the order of the keys given to collectFiles. If a
         * file cannot be opened, the loop stops with a RuntimeException, the lock is still
         * released, and names accepted earlier stay recorded. The reader is closed right after
         * each consumer call, so the consumer must finish reading before it returns.
         */
        public void readMatching(@NonNull EntryConsumer accept) {
            FILE_LOCK.lock();
            try {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    FileReader reader;
                    try {
                        reader = new FileReader(entry.getValue());
                    } catch (Throwable throwable) {
                        throw new RuntimeException(throwable);
                    }
                    String name = entry.getKey();

                    try {
                        boolean matched = accept.accept(name, reader);
                        if (matched) {
                            matchedKeys.add(name);
                        }
                    } finally {
                        IoUtils.close(reader);
                    }
                }
            } finally {
                FILE_LOCK.unlock();
            }
        }

    }

}
