/*
 * Counts taps on word-page controls in an in-memory LearnBehaviorStats and, for users whose stored
 * per-user code is one of TRIGGER_CODES, stores that object as JSON in a cache file and sends it
 * as one analytics event. setTracking and setPaused set two flags that shouldTrack combines with
 * the stored code; that check gates onWordsLearned, saveStats and reportAndReset. The increment
 * methods are not gated, so counts build up in memory in any state but reach disk or the tracker
 * only through the gated calls.
 */
package com.solvilix.bay.biz.words.v2.study.track

import tracking.analytics.Tracker
import com.google.gson.reflect.TypeToken
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil
import com.solvilix.biz.common.UserUtils
import app.filecache.CachePaths
import prefs.PrefsHelper

object LearnBehaviorTracker {

    /** The tracker itself, for callers that reach it as an instance field. */
    @JvmField
    val instance = this

    // Stored check-in day counts for which learning behaviour is tracked
    private val TRIGGER_CODES = arrayOf(0, 1, 7)

    private val cacheKey: String
        get() = CachePaths.getSpeedDir(AndroidAppHolder.getContext()) + "learn_behavior"

    /**
     * Keyed by user id, so each account keeps its own code; it is -1 when nothing is stored, which
     * is not in TRIGGER_CODES and keeps shouldTrack false until updateCheckinDays stores an
     * allowed value.
     */
    private val currentCode: Int
        get() = PrefsHelper.getInt(
            AndroidAppHolder.getContext(),
            "LearnBehaviorTrack" + UserUtils.getUserId(AndroidAppHolder.getContext()),
            -1
        )

    private var mStats = LearnBehaviorStats()

    private var mTracking = false

    private var mPaused = false

    /**
     * Replaces mStats wholesale with the cached object rather than merging; when the read yields
     * null the in-memory counts stay as they are.
     */
    private fun loadStats() {
        val type = LearnBehaviorStatsTypeToken().type
        val stats = GsonUtil.readJsonFromPath(
            GsonUtil.createGson(),
            cacheKey,
            type
        ) as LearnBehaviorStats?
        if (stats != null) {
            mStats = stats
        }
    }

    /**
     * Example: tracking on, not paused and stored code 7 gives true; stored code 3 or -1 gives
     * false.
     */
    private fun shouldTrack(): Boolean {
        return mTracking && !mPaused && TRIGGER_CODES.contains(currentCode)
    }

    private fun saveCode(code: Int) {
        PrefsHelper.putInt(
            AndroidAppHolder.getContext(),
            "LearnBehaviorTrack" + UserUtils.getUserId(AndroidAppHolder.getContext()),
            code
        )
    }

    private fun recordWordCount(count: Int) {
        mStats.wordsNum = count
    }

    private fun reportStats(stats: LearnBehaviorStats) {
        Tracker.getDefault()
            .newEvent("wordsapp_WordpageClick")
            .put("search_click_num", stats.searchClicks)
            .put("settings_click_num", stats.settingsClicks)
            .put("star_click_num", stats.starClicks)
            .put("sound_click_num", stats.soundClicks)
            .put("unrecognize_click_num", stats.unrecognizeClicks)
            .put("easy_click_num", stats.easyClicks)
            .put("wrong_click_num", stats.wrongClicks)
            .put("original_dictionary_click_num", stats.originalDictClicks)
            .put("collins_click_num", stats.collinsClicks)
            .put("recall_click_num", stats.recallClicks)
            .put("words_num", stats.wordsNum)
            .put("checkin_days_num", stats.checkinDays)
            .send()
    }

    fun incrementSearchClicks() {
        mStats.searchClicks++
    }

    fun incrementSettingsClicks() {
        mStats.settingsClicks++
    }

    fun incrementStarClicks() {
        mStats.starClicks++
    }

    fun incrementSoundClicks() {
        mStats.soundClicks++
    }

    fun incrementUnrecognizeClicks() {
        mStats.unrecognizeClicks++
    }

    fun incrementEasyClicks() {
        mStats.easyClicks++
    }

    fun incrementWrongClicks() {
        mStats.wrongClicks++
    }

    fun incrementOriginalDictClicks() {
        mStats.originalDictClicks++
    }

    fun incrementCollinsClicks() {
        mStats.collinsClicks++
    }

    fun incrementRecallClicks() {
        mStats.recallClicks++
    }

    /**
     * Loads the cache first so the code and word count set afterwards are not overwritten by
     * cached values; updateCheckinDays(currentCode) copies the stored code into the stats and
     * writes the same value back.
     */
    fun onWordsLearned(count: Int) {
        if (shouldTrack()) {
            loadStats()
            updateCheckinDays(currentCode)
            recordWordCount(count)
        }
    }

    fun saveStats() {
        if (shouldTrack()) {
            GsonUtil.writeJsonToPath(GsonUtil.createGson(), mStats, cacheKey)
        }
    }

    /**
     * Not gated: the value written here becomes currentCode, so passing 3, for example, turns
     * shouldTrack off for this user until 0, 1 or 7 is stored again.
     */
    fun updateCheckinDays(days: Int) {
        mStats.checkinDays = days
        saveCode(days)
    }

    fun setPaused(paused: Boolean) {
        mPaused = paused
    }

    fun setTracking(tracking: Boolean) {
        mTracking = tracking
    }

    /**
     * Sends before resetting, so the event carries the accumulated counts; after the reset
     * checkinDays is back to -1.
     */
    fun reportAndReset() {
        if (shouldTrack()) {
            reportStats(mStats)
            // Overwrites the cache file with zero counts and starts mStats again from zero.
            mStats = LearnBehaviorStats()
            GsonUtil.writeJsonToPath(GsonUtil.createGson(), mStats, cacheKey)
        }
    }

    /**
     * Subclass that lets Gson recover the LearnBehaviorStats type when reading the cache.
     */
    internal class LearnBehaviorStatsTypeToken : TypeToken<LearnBehaviorStats>()

    class LearnBehaviorStats {
        var searchClicks: Int = 0
        var settingsClicks: Int = 0
        var starClicks: Int = 0
        var soundClicks: Int = 0
        var unrecognizeClicks: Int = 0
        var wrongClicks: Int = 0
        var easyClicks: Int = 0
        var originalDictClicks: Int = 0
        var collinsClicks: Int = 0
        var recallClicks: Int = 0
        var wordsNum: Int = 0
        var checkinDays: Int = -1

    }
}
