/*
 * Sends one analytics event per study action through Tracker.getDefault(). Each method names the
 * event and puts the call's arguments under fixed property names before send. It implements
 * StudyTrackEvents and is the tracker that StudyTrackFacade creates. Boolean A/B flags are sent as
 * the strings "new" or "old" rather than as booleans.
 */
package com.solvilix.bay.biz.words.v2.study.track;

import tracking.analytics.Tracker;

public class KaoyanStudyTracker implements StudyTrackEvents {

    @Override
    public void trackLearningSetClick(String from) {
        Tracker.getDefault().newEvent("kaoyan_LearningSetClick")
                .put("from", from)
                .send();
    }

    @Override
    public void trackMainStudyProgressEnter(String from, String content, String learningType, boolean newUi) {
        // newUi becomes the ab_test value "new" when true and "old" when false.
        Tracker.getDefault().newEvent("kaoyan_MainStudyProgressEnter")
                .put("content", content)
                .put("from", from)
                .put("learning_type", learningType)
                .put("ab_test", newUi ? "new" : "old")
                .send();
    }

    @Override
    public void trackMainStudyProgressQuit(String content, int newWordNum, int complete, int tollTime, int reviewWordNum) {
        // Property names differ from parameter names: content goes out as custom_page, complete as
        // finished_review_words, tollTime as study_time and reviewWordNum as learnt_words.
        Tracker.getDefault().newEvent("kaoyan_MainStudyProgressQuit")
                .put("custom_page", content)
                .put("finished_new_words", newWordNum)
                .put("finished_review_words", complete)
                .put("study_time", tollTime)
                .put("learnt_words", reviewWordNum)
                .send();
    }

    @Override
    public void trackWordDetailView(String word) {
    }

    @Override
    public void trackStudyFinish(String from, boolean newUi) {
        // The from argument is sent under the learning_content property.
        Tracker.getDefault().newEvent("kaoyan_StudyFinish")
                .put("learning_content", from)
                .send();
    }

    @Override
    public void trackExampleSentenceDownloadClick(String from) {
        Tracker.getDefault().newEvent("kaoyan_SceneExampleSentenceAPPDownloadClick")
                .put("from", from)
                .send();
    }

    @Override
    public void trackExampleSentencePopUpView(String from) {
        Tracker.getDefault().newEvent("kaoyan_SceneExampleSentencePopUpView")
                .put("from", from)
                .send();
    }

    @Override
    public void trackRelaxDialogShow(int wordNum, boolean fromSetting) {
        // fromSetting is sent under is_punched_today.
        Tracker.getDefault().newEvent("kaoyan_RelaxDialogShow")
                .put("words_learned", wordNum)
                .put("is_punched_today", fromSetting)
                .send();

    }

    @Override
    public void trackRelaxDialogClick(String pos, int wordNum, boolean fromSetting, boolean uploadForced, boolean showCheckIn) {
        // The three booleans go out in parameter order: fromSetting as is_punched_today,
        // uploadForced as is_process_uploaded and showCheckIn as should_show_punch.
        Tracker.getDefault().newEvent("kaoyan_RelaxDialogClick")
                .put("click_type", pos)
                .put("words_learned", wordNum)
                .put("is_punched_today", fromSetting)
                .put("is_process_uploaded", uploadForced)
                .put("should_show_punch", showCheckIn)
                .send();
    }

    @Override
    public void trackCheckinClick(int studyTime, int newWordNum, int reviewWordNum, boolean importantDate, boolean uploadForced) {
        // studyTime, newWordNum and reviewWordNum go out as study_duration, new_count and
        // review_count.
        Tracker.getDefault().newEvent("kaoyan_CheckinBtnClick")
                .put("study_duration", studyTime)
                .put("new_count", newWordNum)
                .put("review_count", reviewWordNum)
                .send();
    }

    @Override
    public void trackSpellEnter(String from) {
        Tracker.getDefault().newEvent("kaoyan_Spell_Enter")
                .put("enter_from", from)
                .send();
    }

    @Override
    public void trackSpellWordsSubmit(String from) {
        Tracker.getDefault().newEvent("kaoyan_Spell_wordsSubmit")
                .put("enter_from", from)
                .send();
    }

    @Override
    public void trackSpellModeSet(int mode, boolean fromSetting) {
        // A mode other than 0, 1, 2 or 3 matches no case and leaves modeString at its initial
        // value, but the event is still sent.
        String modeString = "";
        // Modes 1 and 3 share one branch, so both send sentence_spell; 0 sends ordinary_mode and 2
        // sends word_spell.
        switch (mode) {
            case 0:
                modeString = "ordinary_mode";
                break;
            case 1:
            case 3:
                modeString = "sentence_spell";
                break;
            case 2:
                modeString = "word_spell";
                break;
        }
        // The from property is the same fixed string on every call, and fromSetting is sent under
        // is_pad.
        Tracker.getDefault().newEvent("kanyan_SpellModeSet")
                .put("study_mode", modeString)
                .put("from", "\u5b66\u4e60\u8bbe\u7f6e")
                .put("is_pad", fromSetting)
                .send();
    }

    @Override
    public void trackStudyPlanSwitch(String planName) {
    }

    @Override
    public void trackExtendedServicesTrialConfirm() {
        Tracker.getDefault().newEvent("kaoyan_ExtendedServicesTrialConfirm").send();
    }

    @Override
    public void trackExtendedServicesTrialTypeConfirm(String type) {
        // Sends the same event name as trackExtendedServicesTrialConfirm, adding a type property;
        // the no-argument version sends that event with no properties.
        Tracker.getDefault().newEvent("kaoyan_ExtendedServicesTrialConfirm")
                .put("type", type)
                .send();
    }

    @Override
    public void trackErrorReportClick() {
        Tracker.getDefault().newEvent("kaoyan_ErrorReportBtnClick").send();
    }

    @Override
    public void trackLinksWordClick() {
        Tracker.getDefault().newEvent("kaoyan_links_word_click")
                .send();
    }

    @Override
    public void trackRootDetailClick(String rootId, String wordId) {
        // rootId is sent under vocab_id and wordId under content.
        Tracker.getDefault().newEvent("kaoyan_RootDetailBtnClick")
                .put("vocab_id", rootId)
                .put("content", wordId)
                .send();

    }

    @Override
    public void trackGroupRootExpandClick(String rootId) {
        Tracker.getDefault().newEvent("kaoyan_GroupRootExpandBtnClick")
                .put("root_id", rootId)
                .send();
    }

    @Override
    public void trackQuitReasonClick(String report) {
        Tracker.getDefault().newEvent("kaoyan_QuitReasonClick")
                .put("reason", report)
                .send();
    }

    @Override
    public void trackSwitchDictionary(String originState) {
        Tracker.getDefault().newEvent("kaoyan_SwitchDictionary")
                .put("dict_type", originState)
                .send();
    }

    @Override
    public void trackNotesCollect() {
        Tracker.getDefault().newEvent("kaoyan_NotesCollect")
                .send();
    }

    @Override
    public void trackTrailMembersClick(String loadUrl) {
        // The loadUrl argument is sent under the title property.
        Tracker.getDefault().newEvent("kaoyan_TrailMembersClick")
                .put("title", loadUrl)
                .send();
    }

    @Override
    public void trackAppletDetailPageView(String contentType) {
        Tracker.getDefault().newEvent("kaoyan_AppletDetailPageView")
                .put("applet_content", contentType)
                .send();
    }

    @Override
    public void trackPunchPromptClick(String action, int wordNum) {
        Tracker.getDefault().newEvent("kaoyan_PunchPromptClick")
                .put("click_type", action)
                .put("words_learned", wordNum)
                .send();
    }

    @Override
    public void trackNewWordsListStudyFinish() {
        Tracker.getDefault().newEvent("kaoyan_NewWordsListStudyFinish")
                .send();
    }

    @Override
    public void trackNextGroupClick() {
        Tracker.getDefault().newEvent("kaoyan_NextGroupBtnClick").send();
    }

    @Override
    public void trackNotesDetailsClick() {
        Tracker.getDefault().newEvent("kaoyan_NotesDetailsClick").send();
    }

    @Override
    public void trackLinkedItemSelected(String day, String equipmentType, String isOnLoan) {
    }

    @Override
    public void trackMultidayLearningTipShow(String time, String zone, boolean isGroupA) {
        // isGroupA becomes abtest_group "new" when true and "old" when false; the error method
        // below sends the same three properties under a different event name.
        Tracker.getDefault().newEvent("kaoyan_MultidayLearningTipShow")
                .put("datetime_now", time)
                .put("timezone_now", zone)
                .put("abtest_group", isGroupA ? "new" : "old")
                .send();
    }

    @Override
    public void trackMultidayLearningError(String time, String zone, boolean isGroupA) {
        Tracker.getDefault().newEvent("kaoyan_MultidayLearningErrorShow")
                .put("datetime_now", time)
                .put("timezone_now", zone)
                .put("abtest_group", isGroupA ? "new" : "old")
                .send();
    }

}
