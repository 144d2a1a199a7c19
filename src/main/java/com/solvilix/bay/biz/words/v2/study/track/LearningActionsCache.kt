/*
 * Holds two in-memory maps from String keys to Int values, one for unknown and one for
 * don't-remind study actions, and stores both together as one JSON file per user id. load merges
 * the file into the maps, save writes a snapshot of them, and cleanCache deletes the file and
 * empties them. Each call launches on a single-thread dispatcher, so the work runs off the
 * caller's thread, one task at a time, in call order.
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
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * @desc: 背单词不认识、不提醒的操作暂时存到本地
 **/
object LearningActionsCache {

    @Keep
    data class LearningActions(
        val unKnowActionsMap: Map<String, Int> = emptyMap(),
        val unRemindActionsMap: Map<String, Int> = emptyMap(),
    )

    enum class UnRecognizeBtnType {
        UN_KNOW,
        UN_REMIND
    }

    private val unKnowActions: MutableMap<String, Int> = Collections.synchronizedMap(mutableMapOf()) // 不认识的单词
    private val unRemindActions: MutableMap<String, Int> = Collections.synchronizedMap(mutableMapOf()) // 不提醒的单词

    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps a failed task from cancelling the scope, so later calls still run.
     */
    private val scope = CoroutineScope(job + Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    /**
     * Returns the live synchronized map, not a copy, so edits made by callers are what save later
     * writes.
     */
    fun getUnKnowActions() = unKnowActions

    fun getUnRemindActions() = unRemindActions

    fun cleanCache(context: Context, userPrileVikId: String) {
        scope.launch {
            val cache = File(cachePath(context, userPrileVikId))
            if (cache.exists()) {
                cache.delete()
            }
            unKnowActions.clear()
            unRemindActions.clear()
        }
    }

    fun load(context: Context, userPrileVikId: String) {
        scope.launch {
            val type = object : TypeToken<LearningActions>() {}.type
            val learningActions =
                GsonUtil.readJsonFromPath<LearningActions>(GsonUtil.createGson(), cachePath(context, userPrileVikId), type)
            // putAll merges rather than replaces: entries added before load stay, a key from the
            // file overwrites the same key in memory, and a null result adds nothing.
            unKnowActions.putAll(learningActions?.unKnowActionsMap ?: emptyMap())
            unRemindActions.putAll(learningActions?.unRemindActionsMap ?: emptyMap())
        }
    }

    fun save(context: Context, userPrileVikId: String) {
        scope.launch {
            GsonUtil.writeJsonToPath(
                GsonUtil.createGson(), LearningActions(
                    synchronized(unKnowActions) { unKnowActions.toMap() },
                    synchronized(unRemindActions) { unRemindActions.toMap() }
                ), cachePath(context, userPrileVikId)
            )
        }
    }

    private fun cachePath(context: Context, userPrileVikId: String): String = "${CachePaths.getActionsPath(context)}/$userPrileVikId"

}
