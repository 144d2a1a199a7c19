/*
 * Keeps a home-screen year calendar up to date. System updates, resizes and the custom update
 * action all lead to refreshWidget. refreshWidget records today's date, fetches day records from
 * January 1 to December 31 of the current year on an IO thread, and renders on the main thread.
 * renderWidget draws the year grid with today's date, adds the year number as a text image, wires
 * the body to the study page and the refresh icon to the update action, and pushes one RemoteViews
 * to each widget id.
 */
package com.solvilix.kaoyan.widget.calendar.year;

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
import com.solvilix.kaoyan.widget.TextImageRenderer;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.api.DayRecords;

import dailytask.DailyTaskApi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import util.DensityUtils;

import widget.yearcalendar.YearCalendarWidget;

/**
 * 专注年历 Widget Provider
 */
public class YearCalendarWidgetProvider extends AppWidgetProvider {

    private static final String ACTION_UPDATE = "com.solvilix.kaoyan.appwidget.calendar.year.action.UPDATE";

    /**
     * Holds the in-flight fetch. While it is still subscribed, refreshWidget drops new requests on
     * this instance, so repeated triggers do not start parallel loads.
     */
    private Subscription subscription;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        refreshWidget(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetEventTracker.trackWidgetAdd(context, "专注年历");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The update action carries no widget id, so all placed instances of this provider are
        // refreshed; when none are placed, nothing is fetched. Any other action is left to the
        // base class.
        if (ACTION_UPDATE.equals(action)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName provider = new ComponentName(context, this.getClass());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(provider);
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

    private void refreshWidget(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // 当前日期
        Calendar calendar = Calendar.getInstance();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final String currentDate = sdf.format(calendar.getTime());
        // 本年第一天
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        final String startDate = sdf.format(calendar.getTime());

        // 本年最后一天
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        // December was set while the day of month was still 1, so this step only moves to the last
        // day and cannot roll into the next year.
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        // Example: on 2025-06-15, currentDate is 2025-06-15, DAY_OF_YEAR 1 gives 2025-01-01, and
        // December 31 gives endDate 2025-12-31.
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
                        // A failed fetch is only logged, and the widgets keep their previous
                        // content.
                        Logger.error("YearCalendarWidget", "fetch day records error", e);
                    }

                    @Override
                    public void onNext(DayRecords dayRecords) {
                        // Today's date, not the start of the range, is passed both to the grid
                        // renderer and to the year label.
                        renderWidget(context, appWidgetManager, appWidgetIds, currentDate, dayRecords);
                    }
                });
    }

    /**
     * Replaces the placeholder with the real content, then pushes the same RemoteViews to every
     * id. Unlike the month widget, the refresh click is bound to the icon view itself, and there
     * is no per-month artwork.
     */
    private void renderWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds,
                              String currentDate, DayRecords dayRecords) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_year_calendar_widget);

        PendingIntent immersivePendingIntent = WidgetJumpActivity.createPendingIntent(
                context,
                "https://web.studyapp.example/exam-common/pg-app/study?solvilix_immersive_mode=true",
                "专注年历"
        );
        views.setOnClickPendingIntent(R.id.layout_root, immersivePendingIntent);

        views.setViewVisibility(R.id.iv_default, View.GONE);
        views.setViewVisibility(R.id.layout_main, View.VISIBLE);

        YearCalendarWidget.render(context, views, R.id.iv_calendar, currentDate, dayRecords);

        renderYearLabel(context, views, currentDate);

        // 设置刷新按钮点击事件
        for (int appWidgetId : appWidgetIds) {
            // The explicit intent and request code 0 are the same on every pass, so all instances
            // share one PendingIntent, and a tap refreshes every placed widget.
            Intent updateIntent = new Intent(context, YearCalendarWidgetProvider.class);
            updateIntent.setAction(ACTION_UPDATE);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    updateIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.iv_refresh, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * 渲染年份文字图片
     *
     * @param context      上下文
     * @param views        RemoteViews
     * @param currentDate  当前日期 (yyyy-MM-dd格式)
     */
    private void renderYearLabel(Context context, RemoteViews views, String currentDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat yearOnlyFormat = new SimpleDateFormat("yyyy", Locale.getDefault());

        // currentDate is parsed back into a Date only to take its year; for example, "2025-06-15"
        // becomes "2025". That text is drawn as a 48dp image in the named font into iv_year.
        try {
            Date date = inputFormat.parse(currentDate);
            String yearText = yearOnlyFormat.format(date);
            TextImageRenderer.renderTextImageFromColorRes(context, yearText, views, R.id.iv_year,
                    R.color.color_E500171D_CCF8FAFB, DensityUtils.dpToPx(context, 48f), "BebasNeue-Regular.ttf");
        } catch (ParseException e) {
            // An unparseable date leaves iv_year unchanged, and the rest of the widget is still
            // pushed by the caller.
            Logger.error("YearCalendarWidget", "Failed to parse date for year label: " + currentDate, e);
        }
    }

    /**
     * Sends the update action, which onReceive turns into a refresh of every placed instance.
     */
    public static void sendRefreshBroadcast(Context context) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
