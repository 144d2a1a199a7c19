/*
 * Renders an exam countdown image into every instance of this home-screen widget, using the user's
 * profile and major fetched from DailyTaskApi. Updates come from the system callbacks or from a
 * package-scoped custom broadcast, which re-runs onUpdate for all placed instances. onUpdate zips
 * both fetches on an IO thread and delivers the result on the main thread to bindWidgets. The
 * subscription field makes only one fetch run at a time. The data field keeps the last good result
 * so a later failed fetch can still redraw.
 */
package com.solvilix.kaoyan.widget.countdown;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import app.countdown.CountDownImageCreator;

import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.WidgetEventTracker;
import com.solvilix.kaoyan.widget.WidgetJumpActivity;
import com.solvilix.kaoyan.widget.api.Profile;
import com.solvilix.kaoyan.widget.api.UserMajor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import functions.BiFunction;
import rx.functions.Func1;

import dailytask.DailyTaskApi;

public class CountDownWidgetProvider extends AppWidgetProvider {

    /**
     * Set by onUpdate while a fetch is in flight; a live, not-yet-unsubscribed value makes further
     * onUpdate calls return without fetching.
     */
    private Subscription subscription;
    /**
     * Last successful fetch result, reused by onError; stays null until the first onNext.
     */
    private WidgetData data;

    private static class WidgetData {
        public Profile profile;
        public UserMajor major;
    }

    /**
     * Looks up every instance of this provider class and refreshes them all; with none placed, no
     * fetch is started.
     */
    private void updateAllWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, getClass());
        int[] appWidgetIds = manager.getAppWidgetIds(componentName);
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        onUpdate(context, manager, appWidgetIds);
    }

    /**
     * setPackage limits delivery to this app's receivers, where onReceive turns the action into
     * updateAllWidgets.
     */
    public static void sendUpdateBroadcast(Context context) {
        Intent intent = new Intent("com.solvilix.kaoyan.appwidget.countdown.action.UPDATE");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * One RemoteViews is built and pushed to every id, so all instances get identical content. The
     * default placeholder is hidden and the countdown image is shown; bound is passed through to
     * CountDownImageCreator.
     */
    private void bindWidgets(Context context, String examDate, boolean bound, AppWidgetManager manager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_countdown_widget);
        views.setOnClickPendingIntent(R.id.layout_root, WidgetJumpActivity.createPendingIntent(context, "考研倒计时"));
        views.setViewVisibility(R.id.iv_default, View.GONE);
        views.setViewVisibility(R.id.iv_countdown, View.VISIBLE);
        CountDownImageCreator.updateWidget(context, views, R.id.iv_countdown, examDate, bound);
        for (int appWidgetId : appWidgetIds) {
            manager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // A resize or options change refetches just for that one instance, subject to the same
        // in-flight guard in onUpdate.
        onUpdate(context, appWidgetManager, new int[]{appWidgetId});
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // onEnabled runs when the first instance of this provider is placed, so the add event is
        // recorded once per first placement, not per instance.
        WidgetEventTracker.trackWidgetAdd(context, "考研倒计时");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.solvilix.kaoyan.appwidget.countdown.action.UPDATE".equals(action)) {
            updateAllWidgets(context);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager manager, final int[] appWidgetIds) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // zip emits only when both sources emit. A major failure is turned into a null major so it
        // cannot fail the zip, while a profile failure goes to onError.
        subscription = Observable.zip(
                DailyTaskApi.getInstance(context).fetchProfile(),
                DailyTaskApi.getInstance(context).fetchUserMajor().onErrorReturn(new Func1<Throwable, UserMajor>() {
                    @Override
                    public UserMajor call(Throwable throwable) {
                        return null;
                    }
                }),
                new BiFunction<Profile, UserMajor, WidgetData>() {

                    @Override
                    public WidgetData apply(Profile profile, UserMajor major) {
                        WidgetData data = new WidgetData();
                        data.profile = profile;
                        data.major = major;
                        return data;
                    }

                }).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).subscribe(new Subscriber<WidgetData>() {

            @Override
            public void onNext(WidgetData profile) {
                // bound is true only when the major fetch succeeded; with a failed major the
                // countdown is still drawn from the profile's exam date.
                bindWidgets(context, profile.profile.examDate, profile.major != null, manager, appWidgetIds);
                data = profile;
            }

            @Override
            public void onError(Throwable e) {
                Log.e("CountDownWidget", "fetch profile error", e);
                // Without a previous success there is nothing to redraw, so the widgets keep
                // whatever they showed before.
                if (data != null) {
                    bindWidgets(context, data.profile.examDate, data.major != null, manager, appWidgetIds);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}
