/*
 * Sends analytics events for the AI question-and-answer feature and for one A/B test entry. Each
 * function builds one named event through Tracker.getDefault(), adds its arguments as properties
 * and sends it at once. The object holds no state, so calls may come in any order. A few values
 * are reshaped before sending: long answer text is cut, the question index is made one-based, and
 * integer or nullable inputs are mapped to fixed labels.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipInfo
import tracking.analytics.Tracker

object AiTracker {

    fun trackAnswerClick(
        questionTxt: String,
        answerTxt: String,
        word: String,
        btnName: String,
        from: String,
        quoteType: String = "",
    ) {
        // Only the first 50 characters of the answer are sent. A 120-character answer is reported
        // as characters 0 to 49, while one of 50 or fewer is sent unchanged.
        val limitedAnswerTxt = if (answerTxt.length > 50) {
            answerTxt.substring(0, 50)
        } else {
            answerTxt
        }

        Tracker.getDefault().newEvent("kaoyan_AIAnswerClick")
            .addProperty("question_txt", questionTxt)
            .addProperty("answer_txt", limitedAnswerTxt)
            .addProperty("word", word)
            .addProperty("btn_name", btnName)
            .addProperty("from", from)
            .addProperty("quote_type", quoteType)
            .send()
    }

    fun trackQuestionExpand(
        questionTxt: String,
        word: String,
    ) {
        Tracker.getDefault().newEvent("kaoyan_AIQuestion_ExpandClick")
            .addProperty("question_txt", questionTxt)
            .addProperty("word", word)
            .send()
    }

    /**
     * is_follow_up_question is added as a Boolean, unlike the string labels used by the other
     * functions.
     */
    fun trackQuestionAsk(
        questionTxt: String,
        isFollowUpQuestion: Boolean,
        word: String,
        from: String,
        quoteType: String = "",
    ) {
        Tracker.getDefault().newEvent("kaoyan_AIQuestionAsk")
            .addProperty("question_txt", questionTxt)
            .addProperty("is_follow_up_question", isFollowUpQuestion)
            .addProperty("word", word)
            .addProperty("from", from)
            .addProperty("quote_type", quoteType)
            .send()
    }

    fun trackQuestionClick(
        questionTxt: String,
        questionNo: Int,
        word: String,
        isFollowUpQuestion: Boolean,
        from: String,
        quoteType: String = "",
    ) {
        // question_no is sent as questionNo + 1, so a zero-based index of 0 appears as 1 in the
        // event.
        Tracker.getDefault().newEvent("kaoyan_AIQuestionClick")
            .addProperty("question_txt", questionTxt)
            .addProperty("question_no", questionNo + 1)
            .addProperty("word", word)
            .addProperty("is_follow_up_question", isFollowUpQuestion)
            .addProperty("from", from)
            .addProperty("quote_type", quoteType)
            .send()
    }

    fun trackQuestionPopUpView(
        word: String,
        from: String,
    ) {
        Tracker.getDefault().newEvent("kaoyan_AIQuestionPopUpView")
            .addProperty("word", word)
            .addProperty("from", from)
            .send()
    }

    fun trackShortcutClick(
        questionTxt: String,
        word: String,
        questionType: Int,
    ) {
        // Only questionType 1 is labelled user-defined; every other value, including 0 or
        // negatives, is labelled preset.
        val questionTypeStr = if (questionType == 1) {
            "用户自定义"
        } else {
            "预置"
        }
        Tracker.getDefault().newEvent("kaoyan_AIQuestion_ShortcutClick")
            .addProperty("question_txt", questionTxt)
            .addProperty("word", word)
            .addProperty("question_type", questionTypeStr)
            .send()
    }

    fun trackShortcutDefine(
        questionTxt: String,
    ) {
        Tracker.getDefault().newEvent("kaoyan_AIQuestion_ShortcutDefine")
            .addProperty("question_txt", questionTxt)
            .send()
    }

    fun trackTrialLimit(from: String) {
        Tracker.getDefault().newEvent("kaoyan_AIQuestionTrialLimit")
            .addProperty("from", from)
            .send()
    }

    fun trackAbtestEnter(isNewGroup: Boolean, vipInfo: VipInfo?){
        // A null vipInfo makes the safe call yield null, which does not equal WITHIN_PERIOD, so
        // the user is reported as a non-member; only an exact status match counts as a member.
        val isVip = vipInfo?.status == "WITHIN_PERIOD"
        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
            .addProperty("abtest_group", if (isNewGroup) "new" else "old")
            .addProperty("abtest_id", "ysbux")
            .addProperty("vip_status", if (isVip) "会员" else "非会员")
            .send()
    }
}
