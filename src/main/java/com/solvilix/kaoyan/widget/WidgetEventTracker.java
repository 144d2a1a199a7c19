/*
 * Sends analytics events for home-screen widgets. The add event goes out at most once per
 * component name, guarded by a stored flag; the enter event is sent on every call.
 */
package com.solvilix.kaoyan.widget;

import android.content.Context;

import prefs.PrefsHelper;

import tracking.analytics.Tracker;

/**
 * 用于桌面组件的事件埋点
 */
public class WidgetEventTracker {

    /**
     * The component name is appended to this prefix, giving each widget its own preference key.
     */
    private static final String WIDGET_ADD_EVENT_TRACKED_PREFIX = "KAOYAN_WIDGET_ADD_EVENT_TRACKED_";

    private static boolean isAddEventTracked(Context context, String componentName) {
        return PrefsHelper.getBoolean(context, WIDGET_ADD_EVENT_TRACKED_PREFIX + componentName, false);
    }

    private static void markAddEventTracked(Context context, String componentName) {
        PrefsHelper.putBoolean(context, WIDGET_ADD_EVENT_TRACKED_PREFIX + componentName, true);
    }

    /**
     * 每个桌面组件只上报一次添加事件
     */
    public static void trackWidgetAdd(Context context, String componentName) {
        if (isAddEventTracked(context, componentName)) {
            return;
        }

        Tracker.getDefault().newEvent("kaoyan_minicomponent_Ad")
                .addProperty("compent_name", componentName)
                .send();

        // The flag is set after sending, so later calls for the same name return early at the
        // check above.
        markAddEventTracked(context, componentName);
    }

    /**
     * 上报从桌面组件点击进入的事件
     */
    public static void trackWidgetEnter(String componentName) {
        Tracker.getDefault().newEvent("kaoyan_minicomponent_index_Enter")
                .addProperty("compent_name", componentName)
                .send();
    }
}
