/*
 * Keeps a home-screen widget showing how many of today's daily tasks are finished. System updates,
 * resizes and the package-scoped broadcast from sendUpdateBroadcast all lead into loadAndUpdate.
 * That method fetches today's tasks on an IO thread and passes them, on the main thread, to
 * updateWidgetViews. updateWidgetViews builds one RemoteViews with count text, a progress bar and
 * a click target, and applies it to each requested widget id. No state is kept between refreshes;
 * each one fetches again.
 */
package com.solvilix.kaoyan.widget.tasks.progress;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.TextImageRenderer;
import com.solvilix.kaoyan.widget.api.DailyTask;
import com.solvilix.kaoyan.widget.api.DailyTasks;
import com.solvilix.kaoyan.widget.api.DailyTasksResponse;

import util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import logging.Logger;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import dailytask.DailyTaskApi;

public class DailyTaskProgressWidgetProvider extends AppWidgetProvider {

    private static final String WIDGET_NAME = "今日任务完成进度";

    // 通知所有的挂件更新
    private static final String ACTION_WIDGET_UPDATE = "com.solvilix.kaoyan.appwidget.tasks.progress.action.UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The custom update action is handled here without calling super. It looks up every placed
        // instance of this provider and returns early when none exist, so no fetch runs for an
        // absent widget. Any other action goes to super, which dispatches to onUpdate, onEnabled
        // and the other callbacks.
        if (ACTION_WIDGET_UPDATE.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, getClass());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }
            loadAndUpdate(context, appWidgetManager, appWidgetIds);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        loadAndUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
            int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // A resize or option change refreshes only the affected widget id.
        loadAndUpdate(context, appWidgetManager, new int[] { appWidgetId });
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * Runs when the first instance of this provider is placed, so the add event below is reported
     * then and not for each further widget.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // 数据上报
        WidgetEventTracker.trackWidgetAdd(context, WIDGET_NAME);
    }

    private void loadAndUpdate(final Context context, final AppWidgetManager appWidgetManager,
            final int[] appWidgetIds) {
        Calendar calendar = Calendar.getInstance();
        // The date is formatted as yyyy-MM-dd in the default locale and passed as both the start
        // and end of the range, so a single day is requested.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                calendar.getTime());
        DailyTaskApi.getInstance(context)
                .fetchDailyTasks(today, today)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber<DailyTasksResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged, and the widget keeps whatever it
                        // last showed.
                        Logger.error("DailyTaskProgressWidgetProvider", "fetch daily tasks failed", e);
                    }

                    @Override
                    public void onNext(DailyTasksResponse response) {
                        List<DailyTask> todayTasks = new ArrayList<>();
                        //查找今日任务
                        Calendar calendar = Calendar.getInstance();
                        // Today is read again here, so entries are matched against the date at
                        // delivery, not the date at request.
                        String today = new SimpleDateFormat("yyyy-MM-dd",
                                Locale.getDefault()).format(calendar.getTime());
                        if (null != response && null != response.objects) {
                            for (DailyTasks dailyTasks : response.objects) {
                                // Entries with a null date or task list are skipped. Tasks from
                                // every entry dated today are merged, so several entries for the
                                // same day add up.
                                if (dailyTasks != null && dailyTasks.date != null
                                        && dailyTasks.tasks != null && today.equals(
                                        dailyTasks.date)) {
                                    todayTasks.addAll(dailyTasks.tasks);
                                }
                            }
                        }
                        // An empty list still reaches the view update, which then shows the
                        // no-data hint instead of progress.
                        updateWidgetViews(context, appWidgetManager, appWidgetIds, todayTasks);
                    }
                });
    }

    private void updateWidgetViews(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds, List<DailyTask> tasks) {
        // One RemoteViews is built and pushed to every id in the loop below, so all widgets show
        // the same content.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_daily_task_progress_widget);
        // 设置点击事件
        PendingIntent pendingIntent = WidgetJumpActivity.createPendingIntent(context,
                "https://web.study.example/postgraduate/camp/plan/home?solvilix_immersive_mode=true",
                WIDGET_NAME);
        rv.setOnClickPendingIntent(R.id.layout_root, pendingIntent);

        // 默认填为有数据的状态
        rv.setViewVisibility(R.id.iv_default, View.GONE);
        // Whatever the task count, the default image is hidden and the main layout is shown. The
        // branch below only switches between progress and the empty hint.
        rv.setViewVisibility(R.id.layout_main, View.VISIBLE);

        int total = tasks == null ? 0 : tasks.size();
        int finished = 0;
        if (tasks != null) {
            for (DailyTask task : tasks) {
                if (task.isFinished()) {
                    finished++;
                }
            }
        }

        // With no tasks, the label and bar are hidden and the empty hint and add-task icon are
        // shown; otherwise it is the reverse.
        if (total == 0) {
            rv.setViewVisibility(R.id.layout_progress_label, View.GONE);
            rv.setViewVisibility(R.id.progress_bar, View.GONE);
            rv.setViewVisibility(R.id.layout_no_data_hint, View.VISIBLE);
            rv.setViewVisibility(R.id.iv_add_task, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.layout_progress_label, View.VISIBLE);
            rv.setViewVisibility(R.id.progress_bar, View.VISIBLE);
            rv.setViewVisibility(R.id.layout_no_data_hint, View.GONE);
            rv.setViewVisibility(R.id.iv_add_task, View.GONE);
        }

        // Text and bar are set in both branches, so an empty day still writes 0 / 0 and progress 0
        // into the hidden views.
        drawProgressText(context, rv, finished, total);
        updateProgressBar(rv, finished, total);

        // 遍历所有挂件的ID，更新每一个挂件
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
    }

    private void drawProgressText(Context context, RemoteViews rv, int finished, int total){
        // The count, for example "3 / 5", is drawn as an image through TextImageRenderer with a
        // bundled font at 35dp converted to pixels.
        TextImageRenderer.renderTextImageFromColorRes(context, finished + " / " + total, rv, R.id.iv_progress, R.color.color_E500171D_CCF8FAFB, DensityUtils.dp2px(context, 35.0F), "BebasNeue-Regular.ttf");
    }

    private void updateProgressBar(RemoteViews rv, int finished, int total) {
        int progress = 0;
        if (total > 0) {
            // This is float division truncated to a whole percent: 2 of 3 gives 66.66, stored as
            // 66. The total check keeps zero out of the divisor.
            progress = (int) (finished * 1f / total * 100f);
        }
        // The maximum is 100 and the bar is determinate, so the value reads as a percentage.
        rv.setProgressBar(R.id.progress_bar, 100, progress, false);
    }

    public static void sendUpdateBroadcast(Context context) {
        Intent intent = new Intent(ACTION_WIDGET_UPDATE);
        // Setting the package limits delivery to receivers in this app, where onReceive picks up
        // the action.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
