/*
 * Shows a home-screen widget with up to four daily tasks for each of today, tomorrow and the day
 * after, and lets the user tick tasks off from the widget. A refresh can come from the system
 * update callback, an options change or the custom update broadcast. Each one goes through
 * loadTasks, which fetches one date range off the main thread, splits the reply into three per-day
 * lists, sorts each with unfinished tasks first and hands them to updateWidget. updateWidget
 * builds one RemoteViews, fills the date labels, task rows and click targets, then pushes it to
 * every widget id it was given. A tap on a row's status icon comes back as a broadcast to this
 * provider, which flips that task's status on the server and, on success, broadcasts the update
 * action so the whole view is rebuilt from fresh data.
 */
package com.solvilix.kaoyan.widget.tasks.threeday;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.TextImageRenderer;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.api.DailyTask;
import com.solvilix.kaoyan.widget.api.DailyTasks;
import com.solvilix.kaoyan.widget.api.DailyTasksResponse;

import util.DensityUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import dailytask.DailyTaskApi;

/**
 * The provider keeps no instance fields. Everything a refresh needs travels through method
 * arguments, Intent extras and the server reply, and no task data is kept between refreshes.
 */
public class ThreeDayTasksWidgetProvider extends AppWidgetProvider {

    /**
     * Custom action for a full reload of every placed instance of this widget; notifyUpdate sends
     * it and onReceive handles it.
     */
    private static final String ACTION_UPDATE = "com.solvilix.kaoyan.appwidget.tasks.threeday.action.UPDATE";
    /**
     * Action carried by the per-row status icon taps built in bindTaskClicks; onReceive reads the
     * two extras below from it.
     */
    private static final String ACTION_ITEM_CLICKED = "com.solvilix.kaoyan.appwidget.tasks.threeday.action.ITEM_CLICKED";
    /**
     * Extra key for the tapped task's id, which is passed unchanged to the finish-status update
     * call.
     */
    private static final String KEY_TASK_ID = "com.solvilix.kaoyan.appwidget.key.TASK_ID";
    /**
     * Extra key for the task's status at the time the widget was drawn. onReceive inverts this
     * value instead of reading the current one from the server, so a tap always toggles relative
     * to what was shown.
     */
    private static final String KEY_TASK_CURRENT_FINISH_STATUS = "com.solvilix.kaoyan.appwidget.key.TASK_CURRENT_FINISH_STATUS";

    /**
     * Fills the four day-after-tomorrow rows from the already sorted list. Only the name and
     * status icon are shown here, without the plan description that the today rows carry. Rows
     * beyond the list size stay hidden, and items past the fourth are dropped.
     */
    private void bindAfterTomorrowTasks(RemoteViews remoteViews, List<DailyTask> data) {
        // 先隐藏所有 Task，后边根据数据将其显示
        remoteViews.setViewVisibility(R.id.layout_after_tomorrow_task_1, View.INVISIBLE);
        // INVISIBLE rather than GONE keeps each empty row's space, so filled rows stay in fixed
        // positions whatever the count.
        remoteViews.setViewVisibility(R.id.layout_after_tomorrow_task_2, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.layout_after_tomorrow_task_3, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.layout_after_tomorrow_task_4, View.INVISIBLE);

        // 无数据友好提示
        remoteViews.setViewVisibility(R.id.layout_after_tomorrow_no_data_hint, View.GONE);

        // Null and empty are treated alike: the hint shows and every row stays hidden, and
        // bindTaskClicks adds no row handlers for an empty list.
        if (data == null || data.isEmpty()) {
            remoteViews.setViewVisibility(R.id.layout_after_tomorrow_no_data_hint, View.VISIBLE);
            return;
        }

        // The layout has only four slots. With six tasks, count is 4 and tasks five and six are
        // never shown, which is why the list is sorted unfinished-first beforehand.
        int count = Math.min(data.size(), 4);
        for (int i = 0; i < count; i++) {
            DailyTask task = data.get(i);

            // Starts as the unfinished icon and switches only for finished tasks. The today method
            // uses the opposite default, but each state ends with the same icon.
            int finishHintId = R.drawable.icon_three_day_widget_task_unfinished;
            // Each index maps to its own hard-coded view ids because RemoteViews addresses views
            // by id. A fifth slot would need a new case here, new layout ids and a longer id array
            // in bindTaskClicks.
            switch (i) {
                case 0:
                    remoteViews.setViewVisibility(R.id.layout_after_tomorrow_task_1, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_after_tomorrow_name_1, task.name);
                    if (task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_finished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_after_tomorrow_finished_hint_1, finishHintId);
                    // Both branches set the flags, so the text style follows only the current
                    // state. ANTI_ALIAS_FLAG is included each time because setPaintFlags replaces
                    // the whole flag set rather than adding to it.
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_after_tomorrow_name_1, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_after_tomorrow_name_1, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 1:
                    remoteViews.setViewVisibility(R.id.layout_after_tomorrow_task_2, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_after_tomorrow_name_2, task.name);
                    if (task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_finished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_after_tomorrow_finished_hint_2, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_after_tomorrow_name_2, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_after_tomorrow_name_2, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 2:
                    remoteViews.setViewVisibility(R.id.layout_after_tomorrow_task_3, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_after_tomorrow_name_3, task.name);
                    if (task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_finished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_after_tomorrow_finished_hint_3, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_after_tomorrow_name_3, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_after_tomorrow_name_3, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 3:
                    remoteViews.setViewVisibility(R.id.layout_after_tomorrow_task_4, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_after_tomorrow_name_4, task.name);
                    if (task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_finished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_after_tomorrow_finished_hint_4, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_after_tomorrow_name_4, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_after_tomorrow_name_4, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
            }
        }
    }

    /**
     * A tap on the widget root opens the jump activity with a fixed web page and a label. Each
     * visible row's status icon then gets its own broadcast through bindTaskClicks.
     */
    private static void bindClickTargets(Context context, RemoteViews remoteViews, List<DailyTask> todayTasks, List<DailyTask> tomorrowTasks, List<DailyTask> afterTomorrowTasks) {
     //添加点击事件
        String url = "https://web.example/postgraduate/camp/plan/home?immersive_mode=true";
        remoteViews.setOnClickPendingIntent(R.id.layout_root, WidgetJumpActivity.createPendingIntent(context,url,"3日计划便签"));

        // These tag strings must match the cases in bindTaskClicks exactly, since any other value
        // leaves that day without row handlers. They also form part of each row's request code.
        bindTaskClicks(context, remoteViews, todayTasks, "today");
        bindTaskClicks(context, remoteViews, tomorrowTasks, "tomorrow");
        bindTaskClicks(context, remoteViews, afterTomorrowTasks, "after_tomorrow");
    }

    /**
     * Draws the three column headers as images through TextImageRenderer, using a bundled font
     * file and a 48dp size converted to pixels for the current screen.
     */
    private void bindDateLabels(Context context, RemoteViews remoteViews) {
        Calendar calendar = Calendar.getInstance();
        // M/d gives an unpadded month and day. The today column shows the fixed word TODAY instead
        // of a date.
        SimpleDateFormat sdf = new SimpleDateFormat("M/d", Locale.getDefault());

        TextImageRenderer.renderTextImage(context, "TODAY", remoteViews, R.id.iv_today, Color.parseColor("#26FF8B44"), DensityUtils.dpToPx(context, 48.0F), "BebasNeue-Regular.ttf");

        // Calendar.add rolls over month and year ends, so the next two labels are always the
        // following calendar days. The same calendar is changed in place, so the second add lands
        // two days after now.
        calendar.add(Calendar.DATE, 1);
        TextImageRenderer.renderTextImage(context, sdf.format(calendar.getTime()), remoteViews, R.id.iv_tomorrow, Color.parseColor("#2658C947"), DensityUtils.dpToPx(context, 48.0F), "BebasNeue-Regular.ttf");

        calendar.add(Calendar.DATE, 1);
        TextImageRenderer.renderTextImage(context, sdf.format(calendar.getTime()), remoteViews, R.id.iv_after_tomorrow, Color.parseColor("#261892E9"), DensityUtils.dpToPx(context, 48.0F), "BebasNeue-Regular.ttf");
    }

    /**
     * Fills the four today rows. Unlike the other two days, each row also shows the task's plan
     * description, which is struck through together with the name once the task is finished, and
     * the empty state also reveals the add-task icon.
     */
    private void bindTodayTasks(RemoteViews remoteViews, List<DailyTask> data) {
        // 先隐藏所有 Task，后边根据数据将其显示
        remoteViews.setViewVisibility(R.id.layout_today_task_1, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.layout_today_task_2, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.layout_today_task_3, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.layout_today_task_4, View.INVISIBLE);

        // 无数据友好提示
        remoteViews.setViewVisibility(R.id.layout_today_no_data_hint, View.GONE);
        // Both empty-state views are hidden up front and shown again only on the empty path, so
        // every refresh sets them explicitly either way.
        remoteViews.setViewVisibility(R.id.iv_today_add_task, View.GONE);

        // An empty or null today list is the only case that shows the add-task icon.
        if (data == null || data.isEmpty()) {
            remoteViews.setViewVisibility(R.id.layout_today_no_data_hint, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_today_add_task, View.VISIBLE);

            return;
        }

        int count = Math.min(data.size(), 4);
        for (int i = 0; i < count; i++) {
            DailyTask task = data.get(i);

            // Defaults to the finished icon and is switched back for unfinished tasks.
            int finishHintId = R.drawable.icon_three_day_widget_task_finished;
            switch (i) {
                case 0:
                    remoteViews.setViewVisibility(R.id.layout_today_task_1, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_today_name_1, task.name);
                    remoteViews.setTextViewText(R.id.tv_today_count_1, task.getPlanDescription());
                    if (!task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_unfinished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_today_finished_hint_1, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_today_name_1, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        remoteViews.setInt(R.id.tv_today_count_1, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_today_name_1, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                        remoteViews.setInt(R.id.tv_today_count_1, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 1:
                    remoteViews.setViewVisibility(R.id.layout_today_task_2, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_today_name_2, task.name);
                    remoteViews.setTextViewText(R.id.tv_today_count_2, task.getPlanDescription());
                    if (!task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_unfinished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_today_finished_hint_2, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_today_name_2, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        remoteViews.setInt(R.id.tv_today_count_2, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_today_name_2, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                        remoteViews.setInt(R.id.tv_today_count_2, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 2:
                    remoteViews.setViewVisibility(R.id.layout_today_task_3, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_today_name_3, task.name);
                    remoteViews.setTextViewText(R.id.tv_today_count_3, task.getPlanDescription());
                    if (!task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_unfinished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_today_finished_hint_3, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_today_name_3, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        remoteViews.setInt(R.id.tv_today_count_3, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_today_name_3, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                        remoteViews.setInt(R.id.tv_today_count_3, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 3:
                    remoteViews.setViewVisibility(R.id.layout_today_task_4, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_today_name_4, task.name);
                    remoteViews.setTextViewText(R.id.tv_today_count_4, task.getPlanDescription());
                    if (!task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_unfinished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_today_finished_hint_4, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_today_name_4, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        remoteViews.setInt(R.id.tv_today_count_4, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_today_name_4, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                        remoteViews.setInt(R.id.tv_today_count_4, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
            }
        }
    }

    /**
     * Works like the day-after-tomorrow binding but for the tomorrow rows: name and status icon
     * only, up to four rows, and the hint for an empty or null list.
     */
    private void bindTomorrowTasks(RemoteViews remoteViews, List<DailyTask> data) {
        // 先隐藏所有 Task，后边根据数据将其显示
        remoteViews.setViewVisibility(R.id.layout_tomorrow_task_1, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.layout_tomorrow_task_2, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.layout_tomorrow_task_3, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.layout_tomorrow_task_4, View.INVISIBLE);

        // 无数据友好提示
        remoteViews.setViewVisibility(R.id.layout_tomorrow_no_data_hint, View.GONE);

        if (data == null || data.isEmpty()) {
            remoteViews.setViewVisibility(R.id.layout_tomorrow_no_data_hint, View.VISIBLE);

            return;
        }

        // Caps at four in the same way, so tasks past the fourth in the sorted list are neither
        // shown nor clickable.
        int count = Math.min(data.size(), 4);
        for (int i = 0; i < count; i++) {
            DailyTask task = data.get(i);

            int finishHintId = R.drawable.icon_three_day_widget_task_unfinished;
            switch (i) {
                case 0:
                    remoteViews.setViewVisibility(R.id.layout_tomorrow_task_1, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_tomorrow_name_1, task.name);
                    if (task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_finished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_tomorrow_finished_hint_1, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_tomorrow_name_1, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_tomorrow_name_1, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 1:
                    remoteViews.setViewVisibility(R.id.layout_tomorrow_task_2, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_tomorrow_name_2, task.name);
                    if (task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_finished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_tomorrow_finished_hint_2, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_tomorrow_name_2, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_tomorrow_name_2, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 2:
                    remoteViews.setViewVisibility(R.id.layout_tomorrow_task_3, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_tomorrow_name_3, task.name);
                    if (task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_finished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_tomorrow_finished_hint_3, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_tomorrow_name_3, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_tomorrow_name_3, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 3:
                    remoteViews.setViewVisibility(R.id.layout_tomorrow_task_4, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_tomorrow_name_4, task.name);
                    if (task.isFinished()) {
                        finishHintId = R.drawable.icon_three_day_widget_task_finished;
                    }
                    remoteViews.setImageViewResource(R.id.iv_tomorrow_finished_hint_4, finishHintId);
                    if (task.isFinished()) {
                        remoteViews.setInt(R.id.tv_tomorrow_name_4, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        remoteViews.setInt(R.id.tv_tomorrow_name_4, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
            }
        }
    }

    /**
     * Attaches one broadcast per visible row to that row's status icon, so a tap there toggles the
     * task. dateTag picks the id array. An unknown tag leaves the array null and returns early,
     * and so does a null list.
     */
    private static void bindTaskClicks(Context context, RemoteViews remoteViews, List<DailyTask> data, String dateTag) {
        int[] finishHintIds = null;
        switch (dateTag) {
            case "today":
                finishHintIds = new int[]{
                        R.id.iv_today_finished_hint_1,
                        R.id.iv_today_finished_hint_2,
                        R.id.iv_today_finished_hint_3,
                        R.id.iv_today_finished_hint_4,
                };
                break;
            case "tomorrow":
                finishHintIds = new int[]{
                        R.id.iv_tomorrow_finished_hint_1,
                        R.id.iv_tomorrow_finished_hint_2,
                        R.id.iv_tomorrow_finished_hint_3,
                        R.id.iv_tomorrow_finished_hint_4,
                };
                break;
            case "after_tomorrow":
                finishHintIds = new int[]{
                        R.id.iv_after_tomorrow_finished_hint_1,
                        R.id.iv_after_tomorrow_finished_hint_2,
                        R.id.iv_after_tomorrow_finished_hint_3,
                        R.id.iv_after_tomorrow_finished_hint_4,
                };
                break;
        }

        if (data == null || finishHintIds == null) {
            return;
        }

        // Uses the same four-slot cap as the bind methods, so each icon that is shown gets a
        // matching handler and no hidden row gets one.
        int count = Math.min(data.size(), finishHintIds.length);
        for (int i = 0; i < count; i++) {
            DailyTask task = data.get(i);
            // An explicit intent to this provider class, so the tap is delivered straight back to
            // onReceive.
            Intent intent = new Intent(context, ThreeDayTasksWidgetProvider.class);
            intent.setAction(ACTION_ITEM_CLICKED);
            intent.putExtra(KEY_TASK_ID, task.id);
            intent.putExtra(KEY_TASK_CURRENT_FINISH_STATUS, task.finishStatus);
            // PendingIntents with the same action and component are matched without comparing
            // extras. Without its own request code, each slot would reuse one PendingIntent, and
            // FLAG_UPDATE_CURRENT would leave every icon carrying the last task's extras. Joining
            // tag and index, for example today and 2 into today2, gives one code per day and slot.
            // The codes stay the same across refreshes, so each refresh replaces the extras of
            // that same slot.
            int requestCode = (dateTag + i).hashCode();
            // The tracking helper is called before and after the platform getBroadcast with the
            // same arguments, and the PendingIntent itself comes only from the platform call
            // between them. FLAG_IMMUTABLE fits because the extras are fixed when the row is
            // drawn.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Only the status icon is the tap target for toggling, not the whole row.
            remoteViews.setOnClickPendingIntent(finishHintIds[i], pendingIntent);
        }
    }

    /**
     * Builds the request for the three visible days. One fetch covers today through the day after
     * tomorrow, with dates as yyyy-MM-dd strings in the device's default locale and time zone.
     */
    private void loadTasks(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        //加载任务
        //today,tomorrow日期
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String todayDateString = sdf.format(calendar.getTime());

        calendar.add(Calendar.DATE, 1);
        String tomorrowDateString = sdf.format(calendar.getTime());

        calendar.add(Calendar.DATE, 1);
        String afterTomorrowDateString = sdf.format(calendar.getTime());

        // The request runs on the io scheduler and results arrive on the main thread, where the
        // RemoteViews is built and pushed. The fetch is asynchronous, so loadTasks returns before
        // the widget changes.
        DailyTaskApi.getInstance(context).fetchDailyTasks(todayDateString, afterTomorrowDateString)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new Subscriber<DailyTasksResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged and no widget update is issued, so
                        // the last pushed view stays.
                        Log.d("ThreeDayTasksWidget", "fetch daily tasks failed", e);
                    }

                    @Override
                    public void onNext(DailyTasksResponse response) {
                        // One list per day. addAll means that several reply entries with the same
                        // date are merged, in reply order.
                        final List<DailyTask> todayData = new ArrayList<>();
                        final List<DailyTask> tomorrowData = new ArrayList<>();
                        final List<DailyTask> afterTomorrowData = new ArrayList<>();

                        //today,tomorrow日期
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                                Locale.getDefault());
                        // Dates are computed again when the reply arrives rather than reused from
                        // the request, so tasks are grouped by the day on which the reply comes
                        // in.
                        String todayDateString = sdf.format(calendar.getTime());

                        calendar.add(Calendar.DATE, 1);
                        String tomorrowDateString = sdf.format(calendar.getTime());

                        calendar.add(Calendar.DATE, 1);
                        String afterTomorrowDateString = sdf.format(calendar.getTime());

                        // A null reply, null objects, null entries and entries without a date or
                        // task list are all skipped. The widget is still redrawn, showing the
                        // empty hint for any day that got nothing.
                        if (response != null && response.objects != null) {
                            for (DailyTasks tasks : response.objects) {
                                if (tasks != null && tasks.date != null && tasks.tasks != null) {
                                    // Matching is exact string equality against yyyy-MM-dd, so the
                                    // server's date field must use that same format. Any other
                                    // date or format is ignored.
                                    if (todayDateString.equals(tasks.date)) {
                                        todayData.addAll(tasks.tasks);
                                    } else if (tomorrowDateString.equals(tasks.date)) {
                                        tomorrowData.addAll(tasks.tasks);
                                    } else if (afterTomorrowDateString.equals(tasks.date)) {
                                        afterTomorrowData.addAll(tasks.tasks);
                                    }
                                }
                            }
                        }

                        Comparator<DailyTask> comparator = new Comparator<DailyTask>() {
                            @Override
                            public int compare(DailyTask o1, DailyTask o2) {
                                // Boolean.compare orders false before true, so unfinished tasks
                                // come first. Collections.sort is stable, so the server's order is
                                // kept within each group: finished A, unfinished B, finished C,
                                // unfinished D sorts to B, D, A, C.
                                return Boolean.compare(o1.isFinished(), o2.isFinished());
                            }
                        };
                        Collections.sort(todayData, comparator);
                        Collections.sort(tomorrowData, comparator);
                        Collections.sort(afterTomorrowData, comparator);

                        // Runs on the main thread because of observeOn, after all three lists are
                        // grouped and sorted.
                        updateWidget(context, appWidgetManager, appWidgetIds, todayData, tomorrowData, afterTomorrowData);
                    }
                });
    }

    /**
     * Asks every instance of this widget to reload by broadcasting ACTION_UPDATE. setPackage
     * limits delivery to this app, and onReceive looks up the widget ids itself.
     */
    public static void notifyUpdate(Context context) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Builds one RemoteViews for the whole widget and applies it to each id, so every instance
     * shows the same content whichever one started the refresh.
     */
    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, List<DailyTask> dataOfToday, List<DailyTask> dataOfTomorrow, List<DailyTask> dataOfAfterTmr) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.layout_three_day_tasks_widget);

        // Switches from the default view to the main layout. This happens only here, after a reply
        // has been delivered.
        remoteViews.setViewVisibility(R.id.iv_default, View.GONE);
        remoteViews.setViewVisibility(R.id.layout_main, View.VISIBLE);

        // bindClickTargets gets the same lists as the row binders, so its handlers line up with
        // the rows those methods made visible.
        bindDateLabels(context, remoteViews);
        bindTodayTasks(remoteViews, dataOfToday);
        bindTomorrowTasks(remoteViews, dataOfTomorrow);
        bindAfterTomorrowTasks(remoteViews, dataOfAfterTmr);
        bindClickTargets(context, remoteViews, dataOfToday, dataOfTomorrow, dataOfAfterTmr);

        // An empty id array updates nothing; onReceive already returns early in that case.
        for (int widgetId : appWidgetIds) {
            // Tell the AppWidgetManager to perform an update on the current three day tasks widget.
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    /**
     * A resize or other options change reloads tasks for that one widget only, with a new server
     * fetch.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        loadTasks(context, appWidgetManager, new int[]{appWidgetId});
    }

    /**
     * Nothing beyond the superclass runs when the last instance is removed.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The add event is recorded here, and the platform calls onEnabled only when the first
        // instance of this provider is placed.
        WidgetEventTracker.trackWidgetAdd(context, "3日计划便签");
    }

    /**
     * Handles the two custom actions here. Every other broadcast, including the standard update,
     * goes to the superclass, which dispatches it to onUpdate and the other callbacks.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (ACTION_UPDATE.equals(intent.getAction())) {
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, getClass());
            // Every placed instance of this provider is refreshed, not just one. With none placed
            // there is nothing to update, so no request is made.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }

            loadTasks(context, appWidgetManager, appWidgetIds);
        } else if (ACTION_ITEM_CLICKED.equals(intent.getAction())) {
            // Both extras were fixed when the widget was last drawn.
            String taskId = intent.getStringExtra(KEY_TASK_ID);
            String finishStatus = intent.getStringExtra(KEY_TASK_CURRENT_FINISH_STATUS);
            // 置反状态
            if ("FINISHED".equals(finishStatus)) {
                // Only the exact string FINISHED becomes UNFINISHED. Any other value, including
                // null, becomes FINISHED.
                finishStatus = "UNFINISHED";
            } else {
                finishStatus = "FINISHED";
            }
            // The new status is sent first, and the widget is redrawn only after the server
            // answers, so the icon changes only after that round trip.
            DailyTaskApi.getInstance(context).updateTaskFinishStatus(taskId, finishStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new Subscriber<JsonElement>() {
                        @Override
                        public void onNext(JsonElement jsonElement) {
                            // Triggers a full reload of every instance instead of patching this
                            // one row, so the new sort order and all three days come from fresh
                            // data.
                            notifyUpdate(context);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure nothing is redrawn and the icon keeps its old state; the
                            // error is only logged.
                            Log.e("TAG", "update daily task finish status failed", e);
                        }
                    });
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Placement and periodic updates reload all the given ids with a single fetch.
        loadTasks(context, appWidgetManager, appWidgetIds);
    }

}
