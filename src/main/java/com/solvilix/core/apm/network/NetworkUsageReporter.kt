/*
 * Measures how much network traffic this app's own UID used on mobile and Wi-Fi since the previous
 * report, then sends the totals as one analytics event, at most once per interval. check starts
 * checkAndReport on the activity's lifecycle scope, and checkAndReport moves to the IO dispatcher.
 * It gates on a stored timestamp and a remote A/B setting, then sums byte counts through
 * getUidBytes. The only shared state is the persisted last-report timestamp, which also marks the
 * start of the next measured window.
 */
package com.solvilix.core.apm.network

import android.app.Activity
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import tracking.analytics.KibTracker
import tracking.analytics.Tracker
import com.solvilix.core.network.coroutine.awaitResult
import prefs.PrefsHelper
import app.abtest.AbTestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

object NetworkUsageReporter {

    /**
     * Activities that are not a LifecycleOwner get no check, and the coroutine ends with the
     * activity's lifecycle; only the application context reaches the IO work.
     */
    fun check(activity: Activity) {
        val appContext = activity.applicationContext
        if (activity is LifecycleOwner) {
            activity.lifecycleScope.launch {
                checkAndReport(appContext)
            }
        }
    }

    private suspend fun checkAndReport(appContext: Context) = withContext(Dispatchers.IO) {
        // NetworkStatsManager needs API 23, so older devices return without touching the
        // timestamp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return@withContext
        val lastReportTime = PrefsHelper.getLong(appContext, KEY_LAST_REPORT_TIME, 0L)
        val now = System.currentTimeMillis()
        // The first run only records a start point, because there is no window to measure yet.
        if (lastReportTime == 0L) {
            PrefsHelper.putLong(appContext, KEY_LAST_REPORT_TIME, now)
            Logger.debug(TAG, "首次检查，保存时间戳: $now")
            return@withContext
        }
        // Example: a last report at 1,000 and now at 50,000,000 gives a gap below INTERVAL, so
        // nothing happens and the stored time is kept, letting the window grow.
        if (now - lastReportTime < INTERVAL) {
            Logger.debug(TAG, "interval 不足 1 天，直接返回, 时间间隔: " + (now - lastReportTime))
            return@withContext
        }

        try {
            // Falls back to not_upload when the remote config cannot be fetched
            var config: String = AB_CONFIG_NOT_UPLOAD
            try {
                val getConfig = AbTestHelper.fetchUserPlanOrDefault(
                    appContext, AB_MODULE_NAME, AB_CONFIG_NOT_UPLOAD
                )
                config = getConfig.awaitResult()
            } catch (e: Exception) {
                Logger.error(TAG, "获取 ABTest 配置失败", e)
            }

            // Any value other than "upload", including the fallback, skips the report but still
            // advances the timestamp, so that period is never reported later.
            if (!TextUtils.equals(config, AB_CONFIG_UPLOAD)) {
                Logger.debug(TAG, "ABTest 配置为 not_upload，不上报")
                PrefsHelper.putLong(appContext, KEY_LAST_REPORT_TIME, now)
                return@withContext
            }

            val uid = Process.myUid()
            val nsm = appContext.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

            // Both queries cover lastReportTime..now; a failure in either is rethrown, caught by
            // the outer catch, and leaves the timestamp unchanged.
            val mobile = getUidBytes(nsm, ConnectivityManager.TYPE_MOBILE, lastReportTime, now, uid)
            val wifi = getUidBytes(nsm, ConnectivityManager.TYPE_WIFI, lastReportTime, now, uid)

            // Conversion truncates toward zero: 1,500 bytes becomes 1 KB, and 1,000 bytes becomes
            // 0.
            val mobileKb = (mobile / 1024.0).toLong()
            val wifiKb = (wifi / 1024.0).toLong()

            // An empty result keeps the old start time, so the next check queries a wider window.
            if (mobileKb <= 0 && wifiKb <= 0) {
                Logger.debug(TAG, "没有流量，跳过上报和时间戳更新（bucket 可能尚未落盘）")
                return@withContext
            }

            // The timestamp is saved before the event is sent, so an exception from the tracker
            // still leaves this window marked as reported.
            PrefsHelper.putLong(appContext, KEY_LAST_REPORT_TIME, now)

            Tracker.getInstance(KibTracker::class.java)
                .newEvent("arch-network_usage_report")
                .put("time_period_from", lastReportTime)
                .put("time_period_to", now)
                .put("mobile_total_kb", mobileKb)
                .put("wifi_total_kb", wifiKb)
                .send()

            Logger.debug(TAG, "上报成功: mobile=${mobileKb}KB, wifi=${wifiKb}KB")
        } catch (e: Exception) {
            Logger.error(TAG, "checkAndReport failed", e)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getUidBytes(
        nsm: NetworkStatsManager,
        type: Int,
        start: Long,
        end: Long,
        uid: Int,
    ): Long {
        // Sums received plus transmitted bytes over all buckets, reusing one Bucket object for
        // every read.
        var stats: NetworkStats? = null
        var total = 0L
        try {
            stats = nsm.queryDetailsForUid(type, null, start, end, uid)
            val bucket = NetworkStats.Bucket()
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket)
                total += bucket.rxBytes + bucket.txBytes
            }
        } catch (e: Exception) {
            Logger.error(TAG, "getUidBytes failed for type $type", e)
            throw e
        } finally {
            // Closed in finally so the query is released both on success and when the exception is
            // rethrown.
            stats?.close()
        }
        return total
    }

    private const val TAG = "NetworkUsageReporter"
    private const val AB_CONFIG_UPLOAD = "upload"
    private const val AB_CONFIG_NOT_UPLOAD = "not_upload"
    private const val AB_MODULE_NAME = "kamoz"
    private const val KEY_LAST_REPORT_TIME = "key_network_usage_last_report_time"
    /**
     * One day in milliseconds, compared against differences of System.currentTimeMillis values.
     */
    private const val INTERVAL = 86400000L
}
