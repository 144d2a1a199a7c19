/*
 * Drives one custom notification that tracks an APK download, with all state held in this
 * singleton. show must run first: it creates the channel, the RemoteViews and the notification,
 * and it registers a receiver for click and dismiss broadcasts. updateProgress,
 * showDownloadCompleted and showDownloadFailed edit the shared views and then re-post under a
 * fixed id, so the notification is replaced rather than duplicated. The completion and failure
 * posts are delayed 500 ms on the main looper. cancelNotification clears those pending posts,
 * removes the notification and drops the receiver.
 */
package com.solvilix.core.appupdate.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import resources.IdRes
import resources.LayoutRes
import resources.StringRes

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import java.io.File

object UpdateNotification {

    /**
     * views is the content view given to notification; the update methods change views and then
     * re-post notification.
     */
    private var notification: Notification? = null
    private var views: RemoteViews? = null

    private var receiver: BroadcastReceiver? = null
    private var filter: IntentFilter? = null
    /**
     * Tracks registration so the receiver is never registered or unregistered twice.
     */
    private var receiverRegistered: Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    private var callback: UpdateCallback? = null
    /**
     * apk stays null until showDownloadCompleted sets it, and silent becomes true when the user
     * dismisses the notification; show resets both.
     */
    private var apk: File? = null
    private var silent: Boolean = false

    private fun buildNotification(context: Context, appName: String, icon: Int) {
        val view = RemoteViews(context.packageName, LayoutRes.biz_core_layout_appupdate_notification)
        view.setTextViewText(IdRes.tv_app_name, appName)
        view.setImageViewResource(IdRes.iv_app_icon, icon)
        this.views = view

        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same action and request
        // code; FLAG_IMMUTABLE is added only on API 23 and above.
        val flag =
            PendingIntent.FLAG_CANCEL_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }

        // Click and delete both use request code 0, but their actions differ, so they produce
        // distinct PendingIntents.
        val activity = Intent("com.solvilix.core.appupdate.notification.ACTION_CLICK")
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, activity, flag)
        val pendingActivity = PendingIntent.getBroadcast(context, 0, activity, flag)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingActivity, context, 0, activity, flag)

        val delete = Intent("com.solvilix.core.appupdate.notification.ACTION_DELETE")
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, delete, flag)
        val pendingDelete = PendingIntent.getBroadcast(context, 0, delete, flag)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingDelete, context, 0, delete, flag)

        // Only the root of the custom layout sends the click broadcast; no content intent is set
        // on the notification.
        view.setOnClickPendingIntent(IdRes.root, pendingActivity)

        // The channel id must match the one in createChannel, because on API 26+ a post to a
        // missing channel is not shown.
        this.notification = NotificationCompat.Builder(context, "channel_app_update")
            .setSmallIcon(icon)
            .setCustomContentView(view)
            .setDeleteIntent(pendingDelete)
            .setPriority(Notification.PRIORITY_DEFAULT)
            .build()
    }

    private fun createChannel(context: Context) {
        // Channels exist only on API 26+; creating one again with the same id does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = "channel_app_update"
            val name = context.getString(StringRes.biz_core_appupdate_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(id, name, importance)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    private fun initBroadcast(context: Context) {
        this.receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                when (intent.action) {
                    // A click only matters once the apk has been downloaded
                    "com.solvilix.core.appupdate.notification.ACTION_CLICK" -> {
                        if (apk != null) {
                            callback?.run()
                        }
                    }
                    // Dismissed by the user: stop showing progress updates
                    "com.solvilix.core.appupdate.notification.ACTION_DELETE" -> {
                        // This stops updateProgress from posting, but completion and failure still
                        // post. Clicks go unheard until showDownloadCompleted registers the
                        // receiver again.
                        silent = true
                        unregisterReceiver(ctx)
                    }
                }
            }
        }
        this.filter = IntentFilter().apply {
            addAction("com.solvilix.core.appupdate.notification.ACTION_CLICK")
            addAction("com.solvilix.core.appupdate.notification.ACTION_DELETE")
        }
        registerReceiver(context)
    }

    private fun registerReceiver(context: Context) {
        // This is a no-op when the receiver is already registered or initBroadcast has not run
        // yet.
        if (receiverRegistered) return
        val receiver = this.receiver ?: return
        val filter = this.filter ?: return
        try {
            context.registerReceiver(receiver, filter)
            this.receiverRegistered = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun postNotificationUpdate(context: Context) {
        handler.postDelayed({ showNotification(context) }, 500L)
    }

    private fun unregisterReceiver(context: Context) {
        if (!receiverRegistered) return
        val receiver = this.receiver ?: return
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            this.receiverRegistered = false
        }
    }

    fun interface UpdateCallback {
        fun run()
    }

    fun cancelNotification(context: Context) {
        val ctx = context.applicationContext
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Pending delayed posts are dropped first so that none can bring the notification back
        // after it is cancelled.
        handler.removeCallbacksAndMessages(null)
        manager.cancel(-6888)
        unregisterReceiver(ctx)
    }

    fun show(
        context: Context,
        appName: String,
        ic: Int,
    ) {
        val ctx = context.applicationContext
        this.silent = false
        this.apk = null
        createChannel(ctx)
        buildNotification(ctx, appName, ic)
        // This releases the receiver from an earlier show before initBroadcast replaces it;
        // otherwise the old receiver could no longer be unregistered. show posts nothing itself,
        // so the notification first appears on updateProgress or on completion.
        unregisterReceiver(ctx)
        initBroadcast(ctx)
    }

    fun showDownloadFailed(context: Context) {
        val ctx = context.applicationContext
        this.views?.setTextViewText(IdRes.tv_status, ctx.getString(StringRes.biz_core_appupdate_download_failed))
        unregisterReceiver(ctx)
        postNotificationUpdate(ctx)
    }

    fun showDownloadCompleted(context: Context, apk: File) {
        val ctx = context.applicationContext
        this.apk = apk
        this.views?.setTextViewText(IdRes.tv_status, ctx.getString(StringRes.biz_core_appupdate_download_completed))
        // This re-registers the receiver if a dismissal removed it, so the click can still run the
        // callback.
        registerReceiver(ctx)
        postNotificationUpdate(ctx)
    }

    fun setUpdateCallback(callback: UpdateCallback?) {
        this.callback = callback
    }

    fun showNotification(context: Context) {
        val manager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Before show has run, notification is null and nothing is posted.
        this.notification?.let {
            manager.notify(-6888, it)
            PushAutoTrackHelper.onNotify(manager, -6888, it)
        }
    }

    fun updateProgress(context: Context, progress: Int) {
        val ctx = context.applicationContext
        this.views?.apply {
            // max is 100, so a progress of 42 fills 42/100 of the bar, and 42 is also passed as
            // the format argument of the status string.
            setTextViewText(IdRes.tv_status, ctx.getString(StringRes.biz_core_appupdate_downloading, progress))
            setProgressBar(IdRes.progress_bar, 100, progress, false)
        }
        // Even when silent, views are still updated, so the next completion or failure post shows
        // the latest state.
        if (!silent) {
            showNotification(ctx)
        }
    }
}
