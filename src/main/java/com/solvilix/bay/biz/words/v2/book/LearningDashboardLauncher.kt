/*
 * Opens the learning dashboard web page through a WebIntentBuilder intent with
 * BookProgressWebListener attached, then sends a click event whose name depends on the host
 * package and whose from parameter depends on the entry point.
 */
package com.solvilix.bay.biz.words.v2.book

import tracking.analytics.Tracker
import android.content.Context
import com.solvilix.biz.web.WebIntentBuilder

object LearningDashboardLauncher {

    fun openDashboard(context: Context, fromIndexBar: Boolean = false) {
        // Both URLs select tab index 2; only the index-bar variant adds the extra query
        // parameters.
        val url = if (fromIndexBar) {
            "https://web.learning.example/words/app/learning-dashboard?tabIndex=2&from=indexbar&bay_is_oinwv=true"
        } else {
            "https://web.learning.example/words/app/learning-dashboard?tabIndex=2"
        }
        context.startActivity(
            WebIntentBuilder(context)
                .url(url)
                .listener(BookProgressWebListener::class.java)
                .build(),
        )

        // The event name prefix depends on which app is hosting this screen
        val prefix = if (context.packageName == "com.solvilix.kaoyan") "kaoyan" else "wordsapp"
        // For example, the kaoyan package sends kaoyan_MemocurveClick, and any other package sends
        // wordsapp_MemocurveClick.
        Tracker.getDefault().newEvent(prefix + "_MemocurveClick")
            .param("from", if (fromIndexBar) "首页总复习卡" else "书桌")
            .send()
    }
}
