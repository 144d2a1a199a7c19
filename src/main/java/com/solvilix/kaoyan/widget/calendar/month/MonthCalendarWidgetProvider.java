/*
 * Keeps a home-screen month calendar up to date. Every trigger ends in refreshWidget: system
 * updates, resizes, and the custom update action sent by the refresh button or by
 * sendRefreshBroadcast. refreshWidget works out the first and last day of the current month and
 * fetches that range's day records on an IO thread. On the main thread it hands the records to
 * renderWidget. renderWidget fills one RemoteViews with the calendar image, month-specific refresh
 * button art and click actions, then pushes it to every widget id.
 */
package com.solvilix.kaoyan.widget.calendar.month;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.api.DayRecords;

import dailytask.DailyTaskApi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

import app.widget.calendar.MonthCalendarRenderer;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

public class MonthCalendarWidgetProvider extends AppWidgetProvider {

    /**
     * Holds the in-flight day-records fetch. While it is still subscribed, refreshWidget ignores
     * further requests on this instance, so overlapping triggers never start parallel loads.
     */
    private Subscription subscription;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        refreshWidget(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetEventTracker.trackWidgetAdd(context, "专注月历");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The custom action carries no widget id, so every placed instance of this provider is
        // refreshed. Other actions go to the base class, which dispatches them to onUpdate,
        // onEnabled and similar callbacks.
        if (ACTION_UPDATE.equals(action)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName provider = new ComponentName(context, this.getClass());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(provider);
            // No instance is placed on any home screen, so there is nothing to fetch.
            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }
            refreshWidget(context, appWidgetManager, appWidgetIds);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Re-renders only the widget whose options changed.
        refreshWidget(context, appWidgetManager, new int[]{appWidgetId});
    }

    private static final String ACTION_UPDATE = "com.solvilix.kaoyan.appwidget.calendar.month.action.UPDATE";

    private void refreshWidget(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // 计算日期范围
        Calendar calendar = Calendar.getInstance();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // 本月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final String startDate = sdf.format(calendar.getTime());

        // 本月最后一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Example: on 2024-02-17, startDate is 2024-02-01; getActualMaximum then gives 29, so
        // endDate is 2024-02-29.
        final String endDate = sdf.format(calendar.getTime());

        // 获取日期范围内的每日记录
        subscription = DailyTaskApi.getInstance(context)
                .fetchDayRecords(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber<DayRecords>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch is only logged, and the widgets keep whatever they showed
                        // before.
                        Logger.error("MonthCalendarWidget", "fetch day records error", e);
                    }

                    @Override
                    public void onNext(DayRecords dayRecords) {
                        // Runs on the main thread. The first day of the month, not today, is
                        // passed as the renderer's reference date.
                        renderWidget(context, appWidgetManager, appWidgetIds, startDate, dayRecords);
                    }
                });
    }

    /**
     * Builds one RemoteViews and pushes the same object to every id. Tapping the body opens the
     * study page via WidgetJumpActivity, and the refresh area sends the custom update action back
     * to this provider.
     */
    private void renderWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds,
                              String referenceDate, DayRecords dayRecords) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_month_calendar_widget);

        PendingIntent immersivePendingIntent = WidgetJumpActivity.createPendingIntent(
                context,
                "https://web.studyapp.example/exam-common/pg-app/study?solvilix_immersive_mode=true",
                "专注月历"
        );
        views.setOnClickPendingIntent(R.id.layout_root, immersivePendingIntent);

        // Hides the placeholder and shows the real content now that data has arrived.
        views.setViewVisibility(R.id.iv_default, View.GONE);
        views.setViewVisibility(R.id.layout_main, View.VISIBLE);

        MonthCalendarRenderer.renderWidget(context, views, R.id.iv_calendar,
                referenceDate, dayRecords);

        // 动态设置刷新按钮背景和图标
        int month = Integer.parseInt(new SimpleDateFormat("MM", Locale.getDefault()).format(new Date()));
        String bgResName = String.format(Locale.getDefault(), "bg_refresh_button_%02d", month);
        String iconResName = String.format(Locale.getDefault(), "icon_widget_refresh_%02d", month);
        int bgResId = context.getResources().getIdentifier(bgResName, "drawable", context.getPackageName());
        int iconResId = context.getResources().getIdentifier(iconResName, "drawable", context.getPackageName());

        // getIdentifier returns 0 when no drawable has that name, so a missing month asset leaves
        // the layout's own image in place.
        if (bgResId != 0) {
            views.setImageViewResource(R.id.iv_refresh_background, bgResId);
        }
        if (iconResId != 0) {
            views.setImageViewResource(R.id.iv_refresh, iconResId);
        }

        // 设置刷新按钮点击事件
        for (int appWidgetId : appWidgetIds) {
            // The intent is explicit and identical for every id, with request code 0, so each pass
            // yields the same PendingIntent. A tap on any instance therefore refreshes all of them
            // through onReceive.
            Intent updateIntent = new Intent(context, MonthCalendarWidgetProvider.class);
            updateIntent.setAction(ACTION_UPDATE);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    updateIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.layout_refresh, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Sends the custom update action, which onReceive handles by refreshing every placed instance.
     */
    public static void sendRefreshBroadcast(Context context) {
        Intent intent = new Intent(ACTION_UPDATE);

        // 限定包名，使其仅能被本应用内部的组件接收
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);
    }
}
