/*
 * Sends one wordsapp_MainStudyProgressEnter event through the default Tracker, carrying the
 * caller's content, from, new-UI flag and plan name.
 */
package com.solvilix.bay.biz.words.v2.study.track;

import tracking.analytics.Tracker;

public class StudyProgressTrack {
    public static void trackMainStudyProgressEnter(String from, String content, boolean isNewUi, String planName) {
        Tracker.getDefault().newEvent("wordsapp_MainStudyProgressEnter")
                .put("content", content)
                .put("from", from)
                .put("new_ui", isNewUi)
                .put("plan_name", planName)
                .send();
    }
}
