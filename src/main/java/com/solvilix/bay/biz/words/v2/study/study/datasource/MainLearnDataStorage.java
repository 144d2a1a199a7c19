/*
 * Stores each user book's pending learning result, together with its book info, as a JSON file
 * under learn_data_main in the files directory, named by the user book id. All public methods
 * synchronize on the class, so read-compare-act steps do not interleave with writes. saveData
 * writes a temporary file and renames it; loadData rejects incomplete or mismatched content.
 * deleteIfMatches and moveToExpired act only when the stored result's JSON equals an expected
 * string, so a caller holding an old snapshot cannot remove data saved after it.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

/**
 * 学习数据本地存储服务
 */
public class MainLearnDataStorage {


    /**
     * 保存的学习数据
     */
    public static class MainLearnDataWithUserBook implements Serializable {
        public PrileVikApi.UserPrileVikData userPrileVikData;
        public LearnApi.UpdateLearnItemData updateLearnItemData;
    }

    /**
     * 保存学习数据到本地
     */
    public static synchronized boolean saveData(Context context, PrileVikApi.UserPrileVikData userPrileVikData, LearnApi.UpdateLearnItemData learnItemData) {
        MainLearnDataWithUserBook mainLearnDataWithUserBook = new MainLearnDataWithUserBook();
        mainLearnDataWithUserBook.updateLearnItemData = learnItemData;
        mainLearnDataWithUserBook.userPrileVikData = userPrileVikData;

        // The file is named by the user book id, and loadData later checks that the stored id
        // matches this name.
        File targetFile = new File(getDataDir(context), userPrileVikData.id);
        Gson g = new Gson();
        // Writing to a .tmp file and renaming it keeps a failed write from replacing the existing
        // file; false is returned if either step fails.
        File temporarily = new File(targetFile.getPath() + ".tmp");
        return GsonUtil.writeJson(g, mainLearnDataWithUserBook, temporarily)
                && temporarily.renameTo(targetFile);
    }


    /**
     * 删除数据
     */
    public static synchronized boolean deleteData(Context context, String userPrileVikId) {
        File targetFile = new File(getDataDir(context), userPrileVikId);
        return targetFile.delete();
    }

    /**
     * 将过期数据文件移动至特定目录
     */
    public static synchronized boolean moveToExpired(Context context,
                                                     String userPrileVikId,
                                                     String expectedDataGson) {
        MainLearnDataWithUserBook currentData = getData(context, userPrileVikId);
        if (currentData == null) {
            return false;
        }

        // 确认被移动的数据是期望的过期数据（防止无意移动有效数据）
        Gson gson = new Gson();
        // The comparison is on the JSON text Gson produces for the stored result, so
        // expectedDataGson must come from serializing that data the same way.
        String dataGson = gson.toJson(currentData.updateLearnItemData);
        if (!expectedDataGson.equals(dataGson)) {
            return false;
        }

        // 在expired dir中创建新数据文件
        File expiredDir = new File(context.getFilesDir(), "learn_data_main_expired");
        if (!expiredDir.isDirectory() && !expiredDir.mkdirs()) {
            return false;
        }
        // A random UUID keeps repeated expiries of the same book from colliding.
        File targetFile = new File(expiredDir, userPrileVikId + "-" + UUID.randomUUID().toString() + ".json");

        // 移动数据文件
        File currentDataFile = new File(getDataDir(context), userPrileVikId);
        return currentDataFile.renameTo(targetFile);
    }


    /**
     * 内容与期望一致时删除
     */
    public static synchronized boolean deleteIfMatches(Context context, String userPrileVikId, String exceptedUpdateLearnItemDateGson) {
        // 读取内容，删除时对上内容
        MainLearnDataWithUserBook exist = getData(context, userPrileVikId);
        if (exist == null) {
            return false;
        }

        Gson g = new Gson();
        String gson = g.toJson(exist.updateLearnItemData);
        return exceptedUpdateLearnItemDateGson.equals(gson)
                && deleteData(context, userPrileVikId);
    }

    /**
     * 主背待学单词数据
     */
    public static synchronized MainLearnDataWithUserBook getData(Context context, String userPrileVikId) {
        // IOException becomes null, and readData already returns null on parse errors, so null
        // covers missing, unreadable and invalid files.
        try {
            return loadData(context, userPrileVikId);
        } catch (IOException e) {
            return null;
        }
    }

    private static MainLearnDataWithUserBook readData(File file) {
        Gson gson = new Gson();

        try {
            return (MainLearnDataWithUserBook) GsonUtil.readJson(gson, file, MainLearnDataWithUserBook.class);
        } catch (Throwable e) {
            return null;
        }
    }

    private static File getDataDir(Context context) {
        File dataDir = new File(context.getFilesDir(), "learn_data_main");
        // The mkdir result is ignored; a missing directory only shows up later as failed file
        // operations.
        if (!dataDir.exists()) {
            dataDir.mkdir();
        }

        return dataDir;
    }


    /**
     * 加载数据
     */
    public static synchronized MainLearnDataWithUserBook loadData(Context context, String userPrileVikId) throws IOException {
        File file = new File(getDataDir(context), userPrileVikId);

        if (!file.exists()) {
            return null;
        }

        MainLearnDataWithUserBook result = readData(file);
        // A file named b1 whose stored id is b2, or one lacking a date or book id, is treated as
        // absent.
        if (result == null
                || result.updateLearnItemData == null
                || result.userPrileVikData == null
                || !userPrileVikId.equals(result.userPrileVikData.id)
                || result.updateLearnItemData.date == null
                || result.userPrileVikData.prilevikId == null) {
            return null;
        }

        return result;
    }

}
