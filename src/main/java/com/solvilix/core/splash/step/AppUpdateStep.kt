/*
 * Checks for a newer release during the splash and shows the update notification when there is
 * one. It relies on AppUpdateInitializer having run, because a null app name ends the step before
 * any request.
 */
package com.solvilix.core.splash.step

import android.app.Activity
import com.solvilix.core.appupdate.AppUpdateInitializer
import com.solvilix.core.appupdate.api.AppUpdateClient
import com.solvilix.core.appupdate.notification.UpdateNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * 应用更新检测：有更新的版本时显示更新通知。检测失败或超时（2s）不影响闪屏。
 */
class AppUpdateStep(private val activity: Activity) {

    suspend fun run() {
        val appName = AppUpdateInitializer.getAppName() ?: return
        // The blocking fetch runs on the IO dispatcher. A timeout, error or empty stream is caught
        // by runCatching, becomes null and ends the step.
        val release = withContext(Dispatchers.IO) {
            runCatching {
                AppUpdateClient.getInstance(activity).fetchAppHotfixRelease()
                    .timeout(2, TimeUnit.SECONDS).toBlocking().first()
            }.getOrNull()
        } ?: return
        val current = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: return
        if (isNewer(release.newVersion, current)) {
            UpdateNotification.show(activity, appName, AppUpdateInitializer.getIcon())
        }
    }

    /**
     * Compares dot-separated parts as numbers, treating missing or non-numeric parts as 0. For
     * example, "1.10" against "1.9" is 10 > 9, so true; "1.2" against "1.2.0" is equal, so false.
     */
    private fun isNewer(version: String, current: String): Boolean {
        val a = version.split('.').map { it.toIntOrNull() ?: 0 }
        val b = current.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }
}
