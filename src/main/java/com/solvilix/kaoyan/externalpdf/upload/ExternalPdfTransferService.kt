/*
 * Runs a foreground service that stays alive while at least one upload lease is open.
 * startUploadLease sends a start intent carrying a random lease id and returns a Closeable that
 * sends a stop intent with the same id. Each command updates the lease set. If the set is then
 * empty, the service stops; otherwise it reposts its notification and holds a partial wake lock.
 * The lock is released in onDestroy or when its timeout runs out.
 */
package com.solvilix.kaoyan.externalpdf.upload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.io.Closeable
import java.util.UUID
import logging.Logger

/**
 * Keeps reference-counted uploads alive in a foreground service while holding a
 * partial wake lock. The foreground-service type is `dataSync`.
 */
class ExternalPdfTransferService : Service() {
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Ids of open leases. A repeated start or stop for the same id counts once, and removing an
     * unknown id has no effect.
     */
    private val leases = LinkedHashSet<String>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        val leaseId = intent?.getStringExtra(EXTRA_LEASE_ID)
        when {
            // An intent without a lease id leaves the set unchanged; any action other than
            // ACTION_START removes the id.
            leaseId == null -> Unit
            intent?.action == ACTION_START -> leases += leaseId
            else -> leases -= leaseId
        }
        if (leases.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            // stopSelfResult stops the service only if startId is the latest start request, so a
            // start that arrived after this command keeps it running.
            stopSelfResult(startId)
            return START_NOT_STICKY
        }
        // Each command that leaves leases open calls startForeground again, as
        // startForegroundService requires, and reposts the same notification id.
        startAsForeground()
        acquireWakeLock()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Checks isHeld first because the lock may already have lapsed at its timeout.
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
        super.onDestroy()
    }

    private fun startAsForeground() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "资料上传", NotificationManager.IMPORTANCE_LOW),
            )
        }
        // When a launch activity exists, tapping the notification opens it; otherwise the
        // notification has no content intent.
        val open = packageManager.getLaunchIntentForPackage(packageName)
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle("正在上传 PDF")
            .setContentText("上传完成后返回专业课带背，完成资料导入")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        if (open != null) {
            // PendingIntents must declare mutability on Android 12 and later; the helper calls
            // around getActivity report the intent for tracking.
            val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            PushAutoTrackHelper.hookIntentGetActivity(this, 0, open, pendingFlags)
            val activity = PendingIntent.getActivity(this, 0, open, pendingFlags)
            PushAutoTrackHelper.hookPendingIntentGetActivity(activity, this, 0, open, pendingFlags)
            builder.setContentIntent(activity)
        }
        val notification: Notification = builder.build()
        // From API 29 the data-sync service type is passed explicitly; older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    private fun acquireWakeLock() {
        // Creates the lock at most once per service instance; later commands keep the existing
        // one.
        if (wakeLock != null) return
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "kaoyan:pdf-upload").apply {
            // One hour (60 × 60 × 1000 = 3,600,000 ms) bounds how long the lock can stay held.
            acquire(UPLOAD_WAKE_LOCK_TIMEOUT_MILLIS)
        }
    }

    companion object {
        /**
         * Each call creates a unique UUID lease. If starting the service throws, the failure is
         * logged and the returned Closeable does nothing, so no stop is sent for a lease that was
         * never registered.
         */
        fun startUploadLease(context: Context): Closeable {
            val appContext = context.applicationContext
            val leaseId = UUID.randomUUID().toString()
            val start = Intent(appContext, ExternalPdfTransferService::class.java)
                .setAction(ACTION_START)
                .putExtra(EXTRA_LEASE_ID, leaseId)
            val started = runCatching { ContextCompat.startForegroundService(appContext, start) }
                .onFailure { Logger.log("FileImport", "Background upload service unavailable: ${it.javaClass.simpleName}") }
                .isSuccess
            return Closeable {
                // The stop uses plain startService because a stop that empties the set ends the
                // service without calling startForeground.
                if (started) {
                    runCatching {
                        appContext.startService(
                            Intent(appContext, ExternalPdfTransferService::class.java)
                                .setAction(ACTION_STOP)
                                .putExtra(EXTRA_LEASE_ID, leaseId),
                        )
                    }.onFailure {
                        Logger.log("FileImport", "Cannot release background upload: ${it.javaClass.simpleName}")
                    }
                }
            }
        }

        private const val CHANNEL_ID = "pdf-upload"
        private const val NOTIFICATION_ID = 15021
        private const val EXTRA_LEASE_ID = "lease_id"
        private const val ACTION_START = "pdf_upload_start"
        private const val ACTION_STOP = "pdf_upload_stop"
        private const val UPLOAD_WAKE_LOCK_TIMEOUT_MILLIS = 60L * 60L * 1000L
    }
}
