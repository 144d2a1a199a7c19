/*
 * Sends home-page analytics events through the default Tracker. Each event is created with a fixed
 * name, given string properties, and sent at once.
 */
package com.solvilix.kaoyan.home

import tracking.analytics.Tracker

object KaoyanAnalytics {

    fun trackIndexItemClick(title: String, subTitle: String? = null) {
        Tracker.getDefault().newEvent("kaoyan_IndexItemClick")
            .addProperty("title", title)
            .also { event ->
                if (subTitle != null) {
                    event.addProperty("sub_title", subTitle)
                }
            }
            .send()
    }

    /**
     * 考研主页面打点
     */
    fun trackIndexPageEnter(status: String) {
        Tracker.getDefault().newEvent("kaoyan_IndexPageEnter")
            .addProperty("status", status)
            .send()
    }

    fun trackOnceMoreClick(studyContent: String) {
        Tracker.getDefault().newEvent("kaoyan_OnceMoreBtnClick")
            .addProperty("study_content", studyContent)
            .send()
    }

    fun trackWordsAbtestEnter(group: String) {
        // The test id is fixed, and only the group changes from call to call.
        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
            .addProperty("abtest_id", "bcemxe")
            .addProperty("abtest_group", group)
            .send()
    }
}
