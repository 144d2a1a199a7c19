/*
 * An unbound service that, on Android O and later, stays in the foreground with a silent,
 * minimum-importance notification for as long as it exists. onCreate creates the
 * "media_remote_control" channel if it is missing and starts the foreground notification.
 * onDestroy stops the foreground state and cancels that notification by the same id.
 * onStartCommand rebroadcasts each non-null start intent as a remote-control event.
 */
package com.solvilix.tools.media.ic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.lib.anr.mt.MethodTrace;
import app.media.MediaLog;

public class RemoteControlService extends Service {

    public RemoteControlService() {
        MethodTrace.enter(34655);
        MethodTrace.exit(34655);
    }

    @Override
    public IBinder onBind(Intent intent) {
        MethodTrace.enter(34656);
        MethodTrace.exit(34656);
        // Returning null means clients cannot bind; the service is used only through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        MethodTrace.enter(34657);
        super.onCreate();
        showForegroundNotification();
        MethodTrace.exit(34657);
    }

    @Override
    public void onDestroy() {
        MethodTrace.enter(34658);
        cancelForegroundNotification();
        super.onDestroy();
        MethodTrace.exit(34658);
    }

    private void cancelForegroundNotification() {
        MethodTrace.enter(34659);
        // Below O no foreground notification was started, so there is nothing to stop or cancel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            MethodTrace.exit(34659);
            return;
        }
        stopForeground(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(
            NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Must match the id passed to startForeground in showForegroundNotification.
            notificationManager.cancel(19950521);
        }
        MethodTrace.exit(34659);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MethodTrace.enter(34660);
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // A null intent, which the system passes when it restarts a sticky service, sends no
        // broadcast.
        if (intent != null) {
            MediaLog.logDebug("send event from inactive state");
            // The copy keeps the start intent's extras. Clearing the component and setting the
            // action make it a broadcast for "com.solvilix.media.REMOTE_CONTROL" receivers instead
            // of this service.
            Intent eventIntent = new Intent(intent);
            eventIntent.setComponent(null);
            eventIntent.setAction("com.solvilix.media.REMOTE_CONTROL");
            sendBroadcast(eventIntent);
        }
        int rst = super.onStartCommand(intent, flags, startId);
        MethodTrace.exit(34660);
        return rst;
    }

    private void showForegroundNotification() {
        MethodTrace.enter(34661);
        // Notification channels and the channel-based builder need API 26, so older devices skip
        // the foreground notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            MethodTrace.exit(34661);
            return;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(
            NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            MethodTrace.exit(34661);
            return;
        }

        String channelId = "media_remote_control";
        // The channel is reused if it already exists; its settings take effect only when it is
        // first created.
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            String channelName = "示例播放器线控";
            channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_MIN);
            channel.setDescription("用于播放器线控");
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        Notification.Builder notificationBuilder = new Notification.Builder(this, channelId);
        // The id 19950521 is shared with cancelForegroundNotification.
        startForeground(19950521, notificationBuilder.build());
        MethodTrace.exit(34661);
    }
}
