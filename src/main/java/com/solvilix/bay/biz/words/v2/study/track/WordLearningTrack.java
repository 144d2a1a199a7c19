/*
 * Sends one user_word_learning_click event through the KibTracker instance rather than the default
 * tracker, tagging it with the user id from UserUtils, the word and the four click counts.
 */
package com.solvilix.bay.biz.words.v2.study.track;

import android.content.Context;

import com.solvilix.biz.common.UserUtils;
import tracking.analytics.KibTracker;
import tracking.analytics.Tracker;

public class WordLearningTrack {

    public static void trackWordLearningClick(Context context, String wordId, int wordType,
                                              int tooEasyClicks, int hintClicks, int knowClicks,
                                              int dontKnowClicks) {
        // Every number is converted with Integer.toString, so the word type and all four counts go
        // out as strings; for example, 3 hint clicks are sent as "3".
        Tracker.getInstance(KibTracker.class).newEvent("user_word_learning_click")
                .put("user_id", UserUtils.getUserId(context))
                .put("word", wordId)
                .put("word_type", Integer.toString(wordType))
                .put("clk_too_easy", Integer.toString(tooEasyClicks))
                .put("clk_hint", Integer.toString(hintClicks))
                .put("clk_know", Integer.toString(knowClicks))
                .put("clk_not_known", Integer.toString(dontKnowClicks))
                .send();
    }

}
