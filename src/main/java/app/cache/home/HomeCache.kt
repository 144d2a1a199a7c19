/*
 * Caches home-screen JSON strings and a notification flag in PrefsHelper. Each value is paired
 * with a "<key>_timestamp" entry that is written on save and checked on read, so reads return null
 * once a value is 24 hours old or was never timestamped. Survey dismissals are stored separately
 * as one JSON object of key-to-millis, loaded into DismissalRecords, updated there and written
 * back whole. A login callback wipes every key and its timestamp.
 */
package app.cache.home

import android.content.Context
import tracking.cookie.CookieListener
import tracking.cookie.CookieRegistry
import org.json.JSONObject
import prefs.PrefsHelper

/**
 * 首页数据缓存。
 * 缓存带 24 小时时间戳校验，过期后返回 null。
 */
object HomeCache {

    private const val KEY_PROFILE = "home_cache_profile"
    private const val KEY_NOTIFICATION = "home_cache_notification"
    private const val KEY_DESKMATE = "home_cache_deskmate_status"
    private const val KEY_APPLICATION = "home_cache_deskmate_applications"
    private const val KEY_HOME_FEATURES = "home_cache_home_features"
    private const val KEY_RESEARCH_CLOSED = "home_cache_research_closed"
    private const val KEY_RESEARCH_DISMISSED = "home_cache_research_dismissals_by_id"
    private const val KEY_WORDS_PROGRESS = "home_cache_words_progress"

    /**
     * The object's init runs on first access to HomeCache, so the login listener is registered at
     * that point, once per process.
     */
    init {
        // 收到登录回调时清除全部缓存
        CookieRegistry.addListener(object : CookieListener {
            override fun onLogin(context: Context?, user: String?) {
                context?.let { clearAll(it) }
            }
        })
    }

    // -------------------------------------------------------------------------
    // 对外 API
    // -------------------------------------------------------------------------

    fun getProfile(context: Context): String? = getIfValid(context, KEY_PROFILE)

    fun saveProfile(context: Context, profileJson: String) = save(context, KEY_PROFILE, profileJson)

    fun getNotificationEnabled(context: Context): Boolean? {
        // Freshness is checked first, and the contains test then tells an absent flag (null) apart
        // from a stored false.
        if (!isCacheFresh(context, KEY_NOTIFICATION)) return null
        return if (!PrefsHelper.contains(context, KEY_NOTIFICATION)) null
        else PrefsHelper.getBoolean(context, KEY_NOTIFICATION, false)
    }

    fun saveNotificationEnabled(context: Context, enabled: Boolean) {
        PrefsHelper.putBoolean(context, KEY_NOTIFICATION, enabled)
        markTimestamp(context, KEY_NOTIFICATION)
    }

    fun getDeskmateStatus(context: Context): String? = getIfValid(context, KEY_DESKMATE)

    fun saveDeskmateStatus(context: Context, statusJson: String) = save(context, KEY_DESKMATE, statusJson)

    fun getDeskmateApplications(context: Context): String? = getIfValid(context, KEY_APPLICATION)

    fun saveDeskmateApplications(context: Context, applicationsJson: String) = save(context, KEY_APPLICATION, applicationsJson)

    fun getHomeFeatures(context: Context): String? = getIfValid(context, KEY_HOME_FEATURES)

    fun saveHomeFeatures(context: Context, featuresJson: String) = save(context, KEY_HOME_FEATURES, featuresJson)

    fun isDismissed(context: Context, user: String, surveyVersion: Long): Boolean {
        // No "_timestamp" entry applies here, so expiry comes only from DismissalRecords.
        return loadDismissals(context).isDismissed(user, surveyVersion, System.currentTimeMillis())
    }

    fun addDismissal(context: Context, user: String, surveyVersion: Long) {
        val now = System.currentTimeMillis()
        val dismissals = loadDismissals(context)
        dismissals.record(user, surveyVersion, now)
        // This is a read-modify-write of the whole map, and record also prunes expired entries, so
        // the saved JSON does not grow with every dismissal.
        PrefsHelper.putString(context, KEY_RESEARCH_DISMISSED, JSONObject(dismissals.toMap()).toString())
    }

    fun getWordsProgress(context: Context): String? = getIfValid(context, KEY_WORDS_PROGRESS)

    fun saveWordsProgress(context: Context, progressJson: String) = save(context, KEY_WORDS_PROGRESS, progressJson)

    /** 清除词汇进度缓存。 */
    fun clearWordsProgress(context: Context) {
        PrefsHelper.remove(context, KEY_WORDS_PROGRESS)
        // Removing the timestamp as well leaves no freshness marker behind for a value that is
        // gone.
        PrefsHelper.remove(context, "${KEY_WORDS_PROGRESS}_timestamp")
    }

    /** 清除全部缓存数据。 */
    fun clearAll(context: Context) {
        // Removes all eight keys together with their "_timestamp" companions, including the
        // dismissal JSON.
        listOf(
            KEY_NOTIFICATION, KEY_PROFILE, KEY_DESKMATE, KEY_APPLICATION,
            KEY_HOME_FEATURES, KEY_RESEARCH_CLOSED, KEY_RESEARCH_DISMISSED, KEY_WORDS_PROGRESS
        ).forEach { key ->
            PrefsHelper.remove(context, key)
            PrefsHelper.remove(context, "${key}_timestamp")
        }
    }

    // -------------------------------------------------------------------------
    // 内部工具
    // -------------------------------------------------------------------------

    private fun getIfValid(context: Context, key: String): String? {
        if (!isCacheFresh(context, key)) return null
        // A fresh timestamp with no stored string still yields the null default.
        return PrefsHelper.getString(context, key, null)
    }

    private fun save(context: Context, key: String, value: String) {
        PrefsHelper.putString(context, key, value)
        markTimestamp(context, key)
    }

    private fun isCacheFresh(context: Context, key: String): Boolean {
        val timestampKey = "${key}_timestamp"
        if (!PrefsHelper.contains(context, timestampKey)) return false
        // A missing timestamp has already returned false, so the 0L default is not reached, and a
        // timestamp ahead of the clock gives a negative age that counts as fresh.
        val age = System.currentTimeMillis() - PrefsHelper.getLong(context, timestampKey, 0L)
        return age < 24 * 60 * 60 * 1000L
    }

    private fun loadDismissals(context: Context): DismissalRecords {
        val timestamps = LinkedHashMap<String, Long>()
        val json = PrefsHelper.getString(context, KEY_RESEARCH_DISMISSED, null)
        // Null, empty or blank storage yields empty records.
        if (!json.isNullOrBlank()) {
            // On a parse failure, whatever was read before the exception is kept and the rest is
            // dropped, and the next addDismissal overwrites the stored JSON.
            try {
                val jsonObject = JSONObject(json)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Values that are not numbers are skipped, and fractional numbers are
                    // truncated by toLong.
                    val value = jsonObject.opt(key) as? Number
                    if (value != null) {
                        timestamps[key] = value.toLong()
                    }
                }
            } catch (e: Exception) {
                // 忽略无法解析的缓存数据
            }
        }
        return DismissalRecords(timestamps)
    }

    private fun markTimestamp(context: Context, key: String) {
        // Uses wall-clock millis, so changing the device clock shifts every freshness check.
        PrefsHelper.putLong(context, "${key}_timestamp", System.currentTimeMillis())
    }
}
