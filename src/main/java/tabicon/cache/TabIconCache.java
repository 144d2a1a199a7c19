/*
 * Stores the tab icon configuration and the downloaded icon images in one directory, returned by
 * StorageUtils.getStoragePath(4, "tabicons"). The icon map is written and read as JSON with the
 * Gson instance from Model, using one fixed file. Icon images are streamed into a temporary file
 * and then renamed to a name with every non-alphanumeric character removed. saveIconFile,
 * tabIconFile and isIconFileMissing all apply that same sanitizing, so they resolve the same name
 * to the same file. isSameIconMap compares an old and a new map field by field. I/O failures in
 * the save and load methods are logged and returned as false or null.
 */
package tabicon.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilix.base.http.FileLock;
import com.solvilix.base.http.Model;
import com.solvilix.biz.app.sdk.home.user.entity.TabIcon;
import com.solvilix.biz.common.utils.StorageUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.Map;

import ioutils.IoUtils;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import logging.Logger;

public class TabIconCache {

    /**
     * Returns true only when serializing and flushing finish without throwing. The writer is
     * closed in finally on both paths.
     */
    static boolean saveIconModel(@NonNull Map<String, TabIcon> icons) {
        boolean res = false;
        Writer writer = null;
        try {
            Gson gson = Model.gson();
            File json = tabIconModelFile();
            // FileWriter truncates the file, so each save replaces the previous map instead of
            // adding to it.
            writer = new FileWriter(json);
            gson.toJson(icons, writer);
            writer.flush();
            Logger.info("TabIconHelper", "save tab icon json to cache");
            res = true;
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.error("TabIconHelper", "save tab icon json to cahce failed. msg: " + th.getMessage());
        } finally {
            IoUtils.closeWriter(writer);
        }
        return res;
    }

    /**
     * Returns null when the file is absent or when reading or parsing throws. Otherwise it returns
     * whatever map Gson builds from the file.
     */
    @Nullable
    static Map<String, TabIcon> loadIconModel() {
        File jsonFile = tabIconModelFile();
        if (!jsonFile.exists()) {
            Logger.warn("TabIconHelper", "load tab icon json from cache failed. file not exist.");
            return null;
        }
        Map<String, TabIcon> res = null;
        FileReader reader = null;
        try {
            Gson gson = Model.gson();
            reader = new FileReader(jsonFile);
            // The TypeToken keeps the generic key and value types, so Gson builds TabIcon values
            // instead of plain nested maps.
            Type type = new TypeToken<Map<String, TabIcon>>() {}.getType();
            res = gson.fromJson(reader, type);
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.error("TabIconHelper", "load tab icon model from cache failed. msg: " + th.getMessage());
        } finally {
            IoUtils.closeReader(reader);
        }
        return res;
    }

    /**
     * Copies the whole stream into a temporary file in the cache directory, then renames it onto
     * the sanitized target. Returns the target on success and null on IOException. The temporary
     * file is deleted in finally whether or not the rename happened.
     */
    @Nullable
    static File saveIconFile(@NonNull String name, InputStream ins) {
        File res = null;
        BufferedSource source = null;
        BufferedSink sink = null;
        File tmpFile = null;
        // For example, "home_active.png" becomes "homeactivepng". The same value is used for the
        // target file and for the log message.
        String invalidName = sanitizeFileName(name);
        try {
            String cacheDir = StorageUtils.getStoragePath(4, "tabicons");
            File file = new File(cacheDir, invalidName);

            tmpFile = new File(cacheDir, FileLock.getTmpFileName());
            source = Okio.buffer(Okio.source(ins));
            sink = Okio.buffer(Okio.sink(tmpFile));
            sink.writeAll(source);
            // The sink is closed before the rename, so its buffered bytes reach the temporary file
            // before the file is moved into place.
            sink.close();
            FileLock.rename(tmpFile, file);
            res = file;
        } catch (IOException e) {
            Logger.error("TabIconHelper", "save file failed. fileName: " + invalidName + ", msg: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (tmpFile != null) {
                tmpFile.delete();
            }
            IoUtils.closeSink(sink);
            IoUtils.closeSource(source);
        }
        return res;
    }

    /**
     * The name contains underscores and sanitized names never do, so no icon file can collide with
     * the model file.
     */
    @NonNull
    static File tabIconModelFile() {
        String cacheDir = StorageUtils.getStoragePath(4, "tabicons");
        return new File(cacheDir, "tab_icons_model");
    }

    /**
     * Gives the path that saveIconFile writes for the same name, without checking that the file
     * exists.
     */
    @NonNull
    static File tabIconFile(@NonNull String name) {
        String cacheDir = StorageUtils.getStoragePath(4, "tabicons");
        return new File(cacheDir, sanitizeFileName(name));
    }

    /**
     * Removes every run of characters outside ASCII letters and digits, and returns null or empty
     * input unchanged. Names that differ only in punctuation, such as "a-b" and "a_b", map to the
     * same file "ab".
     */
    private static String sanitizeFileName(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return origin;
        }
        return origin.replaceAll("[^A-Za-z0-9]+", "");
    }

    /**
     * An entry with an empty name or URL never counts as missing. The URL is only checked for
     * emptiness, and only the file's existence is tested.
     */
    static boolean isIconFileMissing(@NonNull String iconName, @NonNull String url) {
        if (TextUtils.isEmpty(iconName) || TextUtils.isEmpty(url)) {
            return false;
        }
        String cacheDir = StorageUtils.getStoragePath(4, "tabicons");
        File tmpFile = new File(cacheDir, sanitizeFileName(iconName));
        return !tmpFile.exists();
    }

    /**
     * Returns true when both maps are null, or when their keys match and each pair of values is
     * either both null or equal in all nine string fields. TextUtils.equals treats two nulls as
     * equal. Any other TabIcon fields are ignored.
     */
    static boolean isSameIconMap(Map<String, TabIcon> oldMap, Map<String, TabIcon> newMap) {
        if (oldMap == null && newMap == null) {
            return true;
        }
        if (oldMap != null && newMap == null) {
            return false;
        }
        if (oldMap == null && newMap != null) {
            return false;
        }
        // Once the sizes are equal, finding every old key in the new map is enough to prove the
        // key sets are the same.
        if (oldMap.size() != newMap.size()) {
            return false;
        }
        for (Map.Entry<String, TabIcon> entry : oldMap.entrySet()) {
            String key = entry.getKey();
            TabIcon tabIcon = entry.getValue();
            if (!newMap.containsKey(key)) {
                return false;
            }
            TabIcon newIcon = newMap.get(key);
            if (tabIcon == null && newIcon == null) {
                continue;
            }
            if (tabIcon == null && newIcon != null) {
                return false;
            }
            if (tabIcon != null && newIcon == null) {
                return false;
            }
            if (!TextUtils.equals(tabIcon.displayName, newIcon.displayName)) {
                return false;
            }
            if (!TextUtils.equals(tabIcon.activeIconName, newIcon.activeIconName)) {
                return false;
            }
            if (!TextUtils.equals(tabIcon.inactiveIconName, newIcon.inactiveIconName)) {
                return false;
            }
            if (!TextUtils.equals(tabIcon.activeIconUrl, newIcon.activeIconUrl)) {
                return false;
            }
            if (!TextUtils.equals(tabIcon.inactiveIconUrl, newIcon.inactiveIconUrl)) {
                return false;
            }
            if (!TextUtils.equals(tabIcon.activeNightIconName, newIcon.activeNightIconName)) {
                return false;
            }
            if (!TextUtils.equals(tabIcon.inactiveNightIconName, newIcon.inactiveNightIconName)) {
                return false;
            }
            if (!TextUtils.equals(tabIcon.activeNightIconUrl, newIcon.activeNightIconUrl)) {
                return false;
            }
            if (!TextUtils.equals(tabIcon.inactiveNightIconUrl, newIcon.inactiveNightIconUrl)) {
                return false;
            }
        }
        return true;
    }
}
