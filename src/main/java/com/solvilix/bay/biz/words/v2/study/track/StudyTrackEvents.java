/*
 * Declares one method for each study event the analytics layer records, each taking the values to
 * attach to that event. KaoyanStudyTracker implements it, and StudyTrackFacade holds a single
 * instance and forwards its static calls to it. Parameter names describe the caller's side, while
 * each implementation chooses the property names sent.
 */
package com.solvilix.bay.biz.words.v2.study.track;

public interface StudyTrackEvents {

    void trackMainStudyProgressEnter(String from, String content, String learningType, boolean newUi);

    void trackMainStudyProgressQuit(String content, int newWordNum, int complete, int tollTime, int reviewWordNum);

    void trackWordDetailView(String word);

    void trackStudyFinish(String from, boolean newUi);

    void trackExampleSentenceDownloadClick(String from);

    void trackExampleSentencePopUpView(String from);

    void trackRelaxDialogShow(int wordNum, boolean fromSetting);

    void trackRelaxDialogClick(String pos, int wordNum, boolean fromSetting, boolean uploadForced, boolean showCheckIn);

    void trackCheckinClick(int studyTime, int newWordNum, int reviewWordNum, boolean importantDate, boolean uploadForced);

    void trackSpellEnter(String from);

    void trackSpellWordsSubmit(String from);

    /**
     * KaoyanStudyTracker maps mode values 0 to 3 to spelling-mode names, and the facade documents
     * fromSetting as a tablet flag.
     */
    void trackSpellModeSet(int mode, boolean fromSetting);

    void trackStudyPlanSwitch(String planName);

    void trackExtendedServicesTrialConfirm();

    void trackExtendedServicesTrialTypeConfirm(String type);

    void trackErrorReportClick();

    /**
     * This parameter is named taskId here, while KaoyanStudyTracker calls it from and sends it
     * under the from property.
     */
    void trackLearningSetClick(String taskId);

    void trackLinksWordClick();

    void trackRootDetailClick(String rootId, String wordId);

    void trackGroupRootExpandClick(String rootId);

    void trackQuitReasonClick(String report);

    void trackSwitchDictionary(String originState);

    void trackNotesCollect();

    void trackTrailMembersClick(String loadUrl);

    void trackAppletDetailPageView(String contentType);

    void trackPunchPromptClick(String action, int wordNum);

    void trackNewWordsListStudyFinish();

    void trackNextGroupClick();

    void trackNotesDetailsClick();

    void trackLinkedItemSelected(String day, String equipmentType, String isOnLoan);

    void trackMultidayLearningTipShow(String time, String zone, boolean isGroupA);

    void trackMultidayLearningError(String time, String zone, boolean isGroupA);

}
