/*
 * Keeps a restore copy of a phase's data per user: vocabulary lists go to JSON files under a
 * restore folder on external app storage, and test results go to a "restore_phase_" preferences
 * file. Each saveRestoreData call adds a new file, and loadVocabData merges the files of a phase
 * and subdirectory into one entry per id. The delete and clear methods remove the files or the
 * stored results of a whole phase.
 */
package app.phase;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;
import com.solvilix.biz.common.UserUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.filecache.FileIoUtils;
import app.study.data.SharedPrefsUtil;
import prefs.PrefsHelper;

import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;

public class RestoreCache {
    private final String basePath;
    private final Context context;

    public RestoreCache(Context context) {
        // No separator goes between "test" and the user id, so user "42" gives a path ending in
        // "/words/test42/phase/restore"; the vocabulary cache uses the same root without
        // "/restore".
        this.basePath = context.getExternalFilesDir(null).getAbsolutePath()
                + "/words/test"
                + UserUtils.getUserId(context)
                + "/phase/restore";
        this.context = context;
    }

    private String getRestorePrefsName() {
        return "restore_phase_" + UserUtils.getUserId(context);
    }

    /**
     * Removes the files and subdirectories saved for this phase; results kept in preferences stay
     * until clearRestoreResults runs.
     */
    public void deleteRestoreDir(int phase) {
        FileIoUtils.deleteRecursively(basePath + "/" + phase);
    }

    public void clearRestoreResults(int phase) {
        List<String> keys = SharedPrefsUtil.getKeysWithPrefix(
                context,
                getRestorePrefsName(),
                "key_phase_restore_result_" + phase);

        for (String key : keys) {
            SharedPrefsUtil.removePref(context, getRestorePrefsName(), key);
        }
    }

    public List<VocabApi.VocabData> loadVocabData(int phase, String subDir) {
        List<VocabApi.VocabData> result = new ArrayList<>();
        String path = basePath + "/" + phase + "/" + subDir;

        File dir = new File(path);
        File[] files = dir.listFiles();
        // listFiles gives null when the folder does not exist, as before the first save, and that
        // case returns an empty list.
        if (files == null) {
            return new ArrayList<>();
        }

        Type type = new TypeToken<List<VocabApi.VocabData>>() {}.getType();
        Set<String> ids = new HashSet<>();
        Gson gson = GsonUtil.createGson();

        // Merge all cached files, skipping entries whose id was already seen
        for (File file : files) {
            List<VocabApi.VocabData> loaded = (List<VocabApi.VocabData>) GsonUtil.readJson(gson, file, type);
            for (VocabApi.VocabData item : loaded) {
                // When two files hold the same id, the one listed first wins; File.listFiles
                // promises no order, so which copy is kept is not fixed.
                if (!ids.contains(item.id)) {
                    result.add(item);
                    ids.add(item.id);
                }
            }
        }

        return result;
    }

    /**
     * Lists from every key with this phase and subKey prefix are concatenated; nothing stored
     * gives an empty list.
     */
    public List<WordTestApi.SingleTestResult> getRestoreResults(int phase, String subKey) {
        List<String> keys = SharedPrefsUtil.getKeysWithPrefix(
                context,
                getRestorePrefsName(),
                "key_phase_restore_result_" + phase + subKey);

        List<WordTestApi.SingleTestResult> result = new ArrayList<>();
        for (String key : keys) {
            String json = SharedPrefsUtil.getStringPref(context, getRestorePrefsName(), key, "");
            Type type = new TypeToken<List<WordTestApi.SingleTestResult>>() {}.getType();
            result.addAll(GsonUtil.createGson().fromJson(json, type));
        }
        return result;
    }

    public void saveRestoreData(int phase, String subDir, List<VocabApi.VocabData> data, String date) {
        // A random UUID file name means a save never overwrites an earlier file, so files pile up
        // until deleteRestoreDir runs.
        String path = basePath + "/" + phase + "/" + subDir + "/" + UUID.randomUUID().toString();
        GsonUtil.writeJsonToPath(GsonUtil.createGson(), data, path);
        // The date goes under one key with no phase or subdirectory in it, so the latest save of
        // any phase sets it.
        PrefsHelper.putString(this.context, "key_restore_data_date", date);
    }

    public void saveRestoreResults(
            int phase,
            String subKey,
            List<WordTestApi.SingleTestResult> results) {
        // One key per phase and subKey, e.g. phase 3 and "b" give "key_phase_restore_result_3b";
        // saving again replaces it.
        String key = "key_phase_restore_result_" + phase + subKey;
        String json = GsonUtil.createGson().toJson(results);
        SharedPrefsUtil.putStringPref(context, getRestorePrefsName(), key, json);
    }
}
