/*
 * Shows today's study time in this widget: total duration, record count, and up to three progress
 * rows for the longest records. loadTodayRecords fetches records dated today on an IO thread and
 * hands them on the main thread to updateWidgets. updateWidgets builds separate views per
 * instance, because the row text and minimum bar length depend on that instance's width from
 * calcWidgetWidth. A refresh button and a package-scoped broadcast both come back through
 * onReceive to reload. As in the countdown widget, a non-finished subscription blocks overlapping
 * loads.
 */
package com.solvilix.kaoyan.widget.learningbar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.api.StudyRecord;
import com.solvilix.kaoyan.widget.api.StudyRecords;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import dailytask.DailyTaskApi;

public class DailyLearningBarWidgetProvider extends AppWidgetProvider {

    private static final String ACTION_UPDATE_DAILY_LEARNING_BAR_WIDGET =
            "com.solvilix.kaoyan.appwidget.learningbar.action.UPDATE";
    /**
     * Must match the length of the four id arrays in bindProgressItems, which are indexed by the
     * same loop counter.
     */
    private static final int VISIBLE_PROGRESS_ITEM_COUNT = 3;

    private Subscription subscription;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetEventTracker.trackWidgetAdd(context, "今日学习柱状统计");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        loadTodayRecords(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Reloads only the resized instance so its bars and text are recomputed for the new width.
        loadTodayRecords(context, appWidgetManager, new int[]{appWidgetId});
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Handles both the refresh button's explicit intent and sendUpdateBroadcast; all placed
        // instances are reloaded, and nothing is fetched when none exist.
        if (ACTION_UPDATE_DAILY_LEARNING_BAR_WIDGET.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, getClass());
            int[] appWidgetIds = manager.getAppWidgetIds(componentName);
            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }
            loadTodayRecords(context, manager, appWidgetIds);
            return;
        }

        super.onReceive(context, intent);
    }

    private void loadTodayRecords(final Context context, final AppWidgetManager appWidgetManager,
                                  final int[] appWidgetIds) {
        // A call made while a load is still running is dropped, so its ids are not refreshed by
        // that call.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        Date now = Calendar.getInstance().getTime();
        // The same day string is used as both range start and end, so only today's records are
        // requested; the date is formatted in the device's default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);

        subscription = DailyTaskApi.getInstance(context).fetchStudyRecords(today, today)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber<StudyRecords>() {
                    @Override
                    public void onNext(StudyRecords records) {
                        updateWidgets(context, appWidgetManager, appWidgetIds, records);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the widgets keep their previous content.
                        Logger.error("DailyLearningBarWidget", "fetch day records error", e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds,
                               StudyRecords records) {
        for (int appWidgetId : appWidgetIds) {
            // Views are created per instance rather than shared, since bindProgressItems sizes
            // text and bars from this instance's width.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_learning_bar_widget);
            PendingIntent onClick = WidgetJumpActivity.createPendingIntent(
                    context, "https://web.example/exam-common/pg-app/study?app_immersive_mode=true",
                    "今日学习柱状统计");
            views.setOnClickPendingIntent(R.id.layout_root, onClick);
            views.setViewVisibility(R.id.iv_default, View.GONE);
            views.setViewVisibility(R.id.layout_main, View.VISIBLE);

            setTotalDuration(views, records);
            setItemCount(views, records);
            float contentWidthDp = calcWidgetWidth(context, appWidgetManager, appWidgetId);
            bindProgressItems(context, views, records, contentWidthDp);

            // Request code 0 and FLAG_UPDATE_CURRENT make every instance share one PendingIntent,
            // so tapping refresh on any instance reloads all of them. The mutability flag must be
            // given on newer Android versions.
            Intent refreshIntent = new Intent(context, DailyLearningBarWidgetProvider.class);
            refreshIntent.setAction(ACTION_UPDATE_DAILY_LEARNING_BAR_WIDGET);
            // The analytics helper calls surround getBroadcast and receive exactly the same
            // context, request code, intent and flags.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent refreshPendingIntent =
                    PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                    refreshPendingIntent, context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.layout_refresh, refreshPendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Sums record durations in seconds and drops leftover seconds. For example, 5430 s gives 1
     * hour and 90 s left, which shows as 1时1分. Null or empty records show 0时0分.
     */
    private void setTotalDuration(RemoteViews views, StudyRecords records) {
        int totalSeconds = 0;
        if (records != null && records.objects != null && !records.objects.isEmpty()) {
            for (StudyRecord record : records.objects) {
                totalSeconds += record.duration;
            }
        }
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        CharSequence duration = String.format(Locale.getDefault(), "%d时%d分", hours, minutes);
        views.setTextViewText(R.id.tv_study_duration_value, duration);
    }

    /**
     * Counts every record, including zero-duration ones that get no progress row.
     */
    private void setItemCount(RemoteViews views, StudyRecords records) {
        int count = 0;
        if (records != null && records.objects != null) {
            count = records.objects.size();
        }
        views.setTextViewText(R.id.tv_study_item_count_value, String.format(Locale.getDefault(), "%d个", count));
    }

    /**
     * widgetWidthDp is actually in pixels: calcWidgetWidth multiplies by density, and it is
     * compared with getDimension values, which are pixels.
     */
    private void bindProgressItems(Context context, RemoteViews views, StudyRecords records,
                                   float widgetWidthDp) {
        int totalDuration = 0;
        if (records != null && records.objects != null && !records.objects.isEmpty()) {
            for (StudyRecord record : records.objects) {
                totalDuration += record.duration;
            }
        }

        List<StudyRecord> sortedRecords = new ArrayList<>();
        if (records != null && records.objects != null) {
            sortedRecords.addAll(records.objects);
            // Sorting works on a copy in descending duration order, so the first three rows show
            // the longest records.
            Collections.sort(sortedRecords, DailyLearningBarWidgetProvider::compareByDuration);
        }

        int[] nameIds = new int[]{
                R.id.tv_progress1_name,
                R.id.tv_progress2_name,
                R.id.tv_progress3_name
        };
        int[] durationIds = new int[]{
                R.id.tv_progress1_duration,
                R.id.tv_progress2_duration,
                R.id.tv_progress3_duration
        };
        int[] progressIds = new int[]{
                R.id.pb_progress1,
                R.id.pb_progress2,
                R.id.pb_progress3
        };
        int[] layoutIds = new int[]{
                R.id.layout_progress1,
                R.id.layout_progress2,
                R.id.layout_progress3
        };

        for (int i = 0; i < VISIBLE_PROGRESS_ITEM_COUNT; i++) {
            // When the total is zero, every row is hidden even if records exist, which also keeps
            // the division below from dividing by zero.
            if (i < sortedRecords.size() && totalDuration > 0) {
                StudyRecord record = sortedRecords.get(i);
                String name = "";
                if (record.scene != null && record.scene.name != null) {
                    name = record.scene.name;
                }
                String duration = formatDuration(record.duration);
                // 每项记录都至少保留一段可点亮的进度，避免超短时长把真实学习行渲染成空轨道。
                int progress = Math.max(
                        Math.round(record.duration * 100f / totalDuration),
                        calcMinProgressPercent(context, widgetWidthDp)
                );
                CharSequence[] progressTexts = buildProgressTexts(
                        context,
                        name,
                        duration,
                        widgetWidthDp,
                        i == 0
                );
                views.setTextViewText(nameIds[i], progressTexts[0]);
                views.setTextViewText(durationIds[i], progressTexts[1]);
                views.setProgressBar(progressIds[i], 100, progress, false);
                views.setViewVisibility(layoutIds[i], View.VISIBLE);
            } else {
                views.setTextViewText(nameIds[i], "");
                views.setTextViewText(durationIds[i], "");
                views.setProgressBar(progressIds[i], 100, 0, false);
                // INVISIBLE rather than GONE keeps the empty rows' space, so the layout height
                // does not change with the number of records.
                views.setViewVisibility(layoutIds[i], View.INVISIBLE);
            }
        }

        // The hint's condition is the negation of the row condition, so it shows exactly when no
        // row is filled.
        if (sortedRecords.isEmpty() || totalDuration <= 0) {
            views.setViewVisibility(R.id.layout_no_data_hint, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.layout_no_data_hint, View.GONE);
        }
    }

    private CharSequence[] buildProgressTexts(Context context, String rawName, String rawDuration,
                                              float widgetWidthDp, boolean firstItem) {
        // The empty-name return also keeps substring(0, 1) below from running on an empty string.
        if (rawName.isEmpty()) {
            return new CharSequence[]{rawName, rawDuration};
        }

        TextPaint paint = new TextPaint();
        paint.setTextSize(context.getResources().getDimension(R.dimen.textsize13));

        // Only the first row reserves extra width for an icon; all widths here are pixels.
        float iconWidth = firstItem ? context.getResources().getDimension(R.dimen.width17) : 0f;
        float progressWidth = widgetWidthDp
                - context.getResources().getDimension(R.dimen.margin4)
                - iconWidth;
        // 至少为名称首字加省略号留出宽度，放不下时截断时长文本。
        float minReservedWidth = paint.measureText(rawName.substring(0, 1) + "…")
                + context.getResources().getDimension(R.dimen.margin2);
        float durationWidth = paint.measureText(rawDuration);

        // The name is always returned unchanged; only the duration is shortened, ellipsized to
        // whatever remains after the reserved first-character-plus-ellipsis width.
        if (progressWidth - durationWidth >= minReservedWidth) {
            return new CharSequence[]{rawName, rawDuration};
        }

        return new CharSequence[]{
                rawName,
                ellipsizeText(rawDuration, paint, progressWidth - minReservedWidth)
        };
    }

    private CharSequence ellipsizeText(String value, TextPaint textPaint, float maxWidth) {
        // A negative width, when even the reserved name width does not fit, is clamped to zero
        // before ellipsizing.
        return TextUtils.ellipsize(value, textPaint, Math.max(maxWidth, 0f), TextUtils.TruncateAt.END);
    }

    /**
     * Examples: 3725 s gives 1h 2min, and 59 s gives 0min, because seconds are truncated.
     */
    private String formatDuration(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        if (hours == 0) {
            return String.format(Locale.getDefault(), "%dmin", minutes);
        }
        return String.format(Locale.getDefault(), "%dh %dmin", hours, minutes);
    }

    private static int compareByDuration(StudyRecord o1, StudyRecord o2) {
        // The arguments are swapped, so the order is descending. Collections.sort is stable, so
        // equal durations keep their fetched order.
        return Integer.compare(o2.duration, o1.duration);
    }

    /**
     * Converts a fixed track length into a percent of the row width, rounded up. For example, 10
     * px on a 500 px width gives ceil(2.0) = 2. A non-positive width returns 0 to avoid dividing
     * by zero.
     */
    private int calcMinProgressPercent(Context context, float widgetWidthDp) {
        if (widgetWidthDp <= 0f) {
            return 0;
        }
        float minTrackWidthDp = context.getResources().getDimension(R.dimen.height5);
        // 保证每条真实学习记录最终都会在进度条上留出最小可见轨迹，而不是完全消失。
        return (int) Math.ceil(minTrackWidthDp / widgetWidthDp * 100f);
    }

    private float calcWidgetWidth(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int widthDp = 0;
        if (options != null) {
            int minWidthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0);
            int maxWidthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0);
            // Both reported widths positive means the smaller is used; if only one is set, that
            // one is used. If neither is set, the value falls back to 300 dp.
            if (minWidthDp > 0 && maxWidthDp > 0) {
                widthDp = Math.min(minWidthDp, maxWidthDp);
            } else {
                widthDp = Math.max(minWidthDp, maxWidthDp);
            }
        }
        if (widthDp <= 0) {
            widthDp = 300;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Returns pixels: dp times density, then scaled by 200/338. For example, 338 dp at density
        // 2 gives 676 px, then 400 px.
        return widthDp * density * 200f / 338f;
    }

    /**
     * Same package-scoped broadcast as the refresh button, handled by onReceive to reload all
     * instances.
     */
    public static void sendUpdateBroadcast(Context context) {
        Intent intent = new Intent(ACTION_UPDATE_DAILY_LEARNING_BAR_WIDGET);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
