/*
 * Persists batches of today's test vocabulary as JSON files in the app's external files directory.
 * The base directory depends on mode (3 selects a wrong folder, any other value a today folder)
 * and on the user suffix. That directory and the Gson instance are both resolved lazily on first
 * use, and saveData nests each file by user id, data version and index.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today

import com.google.gson.Gson
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil
import com.solvilix.biz.common.UserUtils
import app.filecache.FileIoUtils

// 负责管理今日单词测试数据
class TodayDataDaoV2(private val mode: Int) {
    private val parentDirPath: String by lazy {
        val words_test_dir = "/words/test"

        val path = AndroidAppHolder.context().getExternalFilesDir(null)?.absolutePath ?: ""
        // 模式 3 的数据存放在 wrong 目录下
        if (mode == 3) {
            "${path}${words_test_dir}${UserUtils.userSuffix(AndroidAppHolder.context())}/wrong"
        } else {
            "${path}${words_test_dir}${UserUtils.userSuffix(AndroidAppHolder.context())}/today"
        }
    }

    private val gson: Gson by lazy {
        GsonUtil.createGson()
    }

    suspend fun hasData(userId: Int): Boolean =
        FileIoUtils.deleteRecursively("$parentDirPath/${userId}")

    suspend fun saveData(
        userId: Int,
        data_version: String,
        data: List<VocabApi.VocabData>,
        index: Int
    ): Boolean {

        // For example user 7, version v2 and index 3 give <base>/7/v2/3, so each index is written
        // to its own file.
        val path = "${parentDirPath}/${userId}/$data_version/${index}"
        return GsonUtil.writeJsonToPath(gson, data, path)
    }
}
