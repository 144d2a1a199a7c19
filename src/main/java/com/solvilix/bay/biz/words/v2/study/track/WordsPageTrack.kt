/*
 * Sends one-off analytics events for the words page through the default Tracker: entry into an A/B
 * test with its id and group, and the back button being shown or tapped. Each call builds and
 * sends its event at once and keeps no state.
 */
package com.solvilix.bay.biz.words.v2.study.track

import tracking.analytics.Tracker

object WordsPageTrack {

    /**
     * ab_test埋点
     */
    fun trackWordsAbtestEnter(abtestId: String, group: String) {
        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
            .put("abtest_id", abtestId)
            .put("abtest_group", group)
            .send()
    }

    /**
     * 返回按钮点击事件
     */
    fun trackGoBackClick() {
        Tracker.getDefault().newEvent("wordsapp_GoBackBtnClick").send()
    }

    /**
     * 返回按钮展示事件
     */
    fun trackGoBackShow() {
        Tracker.getDefault().newEvent("wordsapp_GoBackBtnShow").send()
    }
}
