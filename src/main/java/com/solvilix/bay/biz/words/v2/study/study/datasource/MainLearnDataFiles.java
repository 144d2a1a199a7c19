/*
 * Stores one MainLearnDataSource per user book id as a Gson-serialized JSON file in the app's
 * private files directory. read returns null when the file is missing, and deletes the file when
 * parsing throws. save and delete report success as booleans. discardIfStarted uses read and
 * delete to remove both the file and the CacheStore entry for the id.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;

import java.io.File;

import app.filecache.CacheStore;
import logging.Logger;

public class MainLearnDataFiles {

    public static boolean delete(Context context, String userPrileVikId) {
        return getFile(context, userPrileVikId).delete();
    }

    public static MainLearnDataSource read(Context context, String userPrileVikId) {
        File file = getFile(context, userPrileVikId);
        if (!file.exists()) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return (MainLearnDataSource) GsonUtil.readJson(gson, file, MainLearnDataSource.class);
        } catch (Throwable t) {
            Logger.error("主学习流程", "学习数据json解析失败");
            t.printStackTrace();
            // Deleting the unreadable file means later reads stop at the exists check and return
            // null, instead of throwing again.
            delete(context, userPrileVikId);
            return null;
        }
    }

    private static File getFile(Context context, String userPrileVikId) {
        // The id is appended as it is, so for example id "42" maps to learn_data_source_42 under
        // getFilesDir().
        return new File(context.getFilesDir(), "learn_data_source_" + userPrileVikId);
    }

    // Drops the saved source once any item of it has been learned
    public static void discardIfStarted(Context context, String userPrileVikId) {
        MainLearnDataSource source = read(context, userPrileVikId);
        if (source != null) {
            int aFinished = source.aItemsKnown.size();
            int cFinished = source.cItemsKnown.size();
            if (aFinished > 0 || cFinished > 0) {
                delete(context, userPrileVikId);
                // The file and the CacheStore entry for the id are removed together, the same pair
                // that clearSources in MainLearnDataManager removes.
                CacheStore.clearCache(context, userPrileVikId);
            }
        }
    }

    public static boolean save(Context context, String userPrileVikId, MainLearnDataSource source) {
        Gson gson = new Gson();
        File file = getFile(context, userPrileVikId);
        return GsonUtil.writeJson(gson, source, file);
    }
}
