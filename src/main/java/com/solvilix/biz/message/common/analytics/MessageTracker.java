/*
 * Reports the message center's analytics events. Entering the center is sent straight to the
 * Tracker; a message tap, the mark-all-read prompt and the settings tap go through
 * MessageAnalytics.
 */
package com.solvilix.biz.message.common.analytics;

import android.content.Context;

import androidx.annotation.Nullable;

import com.solvilix.biz.message.common.utils.MessageAnalytics;

import tracking.analytics.Tracker;

/**
 * The message center's analytics events; those the message list shares go through
 * {@link MessageAnalytics}.
 */
public final class MessageTracker {

    private MessageTracker() {
    }

    public static void trackEnter(Context context, @Nullable String from) {
        // A missing source is sent as an empty string.
        Tracker.getDefault().newEvent("message_center_enter")
                .addProperty("from", from == null ? "" : from)
                .send();
    }

    public static void trackMessageClick(Context context, @Nullable String createdAt, @Nullable String title) {
        // A missing time or title is sent as an empty string, because MessageAnalytics takes
        // non-null strings.
        MessageAnalytics.trackMessageOpened(createdAt == null ? "" : createdAt, title == null ? "" : title);
    }

    public static void trackMarkAllReadClick(Context context) {
        MessageAnalytics.trackMarkAllReadPrompt();
    }

    public static void trackSettingClick(Context context) {
        MessageAnalytics.trackSettingsClicked();
    }
}
