/*
 * Schedules two wake-up broadcasts back into this app through AlarmManager: a heartbeat fired a
 * given number of milliseconds from now, and a check-in update at an exact wall-clock time. Both
 * go through createPendingIntent, which uses request code 0 for every action. As a result, each
 * action maps to a single PendingIntent, and scheduling that action again replaces its pending
 * alarm instead of adding a second one.
 */
package com.solvilix.kaoyan.widget.betacheckin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Calendar;

public class CheckinAlarms {

    /**
     * Wraps the action in a broadcast limited to this app's package, with the debug string as an
     * extra. Because the request code is 0 and FLAG_UPDATE_CURRENT is set, a repeat call for the
     * same action returns the matching PendingIntent with its extra replaced.
     */
    private static PendingIntent createPendingIntent(Context context, String debugInfo, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("com.solvilix.kaoyan.appwidget.betacheckin.KEY_DEBUG_INFO", debugInfo);
        intent.setPackage(context.getPackageName());
        int pendingFlag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // 神策 SDK 对 PendingIntent 创建前后的插桩回调
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, pendingFlag);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, pendingFlag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, pendingFlag);
        return pendingIntent;
    }

    public static void scheduleHeartBeat(Context context, String debugInfo, int intervalMilli) {
        PendingIntent pendingIntent = createPendingIntent(context, debugInfo, "com.solvilix.kaoyan.appwidget.betacheckin.action.HEART_BEAT");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The trigger is now plus intervalMilli, so 60000 fires about one minute later. set() is
        // inexact on newer releases, so the system may batch the alarm.
        calendar.add(Calendar.MILLISECOND, intervalMilli);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    public static void scheduleCheckinUpdate(Context context, long triggerAtTime) {
        PendingIntent pendingIntent = createPendingIntent(context, "midnight_update", "com.solvilix.kaoyan.appwidget.betacheckin.action.CHECKIN_UPDATE");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // triggerAtTime is in epoch milliseconds. From Android 6 the alarm may also fire during
        // Doze; earlier releases fall back to plain exact delivery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        }
    }

}
