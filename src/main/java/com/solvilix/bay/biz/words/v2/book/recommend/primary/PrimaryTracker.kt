/*
 * Sends analytics events for the primary-school section through the default Tracker. Each method
 * builds one named event, attaches its arguments as properties and sends it at once. The methods
 * keep no state and may be called in any order.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import tracking.analytics.Tracker

/**
 * 小学板块埋点。
 */
object PrimaryTracker {

    // ============ 场景 ============

    fun trackSceneShow() {
        Tracker.getDefault().newEvent("wordsapp_PrimarySceneShow").send()
    }

    fun trackSceneClick(sceneType: String) {
        Tracker.getDefault().newEvent("wordsapp_PrimarySceneClick")
            .put("scene_type", sceneType)
            .send()
    }

    fun trackSkip() {
        Tracker.getDefault().newEvent("wordsapp_Primaryskip").send()
    }

    // ============ 教材选择 ============

    fun trackTextbookGradeSelect(grade: Int) {
        Tracker.getDefault().newEvent("wordsapp_PrimaryTextbookGradeSelect")
            .put("grade", grade)
            .send()
    }

    fun trackTextbookVersionShow(version: String) {
        Tracker.getDefault().newEvent("wordsapp_PrimaryTextbookVersionShow")
            .put("version", version)
            .send()
    }

    fun trackTextbookVersionSelect(version: String, isLocalTop: Boolean) {
        // Changing an event name or a property key sends a different event, not an update of this
        // one. Values are passed through as given.
        Tracker.getDefault().newEvent("wordsapp_PrimaryTextbookVersionSelect")
            .put("version", version)
            .put("is_local_top", isLocalTop)
            .send()
    }

    // ============ 流失问卷 ============

    fun trackQuitSurveySubmit(reason: String, customTxt: String, triggerPage: String) {
        Tracker.getDefault().newEvent("wordsapp_PrimaryQuitSurveySubmit")
            .put("reason", reason)
            .put("custom_txt", customTxt)
            .put("trigger_page", triggerPage)
            .send()
    }
}
