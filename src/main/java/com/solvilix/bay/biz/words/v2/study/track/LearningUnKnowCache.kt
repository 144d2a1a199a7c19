/*
 * Holds one in-memory map from String keys to Int values for unknown-word study actions and stores
 * it as a JSON file per user id. load merges the file into the map, save writes a snapshot, and
 * cleanCache deletes the file and empties the map. Each call launches on a single-thread
 * dispatcher, so the work runs off the caller's thread, one task at a time, in call order.
 */
package com.solvilix.bay.biz.words.v2.study.track

import android.content.Context
import androidx.annotation.Keep
import app.filecache.CachePaths
import com.google.gson.reflect.TypeToken
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil
import java.io.File
import java.util.Collections
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * @desc: 不认识的单词记录暂时缓存到本地
 **/
object LearningUnKnowCache {

    @Keep
    data class UnKnowActions(
        val unKnowActionsMap: Map<String, Int> = emptyMap()
    )

    private val unKnowActions: MutableMap<String, Int> = Collections.synchronizedMap(mutableMapOf()) // 不认识的单词

    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    fun getUnKnowActions() = unKnowActions

    fun cleanCache(context: Context, userPrileVikId: String) {
        scope.launch {
            val cache = File(cachePath(context, userPrileVikId))
            if (cache.exists()) {
                cache.delete()
            }
            unKnowActions.clear()
        }
    }

    fun load(context: Context, userPrileVikId: String) {
        scope.launch {
            val type = object : TypeToken<UnKnowActions>() {}.type
            val learningUnKnowActions =
                GsonUtil.readJsonFromPath<UnKnowActions>(GsonUtil.createGson(), cachePath(context, userPrileVikId), type)
            unKnowActions.putAll(learningUnKnowActions?.unKnowActionsMap ?: emptyMap())
        }
    }

    /**
     * Writes the current map to one file per userPrileVikId.
     */
    fun save(context: Context, userPrileVikId: String) {
        scope.launch {
            // The snapshot is taken under the map's lock because toMap iterates it, and a
            // synchronized map must be locked while it is iterated so concurrent edits cannot
            // interleave.
            GsonUtil.writeJsonToPath(
                GsonUtil.createGson(), UnKnowActions(synchronized(unKnowActions) { unKnowActions.toMap() }), cachePath(context, userPrileVikId)
            )
        }
    }

    /**
     * For user id "42" the path is the actions directory followed by "/42".
     */
    private fun cachePath(context: Context, userPrileVikId: String): String = "${CachePaths.getActionsPath(context)}/$userPrileVikId"

}
