package com.solvilix.biz.message.common.utils

import android.app.Activity
import tracking.analytics.Tracker

/**
 * Reports when a message list's "more" menu is shown and dismissed; does nothing when not
 * [enabled]. The list's screen name is taken from the activity it is attached to.
 */
class MessageListTracker(private val enabled: Boolean) {

    private var screen: String = ""

    fun attach(activity: Activity) {
        screen = activity.javaClass.simpleName
    }

    fun menuShown() = track("message_list_menu_show")

    fun menuDismissed() = track("message_list_menu_dismiss")

    private fun track(name: String) {
        if (!enabled) return
        Tracker.getDefault().newEvent(name).addProperty("screen", screen).send()
    }
}
