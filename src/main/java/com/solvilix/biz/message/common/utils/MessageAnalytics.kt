/*
 * Sends the message list's analytics events to the default Tracker, each one built and sent at the
 * moment of the call. Only message_open carries properties: the message's time and title.
 */
package com.solvilix.biz.message.common.utils

import tracking.analytics.Tracker

/**
 * The message list's analytics events.
 */
object MessageAnalytics {

    /**
     * JvmStatic lets Java call these as static methods, as MessageTracker does.
     */
    @JvmStatic
    fun trackMessageOpened(time: String, title: String) {
        Tracker.getDefault().newEvent("message_open")
            .addProperty("message_time", time)
            .addProperty("message_title", title)
            .send()
    }

    @JvmStatic
    fun trackMarkAllReadPrompt() {
        Tracker.getDefault().newEvent("message_mark_all_read_prompt").send()
    }

    @JvmStatic
    fun trackSettingsClicked() {
        Tracker.getDefault().newEvent("message_settings_click").send()
    }
}
