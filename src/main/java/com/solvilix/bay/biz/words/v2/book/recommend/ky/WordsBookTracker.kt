/*
 * Sends analytics events for the book-choice flow through the default Tracker, each with a fixed
 * event name and its parameters, and sends it at once.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import tracking.analytics.Tracker

object WordsBookTracker {
    fun trackAbtestEnter(group: String) {
        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
            .addParam("abtest_id", "tadtq")
            .addParam("abtest_group", group)
            .send()
    }

    fun trackChooseBookPageEnter(title: String) {
        Tracker.getDefault().newEvent("wordsapp_KyNewChooseBookPageEnter")
            .addParam("title", title)
            .send()
    }

    fun trackChooseBookSetClick(btnName: String, on: Boolean) {
        Tracker.getDefault().newEvent("wordsapp_KyNewChooseBookSetClick")
            .addParam("btn_name", btnName)
            .addParam("status", if (on) "On" else "Off")
            .send()
    }
}
