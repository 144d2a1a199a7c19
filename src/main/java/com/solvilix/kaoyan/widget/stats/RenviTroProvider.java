/*
 * Fills a study-statistics widget from today's study records: total time as a drawn bitmap, the
 * record count, a pie chart of at most nine records and a list served by StatsRemoteViewsService.
 * onUpdate runs the fetch on an IO thread and, on the main thread, binds either the record views
 * or an empty state; a failed fetch also ends in the empty state. Tapping the duration image sends
 * the UPDATE broadcast back to this provider, which refetches for every instance, while tapping
 * the root opens the study page. The duration bitmap is measured and drawn from Segment runs,
 * numbers large and units small.
 */
package com.solvilix.kaoyan.widget.stats;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.biz.common.utils.FontUtils;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.api.StudyRecord;
import com.solvilix.kaoyan.widget.api.StudyRecords;

import renvitro.ChartSlice;
import renvitro.PieChartRenderer;

import util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import scheduler.MainThreadScheduler;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import dailytask.DailyTaskApi;

/**
 * 学习统计 App Widget Provider。
 * onUpdate 拉取今日学习记录并渲染 RemoteViews；已有请求进行中时不会重复发起。
 */
public class RenviTroProvider extends AppWidgetProvider {

    /**
     * Pending record fetch; onUpdate returns early while it is neither null nor unsubscribed.
     */
    private Subscription subscription;

    /**
     * Both states use this as the root click, and bindRecordViews also sets it as the list's click
     * template, so tapping a row opens the same page.
     */
    private PendingIntent createOpenIntent(Context context) {
        String jumpUrl = "https://web.learnsite.example/exam-common/pg-app/study?solvilix_immersive_mode=true";
        return WidgetJumpActivity.createPendingIntent(context, jumpUrl, "今日学习统计");
    }

    /**
     * Empty state, also used after a failed fetch: hides the preview placeholder and data layout,
     * shows the empty illustration, sets the count to 0 and draws a placeholder ring matching day
     * or night mode.
     */
    private void bindEmptyViews(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_stats_widget);
        views.setViewVisibility(R.id.iv_preview_placeholder, View.GONE);
        views.setViewVisibility(R.id.layout_data, View.GONE);
        views.setViewVisibility(R.id.layout_no_data, View.VISIBLE);
        views.setViewVisibility(R.id.iv_diagram, View.VISIBLE);
        views.setViewVisibility(R.id.layout_ring_label, View.VISIBLE);
        views.setImageViewResource(R.id.iv_illustration, R.drawable.image_stats_widget_empty);
        // Same runs buildDurationParts returns for zero seconds: a large "0" then a small "min".
        Segment[] emptyParts = new Segment[] { new Segment("0", true), new Segment("min", false) };
        renderDurationBitmap(context, emptyParts, views, R.id.iv_duration_empty, true);
        // The refresh click goes on the same image the duration was drawn into, so tapping the
        // time re-runs the fetch.
        bindRefreshIntent(context, views, R.id.iv_duration_empty);
        views.setTextViewText(R.id.tv_task_count, "0");
        PieChartRenderer.renderPlaceholderChart(views, R.id.iv_diagram, isDarkMode(context));
        views.setOnClickPendingIntent(R.id.root, createOpenIntent(context));
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    private void bindRecordViews(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds,
            List<StudyRecord> records) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_stats_widget);
        views.setViewVisibility(R.id.iv_preview_placeholder, View.GONE);
        views.setViewVisibility(R.id.layout_data, View.VISIBLE);
        views.setViewVisibility(R.id.layout_no_data, View.GONE);
        views.setViewVisibility(R.id.iv_diagram, View.VISIBLE);
        views.setViewVisibility(R.id.layout_ring_label, View.VISIBLE);

        // Durations are summed as ints and read as seconds by buildDurationParts: records of 1800
        // and 3600 give 5400, shown as 1 h 30 min.
        int totalDuration = 0;
        for (StudyRecord record : records) {
            totalDuration += record.duration;
        }
        Segment[] durationParts = buildDurationParts(totalDuration);
        renderDurationBitmap(context, durationParts, views, R.id.iv_duration_data, true);
        bindRefreshIntent(context, views, R.id.iv_duration_data);
        // The count is the number of records, not chart slices, so it can exceed nine.
        views.setTextViewText(R.id.tv_task_count, String.valueOf(records.size()));

        // set adapter
        Intent adapterIntent = new Intent(context, StatsRemoteViewsService.class);
        // The intent carries no records and no widget id; the service's factory supplies the rows.
        views.setRemoteAdapter(R.id.lv_stats_items, adapterIntent);

        List<ChartSlice> chartSlices = new ArrayList<>();
        List<StudyRecord> chartRecords = records;
        // With 12 records only indices 0 to 8 become slices; the cap matches the nine entries of
        // pickColor's larger palette.
        if (records.size() > 9) {
            chartRecords = records.subList(0, 9);
        }
        for (int i = 0; i < chartRecords.size(); i++) {
            StudyRecord chartRecord = chartRecords.get(i);
            ChartSlice slice = new ChartSlice();
            // Colour depends on the slice count as well as the index, because up to five slices
            // use a separate palette.
            slice.color = pickColor(i, chartRecords.size());
            slice.value = chartRecord.duration;
            chartSlices.add(slice);
        }
        PieChartRenderer.renderPieChart(views, R.id.iv_diagram, chartSlices, isDarkMode(context));

        PendingIntent openIntent = createOpenIntent(context);
        views.setOnClickPendingIntent(R.id.root, openIntent);

        for (int appWidgetId : appWidgetIds) {
            // One RemoteViews with one shared open intent as template goes to every id, and each
            // list is then told to reload its data.
            views.setPendingIntentTemplate(R.id.lv_stats_items, openIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_stats_items);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
            Bundle newOptions) {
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
        // onEnabled runs when the first instance is placed, so this records one add event under
        // the widget's display name.
        WidgetEventTracker.trackWidgetAdd(context, "今日学习统计");
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The UPDATE action comes from requestUpdate or the duration image's refresh intent;
        // everything else goes to the superclass, which dispatches the standard widget callbacks.
        if (ACTION_UPDATE.equals(intent.getAction())) {
            refreshWidgets(context);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // Only one fetch at a time per provider instance: a call made while one is pending returns
        // without binding anything, even for the ids it carried.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // Records are asked for a single day, today to today, formatted as yyyy-MM-dd in the
        // default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final String day = format.format(new Date());
        subscription = DailyTaskApi.getInstance(context)
                .fetchStudyRecords(day, day)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber<StudyRecords>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("RenviTro", "onError: " + e.getMessage());
                        // Errors are logged and then shown as the same empty state as a result
                        // with no records.
                        bindEmptyViews(context, appWidgetManager, appWidgetIds);
                    }

                    @Override
                    public void onNext(StudyRecords studyRecords) {
                        List<StudyRecord> records = studyRecords.toRecordList();
                        // toRecordList gives the list both branches use; an empty list means the
                        // empty state.
                        if (!records.isEmpty()) {
                            bindRecordViews(context, appWidgetManager, appWidgetIds, records);
                        } else {
                            bindEmptyViews(context, appWidgetManager, appWidgetIds);
                        }
                    }
                });
    }

    private void refreshWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, getClass());
        // Collects every placed instance of this provider class; with none, no fetch starts.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        if (appWidgetIds != null && appWidgetIds.length != 0) {
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    private static final String ACTION_UPDATE = "com.solvilix.kaoyan.appwidget.stats.action.UPDATE";

    public static void requestUpdate(Context context) {
        // The broadcast is limited to this package, and onReceive answers it with refreshWidgets.
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static boolean isDarkMode(Context context) {
        int nightMask = context.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        // True only when the night bits equal UI_MODE_NIGHT_YES, so an undefined night mode counts
        // as day.
        return nightMask == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Treats the input as seconds and drops leftover seconds: 5400 gives 90 minutes, so 1 h 30
     * min; 3599 gives 59 min; 3600 gives 1 h 0 min, since minutes are kept even when zero. Under
     * an hour only the minutes and "min" are returned.
     */
    private static Segment[] buildDurationParts(int durationSeconds) {
        int totalMinutes = durationSeconds / 60;
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        if (hours > 0) {
            return new Segment[] {
                    new Segment(String.valueOf(hours), true),
                    new Segment("h", false),
                    new Segment(String.valueOf(minutes), true),
                    new Segment("min", false)
            };
        }
        return new Segment[] {
                new Segment(String.valueOf(minutes), true),
                new Segment("min", false)
        };
    }

    /**
     * Draws the runs side by side into one bitmap, followed by the refresh icon when requested,
     * and sets it on viewId; both callers pass true.
     */
    private static void renderDurationBitmap(Context context, Segment[] segments, RemoteViews views, int viewId,
            boolean showRefreshIcon) {
        int bigTextSizePx = DensityUtils.dpToPx(context, 52.0F);
        int smallTextSizePx = DensityUtils.dpToPx(context, 27.0F);
        int textColor = context.getResources().getColor(R.color.color_E500171D_CCF8FAFB);

        Paint bigPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bigPaint.setTextSize(bigTextSizePx);
        bigPaint.setColor(textColor);
        bigPaint.setTypeface(FontUtils.getTypeface(context, "BebasNeue-Regular.ttf"));
        Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallPaint.setTextSize(smallTextSizePx);
        smallPaint.setColor(textColor);
        smallPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // A 6dp gap is added only where a small unit run is followed by a large number run, as
        // between "h" and "30" in 1 h 30 min; number-then-unit pairs touch. The drawing loop
        // repeats this rule so positions match the measured width.
        int dp6Px = DensityUtils.dpToPx(context, 6.0F);
        float contentWidth = 0f;
        for (int i = 0; i < segments.length; i++) {
            Paint paint = segments[i].large ? bigPaint : smallPaint;
            contentWidth += paint.measureText(segments[i].text);
            if (i < segments.length - 1) {
                boolean prevIsNum = !segments[i].large;
                boolean nextIsNum = segments[i + 1].large;
                if (prevIsNum && nextIsNum) {
                    contentWidth += dp6Px;
                }
            }
        }

        Bitmap refreshBitmap = null;
        int iconSizePx = 0;
        int iconGapPx = 0;
        if (showRefreshIcon) {
            iconSizePx = DensityUtils.dpToPx(context, 22.0F);
            iconGapPx = DensityUtils.dpToPx(context, 6.0F);
            Drawable refreshDrawable = context.getResources().getDrawable(R.drawable.icon_stats_widget_refresh);
            // If getDrawable returns null, refreshBitmap stays null and neither the icon nor its
            // gap adds to the width or height.
            if (refreshDrawable != null) {
                refreshBitmap = Bitmap.createBitmap(iconSizePx, iconSizePx, Bitmap.Config.ARGB_8888);
                Canvas refreshCanvas = new Canvas(refreshBitmap);
                refreshDrawable.setBounds(0, 0, iconSizePx, iconSizePx);
                refreshDrawable.draw(refreshCanvas);
            }
        }
        float totalWidth = contentWidth;
        if (refreshBitmap != null) {
            totalWidth += iconGapPx + iconSizePx;
        }

        Rect bounds = new Rect();
        // Text bounds are measured from the baseline, with top negative above it; starting both at
        // 0 keeps the baseline inside the bitmap.
        int minTop = 0;
        int maxBottom = 0;
        for (Segment seg : segments) {
            Paint paint = seg.large ? bigPaint : smallPaint;
            paint.getTextBounds(seg.text, 0, seg.text.length(), bounds);
            if (bounds.top < minTop) {
                minTop = bounds.top;
            }
            if (bounds.bottom > maxBottom) {
                maxBottom = bounds.bottom;
            }
        }
        if (refreshBitmap != null) {
            // The icon's bottom sits one sixth of its size below the baseline: for a 66px icon the
            // top offset is -66 + 11 = -55 and the bottom offset 11, so the icon can raise the
            // height above the text's.
            int iconTopOffset = -iconSizePx + (int) Math.floor(iconSizePx * 0.16666667f);
            int iconBottomOffset = (int) Math.ceil(iconSizePx * 0.16666667f);
            if (iconTopOffset < minTop) {
                minTop = iconTopOffset;
            }
            if (iconBottomOffset > maxBottom) {
                maxBottom = iconBottomOffset;
            }
        }

        int bitmapHeight = maxBottom - minTop;
        // Bitmap.createBitmap rejects a zero width or height, so both are clamped to at least 1
        // pixel.
        if (bitmapHeight < 1) {
            bitmapHeight = 1;
        }
        int bitmapWidth = (int) Math.ceil(totalWidth);
        if (bitmapWidth < 1) {
            bitmapWidth = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float startX = 0f;
        // Setting the baseline at -minTop puts the highest glyph or icon top at y = 0.
        int baseline = -minTop;
        for (int i = 0; i < segments.length; i++) {
            Segment seg = segments[i];
            Paint paint = seg.large ? bigPaint : smallPaint;
            canvas.drawText(seg.text, startX, baseline, paint);
            startX += paint.measureText(seg.text);
            if (i < segments.length - 1) {
                boolean prevIsNum = !segments[i].large;
                boolean nextIsNum = segments[i + 1].large;
                if (prevIsNum && nextIsNum) {
                    startX += dp6Px;
                }
            }
        }
        if (refreshBitmap != null) {
            // startX already ends past the last run, so the icon follows the text after its gap.
            float iconX = startX + iconGapPx;
            // Same placement as the offsets above, computed in float, so it can differ from the
            // floored top offset by under a pixel.
            float iconY = baseline - iconSizePx + iconSizePx * 0.16666667f;
            canvas.drawBitmap(refreshBitmap, iconX, iconY, null);
        }
        views.setImageViewBitmap(viewId, bitmap);
    }

    private static void bindRefreshIntent(Context context, RemoteViews views, int viewId) {
        // An explicit broadcast to this provider with the UPDATE action, so a tap runs
        // refreshWidgets.
        Intent intent = new Intent(context, RenviTroProvider.class);
        intent.setAction(ACTION_UPDATE);
        PushAutoTrackHelper.hookIntentGetBroadcast(context,0,intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Request code 0 is shared by every widget, giving one immutable PendingIntent for all;
        // the intent carries no per-widget extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent,context,0,intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(viewId, pendingIntent);
    }

    private static int pickColor(int index, int total) {
        // Up to five slices use a five-colour palette, where index 4 and above share the last
        // colour; more slices use a nine-colour palette, where index 8 and above share the last
        // one. With the nine-record cap, every slice then gets a distinct colour.
        if (total <= 5) {
            switch (index) {
                case 0:
                    return Color.parseColor("#FFD313");
                case 1:
                    return Color.parseColor("#F65351");
                case 2:
                    return Color.parseColor("#AE7ED5");
                case 3:
                    return Color.parseColor("#4DCB96");
                default:
                    return Color.parseColor("#D1E02E");
            }
        }

        switch (index) {
            case 0:
                return Color.parseColor("#FFD313");
            case 1:
                return Color.parseColor("#FCB83B");
            case 2:
                return Color.parseColor("#F65351");
            case 3:
                return Color.parseColor("#CE4B9C");
            case 4:
                return Color.parseColor("#AE7ED5");
            case 5:
                return Color.parseColor("#66BEEB");
            case 6:
                return Color.parseColor("#4DCB96");
            case 7:
                return Color.parseColor("#90CD00");
            default:
                return Color.parseColor("#D1E02E");
        }
    }

    /**
     * One run of duration text: large runs use the number font at 52dp, small ones bold default at
     * 27dp, and the flag also drives the gap rule.
     */
    private static final class Segment {
        final String text;
        final boolean large;

        Segment(String text, boolean large) {
            this.text = text;
            this.large = large;
        }
    }

}
