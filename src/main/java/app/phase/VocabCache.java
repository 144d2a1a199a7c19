/*
 * Caches vocabulary lists for each user, phase and subdirectory as JSON files on external app
 * storage, with a date per phase and subdirectory kept in preferences. saveVocabData writes a new
 * uniquely named file and records its date. loadVocabData reads all files of that folder back as
 * one list without repeated ids, and the delete methods remove a phase or one of its
 * subdirectories.
 */
package app.phase;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.biz.common.UserUtils;

import app.filecache.FileIoUtils;
import prefs.PrefsHelper;

import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class VocabCache {
    private final String basePath;
    private final Context context;

    public VocabCache(Context context) {
        // User "42" gives a root ending in "/words/test42/phase"; restore copies live in the
        // "restore" folder beneath it.
        this.basePath = context.getExternalFilesDir(null).getAbsolutePath()
                + "/words/test"
                + UserUtils.getUserId(context)
                + "/phase";
        this.context = context;
    }

    /**
     * Only files are deleted; date keys saved for the phase's subdirectories stay in preferences.
     */
    public void deletePhaseDir(int phase) {
        FileIoUtils.deleteRecursively(basePath + "/" + phase);
    }

    public void deletePhaseSubDir(int phase, String subDir) {
        FileIoUtils.deleteRecursively(basePath + "/" + phase + "/" + subDir);
    }

    public List<VocabApi.VocabData> loadVocabData(int phase, String subDir) {
        List<VocabApi.VocabData> result = new ArrayList<>();
        String dirPath = basePath + "/" + phase + "/" + subDir;

        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        // A folder that was never written or was deleted gives an empty list instead of failing.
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
                // The first file to contain an id decides its entry and later copies are dropped;
                // file order follows listFiles, which is unspecified.
                if (!ids.contains(item.id)) {
                    result.add(item);
                    ids.add(item.id);
                }
            }
        }

        return result;
    }

    public String getDataDate(int phase, String subDir) {
        // Each phase and subdirectory keeps its own date. One saved before that is read from the
        // old shared key.
        return PrefsHelper.getString(this.context, "key_data_date_" + phase + "_" + subDir,
                PrefsHelper.getString(this.context, "key_data_date", ""));
    }

    public void saveVocabData(int phase, String subDir, List<VocabApi.VocabData> data, String dataDate) {
        // Each call adds a file under a random UUID name, so earlier data in the folder is kept
        // and merged on load.
        String path = basePath + "/" + phase + "/" + subDir + "/" + UUID.randomUUID().toString();
        GsonUtil.writeJsonToPath(GsonUtil.createGson(), data, path);
        // Only the newest save's date is kept per phase and subdirectory, e.g. phase 1 and "new"
        // write "key_data_date_1_new".
        PrefsHelper.putString(this.context, "key_data_date_" + phase + "_" + subDir, dataDate);
    }
}
