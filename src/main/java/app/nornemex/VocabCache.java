/*
 * Caches vocabulary lists as JSON files under the app's external files directory. The files sit in
 * a per-user tree, split by mode into a today or wrong branch, then by day, tag and serial number.
 * saveVocabs writes one file per serial, loadVocabs merges every file in a day and tag folder, and
 * clearDay deletes a day's whole folder.
 */
package app.nornemex;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabData;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;
import com.solvilix.biz.common.UserUtils;

import app.filecache.FileIoUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VocabCache {
    /**
     * This is a root such as <external>/words/test<userId>/today. The user id is read once, at
     * construction.
     */
    private final String dirPath;

    public VocabCache(Context context) {
        this.dirPath = context.getExternalFilesDir(null).getAbsolutePath()
            + "/words/test"
            + UserUtils.getUserId(context)
            + "/today";
    }

    public void clearDay(int day) {
        FileIoUtils.deleteRecursively(dirPath + "/" + day);
    }

    public List<VocabData> loadVocabs(int day, String tag) {
        List<VocabData> vocabs = new ArrayList<>();
        String dirPath = this.dirPath + "/" + day + "/" + tag;
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        // listFiles returns null when the folder does not exist, so a day or tag that was never
        // saved loads as an empty list.
        if (files == null) {
            return new ArrayList<>();
        }
        Type listType = new TypeToken<List<VocabData>>() {
        }.getType();
        // 跨所有文件按 id 去重
        Set<String> vocabIds = new HashSet<>();
        Gson gson = GsonUtil.createGson();
        // File.listFiles gives no fixed order, so when two files hold the same id, which copy is
        // kept can vary between runs.
        for (File file : files) {
            List<VocabData> temp = GsonUtil.readJson(gson, file, listType);
            for (VocabData vocab : temp) {
                if (!vocabIds.contains(vocab.id)) {
                    vocabs.add(vocab);
                    vocabIds.add(vocab.id);
                }
            }
        }
        return vocabs;
    }

    public void saveVocabs(int day, String tag, List<VocabData> vocabs, int serial) {
        // Each serial is its own file under the day and tag folder, and the same serial always
        // maps to the same path.
        String path = dirPath + "/" + day + "/" + tag + "/" + serial;
        GsonUtil.writeJsonToPath(GsonUtil.createGson(), vocabs, path);
    }

    public VocabCache(Context context, int mode) {
        if (mode == 3) {
            this.dirPath = context.getExternalFilesDir(null).getAbsolutePath()
                + "/words/test"
                + UserUtils.getUserId(context)
                + "/wrong";
        } else {
            this.dirPath = context.getExternalFilesDir(null).getAbsolutePath()
                + "/words/test"
                + UserUtils.getUserId(context)
                + "/today";
        }
    }
}
