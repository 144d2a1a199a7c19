/*
 * Keeps a home-screen widget showing this week's daily tasks, Monday to Sunday. Updates come in
 * three ways: the system's onUpdate, an options change such as a resize through
 * onAppWidgetOptionsChanged, or the app's own broadcast from sendUpdateBroadcast, which onReceive
 * turns into the ids of all placed widgets. Each path calls fetchTasks, which requests the week's
 * tasks on an IO thread and passes the answer on the main thread to renderWidget. renderWidget
 * draws one image and pushes the same views to every id. The subscription field is shared state
 * that blocks a second request while one is running.
 */
package com.solvilix.kaoyan.widget.tasks.week;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import app.widget.WeekTaskWidgetRenderer;

import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.api.DailyTasksResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import logging.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import dailytask.DailyTaskApi;

public class WeekTasksWidgetProvider extends AppWidgetProvider {

    /**
     * Custom action that onReceive handles itself, so the superclass never sees it.
     */
    private static final String ACTION_UPDATE_WIDGET =
            "com.solvilix.kaoyan.appwidget.tasks.week.action.UPDATE";

    /**
     * Holds the running task request; once it ends or fails it reports unsubscribed, which lets
     * the next fetch through.
     */
    private Subscription subscription;

    /**
     * 发送一个强制更新课表小组件的广播。
     */
    public static void sendUpdateBroadcast(Context context) {
        Intent intent = new Intent(ACTION_UPDATE_WIDGET);
        // Limiting the intent to this package keeps the broadcast inside the app and still lets it
        // reach this receiver.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void fetchTasks(
            final Context context,
            final AppWidgetManager appWidgetManager,
            final int[] appWidgetIds) {
        // 避免短时间内重复请求
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // 获得本周的开始结束天
        Calendar calendar = Calendar.getInstance();
        // With Monday as first day, the DAY_OF_WEEK set below moves within a Monday-to-Sunday
        // week.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Today is formatted before the calendar is moved, so the renderer gets the real date and
        // not the week's start.
        final String today = dateFormat.format(calendar.getTime());
        // From a Wednesday this steps back two days; adding 6 then lands on Sunday, so the range
        // covers seven days inclusive.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String startDate = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_WEEK, 6);
        String endDate = dateFormat.format(calendar.getTime());

        // 获取任务，然后更新widget
        subscription = DailyTaskApi
                .getInstance(context)
                .fetchDailyTasks(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new Subscriber<DailyTasksResponse>() {
                    @Override
                    public void onNext(DailyTasksResponse tasksResponse) {
                        // Runs on the main thread because of observeOn; each response redraws all
                        // the ids this fetch was given.
                        renderWidget(context, appWidgetManager, appWidgetIds, today, tasksResponse);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; the widgets keep whatever they showed
                        // before.
                        Logger.logError("WeekTasksWidget", "fetch daily tasks error", e);
                    }
                });
    }

    private void renderWidget(
            Context context,
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds,
            String today,
            DailyTasksResponse response) {

        RemoteViews viewsTasks =
                new RemoteViews(context.getPackageName(), R.layout.layout_weektasks_widget);

        // 添加跳转
        PendingIntent detailPendingIntent = WidgetJumpActivity.createPendingIntent(
                context,
                "https://web.learning.example/postgraduate/camp/plan/home?solvilix_immersive_mode=true",
                "考研计划周历");
        // Tapping anywhere on the widget's root layout opens the week plan page through
        // WidgetJumpActivity.
        viewsTasks.setOnClickPendingIntent(R.id.layout_root, detailPendingIntent);

        // 隐藏静态图，显示动态生成的图片
        viewsTasks.setViewVisibility(R.id.iv_default, View.GONE);
        // The renderer draws into iv_widget_image, so the static placeholder is hidden and the
        // image view shown first.
        viewsTasks.setViewVisibility(R.id.iv_widget_image, View.VISIBLE);
        WeekTaskWidgetRenderer.drawWeekTasks(context, viewsTasks, R.id.iv_widget_image, today, response);

        // 更新
        for (int appWidgetId : appWidgetIds) {
            // Every id receives the same RemoteViews, so all placed widgets show identical
            // content.
            appWidgetManager.updateAppWidget(appWidgetId, viewsTasks);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // An options change refetches only for the one widget that changed.
        fetchTasks(context, appWidgetManager, new int[]{appWidgetId});
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Counted when the system enables the provider, which happens when its first widget is
        // placed.
        WidgetEventTracker.trackWidgetAdd(context, "考研计划周历");
    }

    @Override
    public void onUpdate(
            Context context,
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        fetchTasks(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_UPDATE_WIDGET.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = manager.getAppWidgetIds(
                    new ComponentName(context, this.getClass()));
            // With no widget placed there is nothing to draw, so no request is made.
            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }
            fetchTasks(context, manager, appWidgetIds);
        } else {
            // Other actions, including the standard widget updates, go to the superclass, which
            // dispatches them to onUpdate and the other callbacks.
            super.onReceive(context, intent);
        }
    }
}
