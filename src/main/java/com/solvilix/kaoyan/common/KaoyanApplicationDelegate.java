/*
 * Application delegate that pairs the host with a KaoyanSkeletonApp and adds host-level hooks.
 * onBaseContextAttached creates the skeleton and forwards the base context to it, and onCreate
 * then forwards creation, so the attach callback must come first. From its onCreated callback the
 * skeleton calls dispatchPostBootloaderLoaded, which registers a dynamic analytics property source
 * and a cookie listener. Each configuration change sends refresh requests to ten home-screen
 * widget providers.
 */
package com.solvilix.kaoyan.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.Keep;

import tracking.cookie.CookieListener;
import tracking.cookie.CookieNotifier;
import tracking.cookie.CookieRegistry;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.solvilix.biz.ralrevio.host.RalreVioApplicationDelegate;
import com.solvilix.kaoyan.track.benefit.BenefitPropertiesStore;
import com.solvilix.kaoyan.widget.betacheckin.BetaCheckinWidgetProvider;
import com.solvilix.kaoyan.widget.calendar.month.MonthCalendarWidgetProvider;
import com.solvilix.kaoyan.widget.calendar.year.YearCalendarWidgetProvider;
import com.solvilix.kaoyan.widget.countdown.CountDownWidgetProvider;
import com.solvilix.kaoyan.widget.learningbar.DailyLearningBarWidgetProvider;
import com.solvilix.kaoyan.widget.schedule.ScheduleWidgetProvider;
import com.solvilix.kaoyan.widget.stats.RenviTroProvider;
import com.solvilix.kaoyan.widget.tasks.progress.DailyTaskProgressWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.threeday.ThreeDayTasksWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.week.WeekTasksWidgetProvider;

import java.util.List;

import org.json.JSONObject;

/**
 * 宿主apk的Application Delegate
 */
@Keep
public class KaoyanApplicationDelegate extends RalreVioApplicationDelegate {

    /**
     * Set in onBaseContextAttached and null until then, so onCreate relies on that call having
     * happened first.
     */
    private KaoyanSkeletonApp mSkeleton;

    public KaoyanApplicationDelegate(Application application, int skeletonVersion,
                                     boolean isFirstRun,
                                     long appStartElapsedRealtime,
                                     long appStartUptimeMillis,
                                     Intent baseIntent) {
        super(application, skeletonVersion, isFirstRun, appStartElapsedRealtime, appStartUptimeMillis, baseIntent);
    }

    /**
     * Package-private and final, so KaoyanSkeletonApp in the same package can reach the protected
     * hook, while subclasses can only override the hook itself.
     */
    final void dispatchPostBootloaderLoaded(Application application) {
        onPostBootloaderLoaded(application);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        mSkeleton = new KaoyanSkeletonApp(getApplication(), this);
        mSkeleton.onBaseContextAttached(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The widgets are refreshed after a configuration change, such as a locale or night-mode
        // switch, so their content is redrawn against the new resources.
        super.onConfigurationChanged(newConfig);
        RenviTroProvider.requestUpdate(getApplication());
        CountDownWidgetProvider.sendUpdateBroadcast(getApplication());
        ScheduleWidgetProvider.requestUpdate(getApplication());
        MonthCalendarWidgetProvider.sendRefreshBroadcast(getApplication());
        YearCalendarWidgetProvider.sendRefreshBroadcast(getApplication());
        DailyLearningBarWidgetProvider.sendUpdateBroadcast(getApplication());
        WeekTasksWidgetProvider.sendUpdateBroadcast(getApplication());
        ThreeDayTasksWidgetProvider.notifyUpdate(getApplication());
        DailyTaskProgressWidgetProvider.sendUpdateBroadcast(getApplication());
        BetaCheckinWidgetProvider.sendUpdateBroadcast(getApplication());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSkeleton.onCreate();
    }

    protected void onPostBootloaderLoaded(final Application application) {
        SensorsDataAPI.sharedInstance()
                .registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
                    @Override
                    public JSONObject getDynamicSuperProperties() {
                        // A new JSONObject is built from the store's current properties each time
                        // the SDK asks, so later changes to the store show up in subsequent
                        // events.
                        return new JSONObject(
                                BenefitPropertiesStore.getOrCreate(application).getProperties());
                    }
                });
        CookieRegistry.addListener(new CookieListener() {
            @Override
            public void onLogin(Context context, String userId) {
                // Logging in clears the stored benefit properties, so values stored before this
                // login are not reported for the new user.
                BenefitPropertiesStore.getOrCreate(application).clear();
            }

            @Override
            public void onCookies(Context context, List list, String userId) {
                // Cookie and logout events are forwarded to CookieNotifier together with this
                // listener.
                CookieNotifier.notifyCookies(this, context, list, userId);
            }

            @Override
            public void onLogout(Context context, String userId) {
                CookieNotifier.notifyLogout(this, context, userId);
            }
        });
    }

}
