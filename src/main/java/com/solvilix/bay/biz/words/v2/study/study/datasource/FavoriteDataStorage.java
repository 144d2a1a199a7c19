/*
 * Persists one pending favorites learning result per user as a JSON file in the app's files
 * directory. save, load and deleteFile each resolve the path from the current user id, so after a
 * user switch they act on a different file.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;
import com.solvilix.biz.common.UserUtils;

import java.io.File;

public class FavoriteDataStorage {
    private static File getFile(Context context) {
        String userId = UserUtils.getUserId(context);
        // Appending the user id gives each user a separate file.
        return new File(context.getFilesDir(), "learn_data_favorites_" + userId);
    }

    public static boolean save(Context context, FavoriteApi.UpdateLearnItemData data) {
        Gson g = new Gson();
        File file = getFile(context);
        return GsonUtil.writeJson(g, data, file);
    }

    /**
     * Returns whatever GsonUtil.readJson yields; FavoriteLearnDataManager treats a null result as
     * a failed load.
     */
    public static FavoriteApi.UpdateLearnItemData load(Context context) {
        Gson g = new Gson();
        File file = getFile(context);
        return (FavoriteApi.UpdateLearnItemData) GsonUtil.readJson(g, file, FavoriteApi.UpdateLearnItemData.class);
    }

    /**
     * Returns false when the file is missing or could not be removed.
     */
    public static boolean deleteFile(Context context) {
        File file = getFile(context);
        return file.delete();
    }

}
