/*
 * Drives a home-screen widget that shows today's weekday and date above today's task list and a
 * completion progress bar. onUpdate first pushes date-only views so the header appears at once. It
 * then fetches today's tasks on an IO thread and, back on the main thread, binds either an empty
 * state or the list served by ScheduleRemoteViewsService. Tapping a list item sends an
 * ITEM_CLICKED broadcast back to this provider, which flips that task's finish status on the
 * server and, once that succeeds, refetches for every instance. requestUpdate and the UPDATE
 * action let other code trigger the same refresh.
 */
package com.solvilix.kaoyan.widget.schedule;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.TextImageRenderer;
import com.solvilix.kaoyan.widget.api.DailyTask;
import com.solvilix.kaoyan.widget.api.DailyTasksResponse;

import util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import scheduler.MainThreadScheduler;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import dailytask.DailyTaskApi;

public class ScheduleWidgetProvider extends AppWidgetProvider {

    /**
     * Holds the pending task fetch; onUpdate starts a new one only when this is null or already
     * unsubscribed. The toggle request in onReceive is not stored here.
     */
    private Subscription subscription;

    /**
     * Binds the header alone, leaving list, progress and empty-state views as the layout defines
     * them, so each widget shows a current date while the fetch runs.
     */
    private void bindDateViews(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = createDateViews(context);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Builds the part every state starts from: the layout, a root click that opens the plan page
     * through WidgetJumpActivity, the weekday label and the day of month as an image.
     */
    private RemoteViews createDateViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_schedule_widget);

        Calendar calendar = Calendar.getInstance();
        final String jumpUrl = "https://web.learnsite.example/postgraduate/camp/plan/home?solvilix_immersive_mode=true";
        views.setOnClickPendingIntent(R.id.root,
                WidgetJumpActivity.createPendingIntent(context, jumpUrl, "考研计划"));

        int day = calendar.get(Calendar.DAY_OF_WEEK); // 1-星期日，2-星期一
        String[] weekdays = new String[] {"日", "一", "二", "三", "四", "五", "六"};
        views.setTextViewText(R.id.tv_date_week_day_prefix, "周");
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array: a Monday gives 2 and picks index 1.
        views.setTextViewText(R.id.tv_date_week_day, weekdays[day - 1]);

        int date = calendar.get(Calendar.DAY_OF_MONTH); // 日期 05
        // The day is zero-padded to two digits, so the 5th becomes "05", and handed to
        // TextImageRenderer with a 54dp size, a colour resource and a font asset for the
        // iv_date_day image.
        TextImageRenderer.renderTextImageFromColorRes(context,
                String.format(Locale.getDefault(), "%02d", date),
                views, R.id.iv_date_day, R.color.color_E500171D_CCF8FAFB,
                DensityUtils.dpToPx(context, 54.0F), "BebasNeue-Regular.ttf");
        return views;
    }

    /**
     * Empty state, used when the response has no first entry or that entry has no tasks: progress
     * and list are hidden, and the no-data and add-task views are shown.
     */
    private void bindEmptyViews(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = createDateViews(context);
        views.setViewVisibility(R.id.layout_progress, View.GONE);
        views.setViewVisibility(R.id.lv_schedule, View.GONE);
        views.setViewVisibility(R.id.layout_no_data, View.VISIBLE);
        views.setViewVisibility(R.id.layout_add_task, View.VISIBLE);
        views.setViewVisibility(R.id.layout_no_auth, View.GONE);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    private void bindTaskViews(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, List<DailyTask> tasks) {
        RemoteViews views = createDateViews(context);
        views.setViewVisibility(R.id.layout_progress, View.VISIBLE);
        views.setViewVisibility(R.id.lv_schedule, View.VISIBLE);
        views.setViewVisibility(R.id.layout_no_data, View.GONE);
        views.setViewVisibility(R.id.layout_add_task, View.GONE);
        views.setViewVisibility(R.id.layout_no_auth, View.GONE);

        // Counts finished tasks for the progress bar: with 4 tasks of which 3 are finished, the
        // bar gets max 4 and progress 3.
        int finishCount = 0;
        for (DailyTask task : tasks) {
            if (task.isFinished()) {
                finishCount ++;
            }
        }

        views.setProgressBar(R.id.progress_finish, tasks.size(), finishCount, false);
        // The finished icon shows only when the count equals the list size; 3 of 4 gives the
        // unfinished icon.
        views.setImageViewResource(R.id.iv_progress_hint,
                finishCount == tasks.size() ? R.drawable.icon_schedule_widget_progress_finished
                        : R.drawable.icon_schedule_widget_progress_unfinished);

        // set adapter
        Intent adapterIntent = new Intent(context, ScheduleRemoteViewsService.class);
        // The intent carries no widget id, so every instance binds the same service intent, and
        // the service's factory supplies the rows.
        views.setRemoteAdapter(R.id.lv_schedule, adapterIntent);

        for (int appWidgetId : appWidgetIds) {
            // Each widget uses its own id as request code, so with FLAG_UPDATE_CURRENT the
            // instances get separate PendingIntents instead of overwriting one another's
            // EXTRA_APPWIDGET_ID.
            Intent intent = new Intent(context, ScheduleWidgetProvider.class);
            intent.setAction("com.solvilix.kaoyan.appwidget.schedule.action.ITEM_CLICKED");
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The tracking hooks before and after getBroadcast receive the same context, request
            // code, intent and flags as the real call.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, appWidgetId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // FLAG_MUTABLE is needed because a collection template is completed by each row's
            // fill-in intent; onReceive expects that fill-in to add the task id and its current
            // finish status.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
            );
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            views.setPendingIntentTemplate(R.id.lv_schedule, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
            // Makes the list's factory reload its data, so a refresh after a toggle shows the new
            // statuses and not cached rows.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_schedule);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // A resize or other option change rebuilds just that one widget through the normal update
        // path.
        onUpdate(context, appWidgetManager, new int[]{appWidgetId});
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // onEnabled runs when the first instance of this widget is placed, so this records one add
        // event under the widget's display name.
        WidgetEventTracker.trackWidgetAdd(context, "考研计划");
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Both custom actions are handled here; any other action goes to the superclass, which
        // dispatches onUpdate, onEnabled and the other callbacks.
        if (ACTION_UPDATE.equals(intent.getAction())) {
            refreshWidgets(context);
        } else if ("com.solvilix.kaoyan.appwidget.schedule.action.ITEM_CLICKED".equals(intent.getAction())) {
            // 根据当前完成状态切换为相反状态
            String taskId = intent.getStringExtra("com.solvilix.kaoyan.appwidget.key.TASK_ID");
            String targetFinishStatus;
            String currentStatus = intent.getStringExtra("com.solvilix.kaoyan.appwidget.key.TASK_CURRENT_FINISH_STATUS");
            // Only an exact "FINISHED" becomes "UNFINISHED"; any other value, including a missing
            // extra, becomes "FINISHED".
            if (TextUtils.equals(currentStatus, "FINISHED")) {
                targetFinishStatus = "UNFINISHED";
            } else {
                targetFinishStatus = "FINISHED";
            }

            // Its subscription is not kept, so it never trips onUpdate's fetch guard.
            DailyTaskApi.getInstance(context)
                    .updateTaskFinishStatus(taskId, targetFinishStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new Subscriber<JsonElement>() {
                        @Override
                        public void onCompleted() {
                            // ignore
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A failed toggle is only logged; the widget keeps the old status
                            // until the next refresh.
                            Log.e("ScheduleWidget", "onError: " + e.getMessage());
                        }

                        @Override
                        public void onNext(JsonElement jsonElement) {
                            // On success every instance is refetched instead of patched locally,
                            // so the rows and the progress bar follow the server's state.
                            refreshWidgets(context);
                        }
                    });
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        bindDateViews(context, appWidgetManager, appWidgetIds);

        // If a fetch on this provider instance is still running, the date views above are the only
        // update this call makes.
        if (subscription == null || subscription.isUnsubscribed()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            final String day = format.format(new Date());
            subscription = DailyTaskApi.getInstance(context)
                    .fetchDailyTasks(day, day)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new Subscriber<DailyTasksResponse>() {
                        @Override
                        public void onCompleted() {
                            // ignore
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed fetch is only logged, leaving the date-only views bound at
                            // the start of this call.
                            Log.e("ScheduleWidget", "onError: " + e.getMessage());
                        }

                        @Override
                        public void onNext(DailyTasksResponse response) {
                            // Only the first entry of objects is read. A null response, null or
                            // empty objects, or null or empty tasks in that entry all lead to the
                            // empty state.
                            if (response == null || response.objects == null || response.objects.isEmpty()
                                    || response.objects.get(0).tasks == null || response.objects.get(0).tasks.isEmpty()) {
                                bindEmptyViews(context, appWidgetManager, appWidgetIds);
                            } else {
                                // has tasks today
                                bindTaskViews(context, appWidgetManager, appWidgetIds, response.objects.get(0).tasks);
                            }
                        }
                    });
        }
    }

    private void refreshWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // getClass() keeps this tied to the running provider class, so only its own instances are
        // refreshed; with none placed, no fetch starts.
        ComponentName thisWidget = new ComponentName(context, getClass());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        if (appWidgetIds != null && appWidgetIds.length != 0) {
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    private static final String ACTION_UPDATE = "com.solvilix.kaoyan.appwidget.schedule.action.UPDATE";

    public static void requestUpdate(Context context) {
        // The broadcast is limited to this package, and onReceive answers it with refreshWidgets.
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
