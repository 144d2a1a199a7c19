/*
 * Checks whether any of the app's home-screen widgets is placed and asks the launcher to pin a
 * given widget. Installed checks ask AppWidgetManager for the widget ids bound to each provider.
 * Pin requests report synchronously through PinRequestCallback, with false on older platforms, on
 * unsupported launchers or on an exception. When the launcher later pins the widget, it fires the
 * PendingIntent that targets WidgetPinnedReceiver.
 */
package com.solvilix.kaoyan.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.kaoyan.widget.betacheckin.BetaCheckinWidgetProvider;
import com.solvilix.kaoyan.widget.calendar.month.MonthCalendarWidgetProvider;
import com.solvilix.kaoyan.widget.calendar.year.YearCalendarWidgetProvider;
import com.solvilix.kaoyan.widget.countdown.CountDownWidgetProvider;
import com.solvilix.kaoyan.widget.learningbar.DailyLearningBarWidgetProvider;
import com.solvilix.kaoyan.widget.schedule.ScheduleWidgetProvider;
import com.solvilix.kaoyan.widget.stats.RenviTroProvider;
import com.solvilix.kaoyan.widget.tasks.progress.DailyTaskProgressWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.threeday.ThreeDayTasksWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.week.WeekTasksWidgetProvider;

public class WidgetInstallHelper {

    public interface PinRequestCallback {
        /**
         * 添加到桌面请求的结果
         */
        void onResult(boolean success);
    }

    /**
     * Providers checked by isAnyWidgetInstalled; a new widget provider must be listed here or that
     * check ignores it.
     */
    private static final Class<?>[] WIDGET_PROVIDERS = {
            BetaCheckinWidgetProvider.class,
            ScheduleWidgetProvider.class,
            RenviTroProvider.class,
            CountDownWidgetProvider.class,
            MonthCalendarWidgetProvider.class,
            YearCalendarWidgetProvider.class,
            DailyLearningBarWidgetProvider.class,
            WeekTasksWidgetProvider.class,
            ThreeDayTasksWidgetProvider.class,
            DailyTaskProgressWidgetProvider.class,
    };

    /**
     * Stops at the first provider that has at least one placed widget, and returns false when none
     * has any.
     */
    public static boolean isAnyWidgetInstalled(Context context) {
        for (Class<?> clazz : WIDGET_PROVIDERS) {
            boolean installed = isWidgetInstalled(context, new ComponentName(context, clazz));
            if (installed) {
                return true;
            }
        }

        return false;
    }

    public static boolean isWidgetInstalled(Context context, ComponentName componentName) {
        int[] installed = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
        // A null id array and an empty one both count as not installed.
        return installed != null && installed.length > 0;
    }

    public static void requestPinWidget(Activity activity,
                                        ComponentName componentName,
                                        PinRequestCallback callback) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);

        // requestPinAppWidget exists only from Android O (API 26), so earlier versions report
        // failure without trying.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onResult(false);
            return;
        }

        if (!appWidgetManager.isRequestPinAppWidgetSupported()) {
            callback.onResult(false);
            return;
        }

        try {
            Intent callbackIntent = new Intent(activity, WidgetPinnedReceiver.class);
            // The hook calls before and after getBroadcast pass the same context, request code,
            // intent and flags as the real call.
            PushAutoTrackHelper.hookIntentGetBroadcast(activity, 0, callbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Request code 0 with FLAG_UPDATE_CURRENT means every pin request reuses one
            // PendingIntent to the receiver, and FLAG_IMMUTABLE stops the launcher from filling in
            // the intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, callbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, 0, callbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Passing null for the extras bundle sends no widget options along with the request.
            boolean success = appWidgetManager.requestPinAppWidget(componentName, null, pendingIntent);
            // 响应是启动请求后，桌面组件添加到桌面时不一定执行
            callback.onResult(success);
        } catch (Exception e) {
            // An exception while building the PendingIntent or making the request becomes a false
            // result instead of propagating.
            callback.onResult(false);
        }
    }
}
