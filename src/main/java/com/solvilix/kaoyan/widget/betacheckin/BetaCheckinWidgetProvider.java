/*
 * Runs a home-screen check-in widget: it receives broadcasts, throttles them, fetches display info
 * from the network and renders one of several layouts into every widget instance. onReceive stores
 * the intent action in an instance field. onUpdate then uses that action to decide whether a
 * heartbeat or a check-in update may skip the network, both checked against timestamps kept in
 * preferences. fetchDisplayInfo runs the request on the IO scheduler and delivers the result on
 * the main thread. renderByType then picks a layout by text type. Each renderer loads images
 * asynchronously, pushes the RemoteViews and schedules the next alarm through CheckinAlarms.
 */
package com.solvilix.kaoyan.widget.betacheckin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonElement;
import com.solvilix.base.http.resp.v3.RespException;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.api.BetaCheckinDisplayInfo;

import prefs.PrefsHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import monitor.SentryManager;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import logging.Logger;
import rx.Subscription;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import dailytask.DailyTaskApi;

public class BetaCheckinWidgetProvider extends AppWidgetProvider {

    /**
     * Carries the intent action from onReceive to onUpdate and fetchDisplayInfo. When onUpdate is
     * reached through super.onReceive, it holds the system action, so neither the heartbeat nor
     * the check-in shortcut applies.
     */
    private String action;
    private static final String TAG = "BetaCheckinWidget";

    /**
     * A plain update request. It always goes to the network unless a request is already in flight.
     */
    public static final String ACTION = "com.solvilix.kaoyan.appwidget.betacheckin.action.UPDATE";
    public static final String HEART_BEAT = "com.solvilix.kaoyan.appwidget.betacheckin.action.HEART_BEAT";
    public static final String CHECKIN_UPDATE = "com.solvilix.kaoyan.appwidget.betacheckin.action.CHECKIN_UPDATE";
    /**
     * Intent extra read in onReceive. When true, the request goes through showEmptyWidgets.
     */
    public static final String KEY_SHOW_EMPTY = "com.solvilix.kaoyan.appwidget.betacheckin.KEY_SHOW_EMPTY";
    /**
     * Preference key for the time of the last heartbeat-triggered fetch. The check-in key below is
     * derived from it by appending ".checkin".
     */
    private static final String KEY_LAST_UPDATE_TIMESTAMP = "com.solvilix.kaoyan.widget.betacheckin.last_update_timestamp";
    private static final String KEY_LAST_UPDATE_TIMESTAMP_CHECKIN = KEY_LAST_UPDATE_TIMESTAMP + "." + "checkin";

    /**
     * Values of BetaCheckinDisplayInfo.textType that select a renderer in renderByType. Any other
     * value falls back to the check-in-state rendering.
     */
    private static final int TEXT_TYPE_DEFAULT = 0;
    private static final int TEXT_TYPE_CAMPAIGN = 1;
    private static final int TEXT_TYPE_CAMPAIGN_COUNT_DOWN = 2;
    private static final int TEXT_TYPE_BREAK = 3;

    /**
     * The in-flight display-info request. While it is still subscribed, further fetches are
     * dropped.
     */
    @Nullable
    private Subscription subscription;

    @Override
    @SuppressLint("RemoteViewLayout")
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The two shortcuts below can return early without touching the widget. Every other action
        // falls through to a network fetch.
        Logger.info(TAG, "onUpdate");
        //自更新请求，不走网络请求接口，计算时间更新
        if (HEART_BEAT.equals(action) && handleHeartBeat(context)) {
            // handleHeartBeat has already scheduled the next heartbeat in this case.
            return;
        }
        // 打卡更新：1分钟内重复收到时跳过请求
        if (CHECKIN_UPDATE.equals(action) && isRecentlyUpdated(context)) {
            return;
        }
        // Reached for ACTION, for a heartbeat that needs fresh data, or for a check-in update not
        // seen in the last minute.
        fetchDisplayInfo(context, appWidgetManager, appWidgetIds);
    }

    private static final String IDLE_TEXT = "连续打卡";

    /**
     * The stored value defaults to -1 and is reset to 0 when the last widget is removed. Either
     * way the difference is huge, so the first check-in update always fetches.
     */
    private boolean isRecentlyUpdated(Context context) {
        long last = getCheckinTimestamp(context);
        long now = System.currentTimeMillis();
        return now - last < TimeUnit.MINUTES.toMillis(1);
    }

    /**
     * Returns true when the heartbeat can be absorbed locally, with no network request. With no
     * stored timestamp (-1), the difference exceeds 30 minutes and the method returns false.
     */
    private boolean handleHeartBeat(Context context) {
        //自更新请求，不走网络请求接口，计算时间更新
        long lastTs = getUpdateTimestamp(context);
        long now = System.currentTimeMillis();
        long diff = now - lastTs;
        //距上次更新已超过半小时，需要走网络请求
        if (diff >= TimeUnit.MINUTES.toMillis(30)) {
            return false;
        }
        //如果达到23点，强制更新一次
        long untilLateNight = millisUntilLateNight();
        // now + untilLateNight is today's 23:00. After 23:00 the untilLateNight value is zero or
        // negative. If the last fetch happened before 23:00 today, one fetch is forced. Example:
        // at 23:10 with the last fetch at 22:55, 22:55 < 23:00, so the method returns false.
        if(untilLateNight <= 0 && lastTs < now + untilLateNight) {
            Logger.warn(TAG, "handleUpdate, but never updated after countdown");
            return false;
        }
        //半小时内已更新过，只安排下一次心跳
        Logger.warn(TAG,"handleUpdate: diff <= 30 minutes, return");
        // Only the heartbeat alarm is re-armed, one hour out. The widget content stays as it is.
        scheduleNext(context, 60 * 60 * 1000, "retry heart beat");
        return true;
    }

    /**
     * The same RemoteViews object is sent to every instance, so all instances show identical
     * content.
     */
    private static void pushViews(AppWidgetManager manager, int[] appWidgetIds, RemoteViews views) {
        for (int appWidgetId : appWidgetIds) {
            manager.updateAppWidget(appWidgetId, views);
        }

    }

    /**
     * Delegates straight to onUpdate. An intent carrying KEY_SHOW_EMPTY therefore follows the same
     * throttling and fetch path as one without it.
     */
    public void showEmptyWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The action must be stored before onUpdate runs, because onUpdate and
            // fetchDisplayInfo branch on it.
            action = intent.getAction();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, getClass());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            // The three actions of this widget are handled here directly. Everything else,
            // including the system's own widget broadcasts, goes to AppWidgetProvider.
            if (ACTION.equals(action)
                    || HEART_BEAT.equals(action)
                    || CHECKIN_UPDATE.equals(action)) {
                // With no placed instances there is nothing to render, so no fetch is made and no
                // alarm is rearmed.
                if (appWidgetIds == null || appWidgetIds.length == 0) {
                    return;
                }
                if (intent.getBooleanExtra(KEY_SHOW_EMPTY, false)) {
                    showEmptyWidgets(context, appWidgetManager, appWidgetIds);
                } else {
                    onUpdate(context, appWidgetManager, appWidgetIds);
                }
            } else {
                super.onReceive(context, intent);
            }
        } catch (Throwable ignore) {
            // Any failure while handling a broadcast is reported to Sentry instead of propagating
            // out of the receiver.
            SentryManager.captureException(ignore, null);
        }
    }

    private void fetchDisplayInfo(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A request already in flight will render for all instances, so a second one is not
        // started.
        if (subscription!=null && !subscription.isUnsubscribed()) {
            return;
        }
        // Timestamps are written before the request. The one-minute and 30-minute windows
        // therefore start counting even if the request later fails.
        if (CHECKIN_UPDATE.equals(action)) {
            saveCheckinTimestamp(context, System.currentTimeMillis());
        }
        if (HEART_BEAT.equals(action)) {
            saveUpdateTimestamp(context, System.currentTimeMillis());
        }
        // The request runs on the IO scheduler. The callbacks run on the main thread, where the
        // renderers build and push RemoteViews.
        subscription = DailyTaskApi.getInstance(context)
                .fetchBetaCheckinDisplayInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<BetaCheckinDisplayInfo>() {
                    @Override
                    public void onSuccess(BetaCheckinDisplayInfo displayInfo) {
                        // Rendering depends on textType and the check-in flags carried by the
                        // response.
                        renderByType(context, appWidgetManager, appWidgetIds, displayInfo);
                    }

                    @Override
                    public boolean on401(RespException e) {
                        Logger.warn(TAG, "on401");
                        // An unauthorized response shows the default preview image instead of user
                        // data. The base callback's handling still runs through super.
                        renderPreview(context, appWidgetManager, appWidgetIds, null);
                        return super.on401(e);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger.warn(TAG, "onFailure: " + e.getMessage());
                        // An IOException leaves the widget unchanged, with no new render. Any
                        // other failure replaces it with the default preview.
                        if (isNetworkError(e)) {
                            // 网络错误：不刷新任何UI（保持当前缓存文案）
                            return; // 不执行任何渲染
                        }
                        else {
                            // 后端错误：渲染默认预览图
                            renderPreview(context, appWidgetManager, appWidgetIds, null);
                        }
                    }
                }));
    }

    /**
     * Treats only IOException and its subclasses as network trouble. Errors such as parsing
     * failures count as backend errors.
     */
    private boolean isNetworkError(Throwable e) {
        return e instanceof IOException;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetEventTracker.trackWidgetAdd(context, IDLE_TEXT);
        // Reports that the widget was installed to the backend. The first instance being placed
        // triggers onEnabled.
        reportInstalled(context, true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Reset to 0 so that a newly added widget later fetches immediately. Both throttles then
        // see a large difference.
        clearUpdateTimestamp(context);
        clearCheckinTimestamp(context);
        // Drops the downloaded animation images once the last instance is removed.
        BetaCheckinNetworkImageDownloader.Companion.getInstance(context).clearCache();
        reportInstalled(context, false);
    }

    private void renderByType(Context context,
                              AppWidgetManager manager,
                              int[] appWidgetIds,
                              BetaCheckinDisplayInfo info) {
        RequestManager glide = Glide.with(context);
        // Dispatches on textType. An unknown value is rendered as the campaign type, which
        // branches on whether the user checked in today.
        if (info.textType == TEXT_TYPE_DEFAULT) {
            //默认样式
            renderIdle(glide,context, manager, appWidgetIds, info);
        } else if (info.textType == TEXT_TYPE_CAMPAIGN) {
            //按今日是否已打卡显示
            renderByCheckinState(glide,context, manager, appWidgetIds, info);
        } else if (info.textType == TEXT_TYPE_BREAK) {
                //打卡中断
                renderBreak(glide,context, manager, appWidgetIds, info);
        } else if (info.textType == TEXT_TYPE_CAMPAIGN_COUNT_DOWN) {
            //倒计时，需要 API 24 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The countdown relies on the chronometer's "setCountDown" call, which needs API
                // 24. Older devices get the check-in-state layout instead.
                renderCountdown(glide,context, manager, appWidgetIds, info);
            } else {
                renderByCheckinState(glide,context, manager, appWidgetIds, info);
            }
        } else {
            renderByCheckinState(glide, context, manager, appWidgetIds, info);
        }
    }

    private void renderByCheckinState(RequestManager glide,
                                      Context context,
                                      AppWidgetManager manager,
                                      int[] appWidgetIds,
                                      BetaCheckinDisplayInfo info) {
        // Shows the streak layout when the user has checked in today, and the not-yet-checked-in
        // layout otherwise.
        if (info.isCheckinToday) {
            renderCheckin(glide, context, manager, appWidgetIds, info);
        } else {
            renderUncheckin(glide, context, manager, appWidgetIds, info);
        }
    }

    private void renderIdle(RequestManager glide,
                            final Context context,
                            final AppWidgetManager manager,
                            final int[] appWidgetIds,
                            BetaCheckinDisplayInfo info) {
        // Uses the flipper layout with the info area hidden. Only the logo, background and any
        // animation frames show.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_beta_checkin_widget_flipper);
        views.setViewVisibility(R.id.container_info, View.GONE);
        // Stops the chronometer so that a countdown left from an earlier render does not keep
        // ticking.
        views.setBoolean(R.id.chronometer, "setStarted", false);

        views.setOnClickPendingIntent(R.id.background, WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));
        views.setOnClickPendingIntent(R.id.view_flipper_animation, WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));

        // The logo and background load first. The views are pushed and the next heartbeat is
        // scheduled only from these callbacks.
        BetaCheckinWidgetImages.loadDisplayImage(glide, views, info, new ImageLoadListener() {
            @Override
            public void onImageLoaded(@NonNull BitmapDrawable logoDrawable, @Nullable BitmapDrawable backgroundDrawable) {
                pushViews(manager, appWidgetIds, views);
                //设置下次更新时间
                scheduleNext(context, nextScheduleDelayMs(info), "renderIdle refresh");
            }

            @Override
            public void onImageFailed() {
                //景点图加载失败，算作后端异常
                renderPreview(context, manager, appWidgetIds, null);
                //设置下次更新时间
                scheduleNext(context, nextScheduleDelayMs(info), "renderIdle refresh, but failed");
            }
        }, R.id.checkin_logo, R.id.background);
        // Animation frames load independently of the logo callback. When they are ready, they push
        // the same RemoteViews again with the background hidden.
        loadDisplayImages(context, views, info, manager, appWidgetIds);
    }

    private void renderCheckin(RequestManager glide,
                               final Context context,
                               final AppWidgetManager manager,
                               final int[] appWidgetIds,
                               final BetaCheckinDisplayInfo info) {
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_beta_checkin_widget_flipper);
        views.setOnClickPendingIntent(R.id.background, WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));
        views.setOnClickPendingIntent(R.id.view_flipper_animation, WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));
        views.setViewVisibility(R.id.container_info, View.VISIBLE);
        views.setViewVisibility(R.id.container_uncheckin, View.GONE);
        views.setViewVisibility(R.id.container_countdown, View.GONE);
        views.setViewVisibility(R.id.container_checkin, View.VISIBLE);
        views.setBoolean(R.id.chronometer, "setStarted", false);
        BetaCheckinWidgetImages.loadDisplayImage(glide, views, info, new ImageLoadListener() {
            @Override
            public void onImageLoaded(@NonNull BitmapDrawable logoDrawable, @Nullable BitmapDrawable backgroundDrawable) {
                // The streak count and its "天" suffix take the color supplied by the backend.
                // Color.parseColor expects a form such as "#RRGGBB".
                views.setTextViewText(R.id.day, String.valueOf(info.continuousCheckinDays));
                views.setTextColor(R.id.day, Color.parseColor(info.displayImgInfo.color));
                views.setTextViewText(R.id.suffix, "天");
                views.setTextColor(R.id.suffix, Color.parseColor(info.displayImgInfo.color));
                //加载完logo和景点图后更新
                pushViews(manager, appWidgetIds, views);
                //设置下次更新时间
                scheduleNext(context, nextScheduleDelayMs(info), "renderCheckin refresh");
            }

            @Override
            public void onImageFailed() {
                //景点图加载失败，算作后端异常
                renderPreview(context, manager, appWidgetIds, R.drawable.beta_checkin_widget_2x2_default);
                //设置下次更新时间
                scheduleNext(context, nextScheduleDelayMs(info), "renderCheckin refresh, but failed");
            }
        }, R.id.logo, R.id.background);
        // As in renderIdle, the frames arrive separately and trigger their own push.
        loadDisplayImages(context, views, info, manager,appWidgetIds);
    }

    private void renderUncheckin(RequestManager glide,
                                 final Context context,
                                 final AppWidgetManager manager,
                                 final int[] appWidgetIds,
                                 final BetaCheckinDisplayInfo info) {

        // The info area is shown with only the not-yet-checked-in container visible. The other two
        // containers are hidden so that nothing from an earlier state shows through.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_beta_checkin_widget_flipper);
        views.setOnClickPendingIntent(R.id.background, WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));
        views.setOnClickPendingIntent(R.id.view_flipper_animation, WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));
        views.setViewVisibility(R.id.container_info, View.VISIBLE);
        views.setViewVisibility(R.id.container_uncheckin, View.VISIBLE);
        views.setViewVisibility(R.id.container_countdown, View.GONE);
        views.setViewVisibility(R.id.container_checkin, View.GONE);
        views.setViewVisibility(R.id.checkin_logo, View.VISIBLE);
        views.setViewVisibility(R.id.checkin_logo_v2, View.GONE);
        views.setBoolean(R.id.chronometer, "setStarted", false);
        BetaCheckinWidgetImages.loadDisplayImage(glide, views, info, new ImageLoadListener() {
            @Override
            public void onImageLoaded(@NonNull BitmapDrawable logoDrawable, @Nullable BitmapDrawable backgroundDrawable) {
                // Shows the same continuous day count as renderCheckin, but in this layout's own
                // text views.
                views.setTextViewText(R.id.tv_check_in_day, String.valueOf(info.continuousCheckinDays));
                views.setTextColor(R.id.tv_check_in_day, Color.parseColor(info.displayImgInfo.color));
                views.setTextViewText(R.id.tv_check_in, "天");
                views.setTextColor(R.id.tv_check_in, Color.parseColor(info.displayImgInfo.color));

                pushViews(manager, appWidgetIds, views);
                //设置下次更新时间
                scheduleNext(context, nextScheduleDelayMs(info), "renderUncheckin refresh");
            }

            @Override
            public void onImageFailed() {
                //景点图加载失败，算作后端异常
                renderPreview(context, manager, appWidgetIds, R.drawable.beta_checkin_widget_uncheckin_default);
                //设置下次更新时间
                scheduleNext(context, 1000 * 10, "renderUncheckin retry");
            }
        }, R.id.checkin_logo, R.id.background);
        // Frame loading runs in parallel with the logo load, as in the other renderers.
        loadDisplayImages(context, views, info, manager,appWidgetIds);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void renderCountdown(RequestManager glide,
                                 final Context context,
                                 final AppWidgetManager manager,
                                 final int[] appWidgetIds,
                                  final BetaCheckinDisplayInfo info) {

        // Uses the non-flipper layout. Unlike the other renderers, it loads no animation frames.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_beta_checkin_widget);
        // The value is captured once, so the chronometer base and the follow-up alarm refer to the
        // same midnight.
        final long millisUntilMidnight = millisUntilMidnight();
        // The chronometer counts against elapsedRealtime, so midnight is expressed on that clock.
        // Example: at 22:00, millisUntilMidnight is 7,200,000 and the widget starts at 2:00:00
        // counting down.
        final long baseTime = millisUntilMidnight + SystemClock.elapsedRealtime();
        BetaCheckinWidgetImages.loadDisplayImage(glide, views, info, new ImageLoadListener() {
            @Override
            public void onImageLoaded(@NonNull BitmapDrawable logoDrawable, @Nullable BitmapDrawable backgroundDrawable) {
                views.setViewVisibility(R.id.container_info, View.VISIBLE);
                views.setViewVisibility(R.id.container_uncheckin, View.GONE);
                views.setViewVisibility(R.id.container_countdown, View.VISIBLE);
                views.setViewVisibility(R.id.container_checkin, View.GONE);
                views.setTextColor(R.id.chronometer, Color.parseColor(info.displayImgInfo.color));
                views.setOnClickPendingIntent(R.id.background, WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));
                // Counting down must be enabled before the base is set, or the chronometer would
                // count up from the base.
                views.setBoolean(R.id.chronometer, "setCountDown", true);
                // The alarm below fires one second after midnight. By then the countdown has
                // reached zero, and the alarm requests fresh data for the new day.
                views.setChronometer(R.id.chronometer, baseTime, "%s", true);
                pushViews(manager, appWidgetIds, views);
                //设置下次更新时间
                CheckinAlarms.scheduleCheckinUpdate(context, System.currentTimeMillis() + millisUntilMidnight + 1000);
            }

            @Override
            public void onImageFailed() {
                //景点图加载失败，算作后端异常
                renderPreview(context, manager, appWidgetIds, R.drawable.beta_checkin_widget_uncheckin_default);
                //设置下次更新时间
                CheckinAlarms.scheduleCheckinUpdate(context, System.currentTimeMillis() + millisUntilMidnight + 1000);
            }
        }, R.id.countdown_logo, R.id.background);
    }

    private void renderBreak(RequestManager glide,
                             final Context context,
                             final AppWidgetManager manager,
                             final int[] appWidgetIds,
                             final BetaCheckinDisplayInfo info) {
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_beta_checkin_widget_uncheckin);
        views.setOnClickPendingIntent(R.id.background,
                WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));
        views.setOnClickPendingIntent(R.id.view_flipper_animation,
                WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));
        BetaCheckinWidgetImages.loadDisplayImage(glide, views, info, new ImageLoadListener() {
            @Override
            public void onImageLoaded(@NonNull BitmapDrawable logoDrawable, @Nullable BitmapDrawable backgroundDrawable) {
                views.setTextColor(R.id.tv_check_in_day, Color.parseColor(info.displayImgInfo.color) );
                views.setTextColor(R.id.tv_check_in, Color.parseColor(info.displayImgInfo.color));
                int brokenCheckinDays = info.brokenCheckinDays;
                // A whole number of weeks is shown in weeks. For example, 14 days becomes "2周" and
                // 10 days stays "10天"; a value of 0 gives "0周".
                if (brokenCheckinDays%7==0) {
                    views.setTextViewText(R.id.tv_check_in_day, String.valueOf(brokenCheckinDays/7));
                    views.setTextViewText(R.id.tv_check_in, "周");
                } else {
                    views.setTextViewText(R.id.tv_check_in_day, String.valueOf(brokenCheckinDays));
                    views.setTextViewText(R.id.tv_check_in, "天");
                }
                // The next update is scheduled after the views are pushed.
                pushViews(manager, appWidgetIds, views);
                //设置下次更新时间
                scheduleNext(context, nextScheduleDelayMs(info), "renderBreak refresh");
            }

            @Override
            public void onImageFailed() {
                //景点图加载失败，算作后端异常
                renderPreview(context, manager, appWidgetIds, R.drawable.beta_checkin_widget_2x2_break);
                //设置下次更新时间
                scheduleNext(context, nextScheduleDelayMs(info), "renderBreak refresh, but failed");
            }
        }, R.id.checkin_logo, R.id.background);
        loadDisplayImages(context, views, info, manager,appWidgetIds);
    }

    /**
     * 显示静态预览图，不传图片时使用默认预览图
     */
    private void renderPreview(Context context, AppWidgetManager manager, int[] appWidgetIds, @DrawableRes @Nullable Integer drawableResId) {
        // Callers pass null for unauthorized responses, backend failures and idle image failures.
        // The failure paths of the other renderers pass a state-specific image.
        if(drawableResId==null){//通常情况
            drawableResId = R.drawable.beta_checkin_widget_2x2_preview;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_beta_checkin_widget);
        views.setOnClickPendingIntent(R.id.background,
                WidgetJumpActivity.createPendingIntent(context, IDLE_TEXT));
        // The drawable is set on the same view that carries the click intent, so a tap still opens
        // the app.
        views.setImageViewResource(R.id.background, drawableResId);
        //隐藏信息区域
        views.setViewVisibility(R.id.container_info, View.GONE);
        // The chronometer is stopped because the countdown layout shares this layout and might
        // still be running.
        views.setBoolean(R.id.chronometer, "setStarted", false);
        pushViews(manager, appWidgetIds, views);
    }

    private static void saveCheckinTimestamp(Context context, long timestamp) {
        PrefsHelper.putLong(context, KEY_LAST_UPDATE_TIMESTAMP_CHECKIN, timestamp);
    }

    private static void saveUpdateTimestamp(Context context, long timestamp) {
        PrefsHelper.putLong(context, KEY_LAST_UPDATE_TIMESTAMP, timestamp);
    }

    private static void clearCheckinTimestamp(Context context) {
        PrefsHelper.putLong(context, KEY_LAST_UPDATE_TIMESTAMP_CHECKIN, 0L);
    }

    private static void clearUpdateTimestamp(Context context) {
        PrefsHelper.putLong(context, KEY_LAST_UPDATE_TIMESTAMP, 0L);
    }

    /**
     * -1 means never recorded. The callers treat it as long ago.
     */
    private static long getCheckinTimestamp(Context context) {
        return PrefsHelper.getLong(context, KEY_LAST_UPDATE_TIMESTAMP_CHECKIN, -1L);
    }

    private static long getUpdateTimestamp(Context context) {
        return PrefsHelper.getLong(context, KEY_LAST_UPDATE_TIMESTAMP, -1L);
    }

    /**
     * The result is negative after 23:00 on the same day. Example: at 21:30 it returns 5,400,000,
     * and at 23:20 it returns -1,200,000.
     */
    private long millisUntilLateNight() {
        Calendar now = Calendar.getInstance();
        Calendar late = (Calendar) now.clone();
        late.set(Calendar.HOUR_OF_DAY, 23);
        late.set(Calendar.MINUTE, 0);
        late.set(Calendar.SECOND, 0);
        late.set(Calendar.MILLISECOND, 0);
        return late.getTimeInMillis() - now.getTimeInMillis();
    }

    /**
     * Counts from now to the next local midnight. Example: at 23:59:30 it returns 30,000.
     */
    private long millisUntilMidnight() {
        Calendar now = Calendar.getInstance();
        Calendar midnight = (Calendar) now.clone();
        // Moving to the next day before zeroing the fields gives tomorrow's 00:00, not the
        // midnight already past.
        midnight.add(Calendar.DATE, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long timeInMillis = midnight.getTimeInMillis();
        long currentTimeMillis = now.getTimeInMillis();
        return timeInMillis - currentTimeMillis;
    }

    /**
     * The delay is one hour for countdowns. Otherwise it is the smaller of one hour and the time
     * left until 23:00, so a refresh lands near 23:00. Example: at 22:40 the delay is 20 minutes.
     */
    private @IntRange(from = 0) int nextScheduleDelayMs(BetaCheckinDisplayInfo diffInfo) {
        int delayMs = (int) (TimeUnit.HOURS.toMillis(1));
        if (diffInfo.textType != TEXT_TYPE_CAMPAIGN_COUNT_DOWN) {
            long toMs = millisUntilLateNight();
            delayMs = (int) Math.min(TimeUnit.HOURS.toMillis(1), toMs);
        }
        // After 23:00 the time until 23:00 is negative, so an hour is added. Example: at 23:20,
        // -20 minutes plus 60 gives a delay of 40 minutes.
        if (delayMs <= 0) {
            Logger.warn(TAG,"after countdown, delayMs: "+delayMs);
            delayMs += TimeUnit.HOURS.toMillis(1);
        }
        // If the value is still not positive, the delay falls back to exactly one hour.
        if (delayMs <= 0) {
            Logger.warn(TAG,"getNextScheduleDelayMs: delayMs <= 0, use default value: " + TimeUnit.HOURS.toMillis(1) + "ms");
            delayMs = (int) TimeUnit.HOURS.toMillis(1);
        }
        return delayMs;
    }

    /**
     * 功能：定时更新桌面widget
     */
    private void scheduleNext(Context context, int delayMs, String reason) {
        // Arms the heartbeat alarm. When it fires, the broadcast reaches onReceive with HEART_BEAT
        // and goes through handleHeartBeat.
        CheckinAlarms.scheduleHeartBeat(context, reason, delayMs);
        Logger.info(TAG,"scheduleNext update in " + delayMs + "ms for reason: " + reason);
    }

    private void reportInstalled(Context context, final boolean installed) {
        // Fire-and-forget: the subscription is not kept. Success does nothing, and failure is only
        // logged together with the reported flag.
        DailyTaskApi.getInstance(context).reportWidgetInstalled(installed).subscribeOn(Schedulers.io()).subscribe(
                response -> onInstallReportSuccess(response),
                error -> logReportFailure(installed, error));
    }

    private static void logReportFailure(boolean installed, Throwable error) {
        Logger.warn(TAG,"reportInstalled(" + installed + ") failed: " + error.getMessage());
    }

    private static void onInstallReportSuccess(JsonElement response) {

    }


    /**
     * 功能：发送广播，通知小部件重新拉取数据
     */
    public static void sendUpdateBroadcast(Context context) {
        // The package is set so that the broadcast goes only to this app. In onReceive, ACTION
        // always leads to a network fetch unless one is already in flight.
        Intent intent = new Intent(BetaCheckinWidgetProvider.ACTION);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }


    /**
     * 加载动画帧图片，加载完成后隐藏背景并更新
     *
     * @param views
     * @param info             数据
     * @param manager
     * @param appWidgetIds
     */
    private void loadDisplayImages(Context context, RemoteViews views, BetaCheckinDisplayInfo info, final AppWidgetManager manager, final int[] appWidgetIds) {
        // Without frame URLs no frame load is started. The widget keeps the background set by
        // loadDisplayImage.
        if(info.displayImgInfo.urls==null || info.displayImgInfo.urls.isEmpty()){
             return;
        }
        // The updater fills the frame slots of the given RemoteViews and returns them in
        // onImagesReady.
        BetaCheckinImageUpdater.INSTANCE.loadImages(context, views, info.displayImgInfo.urls, new BetaCheckinImageUpdater.ImageUpdateCallback() {
            @Override
            public void onImagesReady(@NonNull RemoteViews views) {
                // Once the frames are ready, the static background is hidden so the animation
                // shows. Every instance is updated, as pushViews does.
                views.setViewVisibility(R.id.background, View.GONE);
                for (int appWidgetId : appWidgetIds) {
                    manager.updateAppWidget(appWidgetId, views);
                }
            }

            @Override
            public void onError(@NonNull String e) {
                Log.d("BetaCheckinImgDownloader", "onError: "+e);
            }
        });

    }


}
