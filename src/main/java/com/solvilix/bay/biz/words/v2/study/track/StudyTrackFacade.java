/*
 * Gives callers one static method per study event and forwards each call unchanged to a single
 * shared StudyTrackEvents instance. The instance is created lazily: every method first calls
 * ensureTracker, which builds a KaoyanStudyTracker only while the field is still null, and then
 * delegates. Callers need no setup and no call order, because the first tracking call of any kind
 * creates the instance and every later call reuses it.
 */
package com.solvilix.bay.biz.words.v2.study.track;

public class StudyTrackFacade {

    /**
     * Null until the first tracking call; once set it is shared by every static method and is
     * never cleared in this class.
     */
    private static StudyTrackEvents tracker;

    /**
     * The only place the concrete tracker is chosen, so changing the class here redirects every
     * facade call.
     */
    private static void createTracker() {
        tracker = new KaoyanStudyTracker();
    }

    /**
     * Arguments pass through unchanged and in order; the facade adds no checks or defaults, so a
     * null string reaches the tracker as null.
     */
    public static void trackLearningSetClick(String from) {
        // ensureTracker must run before delegating, because tracker starts null and the call below
        // would otherwise throw NullPointerException on first use.
        ensureTracker();
        tracker.trackLearningSetClick(from);
    }

    public static void trackMainStudyProgressEnter(String from, String content, String learningType, boolean newUi) {
        ensureTracker();
        tracker.trackMainStudyProgressEnter(from, content, learningType, newUi);
    }

    public static void trackMainStudyProgressQuit(String content, int newWordNum, int complete, int tollTime, int reviewWordNum) {
        ensureTracker();
        tracker.trackMainStudyProgressQuit(content, newWordNum, complete, tollTime, reviewWordNum);
    }

    public static void trackWordDetailView(String word) {
        ensureTracker();
        tracker.trackWordDetailView(word);
    }

    public static void trackStudyFinish(String from, boolean newUi) {
        ensureTracker();
        tracker.trackStudyFinish(from, newUi);
    }

    public static void trackExampleSentenceDownloadClick(String from) {
        ensureTracker();
        tracker.trackExampleSentenceDownloadClick(from);
    }

    public static void trackExampleSentencePopUpView(String from) {
        ensureTracker();
        tracker.trackExampleSentencePopUpView(from);
    }

    public static void trackRelaxDialogShow(int wordNum, boolean fromSetting) {
        ensureTracker();
        tracker.trackRelaxDialogShow(wordNum, fromSetting);
    }

    public static void trackRelaxDialogClick(String pos, int wordNum, boolean fromSetting, boolean uploadForced, boolean showCheckIn) {
        ensureTracker();
        // All five values are passed on; which ones become event properties is decided by the
        // tracker implementation.
        tracker.trackRelaxDialogClick(pos, wordNum, fromSetting, uploadForced, showCheckIn);
    }

    public static void trackCheckinClick(int studyTime, int newWordNum, int reviewWordNum, boolean importantDate, boolean uploadForced) {
        ensureTracker();
        tracker.trackCheckinClick(studyTime, newWordNum, reviewWordNum, importantDate, uploadForced);
    }

    public static void trackSpellEnter(String from) {
        ensureTracker();
        tracker.trackSpellEnter(from);
    }

    public static void trackSpellWordsSubmit(String from) {
        ensureTracker();
        tracker.trackSpellWordsSubmit(from);
    }

    /**
     * @param mode         单词拼写模式
     * @param fromSetting  是否为平板
     */
    public static void trackSpellModeSet(int mode, boolean fromSetting) {
        ensureTracker();
        // The mode number is forwarded as is; mapping it to a name happens in the tracker.
        tracker.trackSpellModeSet(mode, fromSetting);
    }

    public static void trackStudyPlanSwitch(String planName) {
        ensureTracker();
        tracker.trackStudyPlanSwitch(planName);
    }

    public static void trackExtendedServicesTrialConfirm() {
        ensureTracker();
        tracker.trackExtendedServicesTrialConfirm();
    }

    public static void trackExtendedServicesTrialTypeConfirm(String type) {
        ensureTracker();
        tracker.trackExtendedServicesTrialTypeConfirm(type);
    }

    public static void trackErrorReportClick() {
        ensureTracker();
        tracker.trackErrorReportClick();
    }

    public static void trackLinksWordClick() {
        ensureTracker();
        tracker.trackLinksWordClick();
    }

    public static void trackRootDetailClick(String rootId, String wordId) {
        ensureTracker();
        tracker.trackRootDetailClick(rootId, wordId);
    }

    public static void trackGroupRootExpandClick(String rootId) {
        ensureTracker();
        tracker.trackGroupRootExpandClick(rootId);
    }

    public static void trackQuitReasonClick(String report) {
        ensureTracker();
        tracker.trackQuitReasonClick(report);
    }

    public static void trackSwitchDictionary(String originState) {
        ensureTracker();
        tracker.trackSwitchDictionary(originState);
    }

    public static void trackNotesCollect() {
        ensureTracker();
        tracker.trackNotesCollect();
    }

    public static void trackTrailMembersClick(String loadUrl) {
        ensureTracker();
        tracker.trackTrailMembersClick(loadUrl);
    }

    public static void trackAppletDetailPageView(String contentType) {
        ensureTracker();
        tracker.trackAppletDetailPageView(contentType);
    }

    public static void trackPunchPromptClick(String action, int wordNum) {
        ensureTracker();
        tracker.trackPunchPromptClick(action, wordNum);
    }

    public static void trackNewWordsListStudyFinish() {
        ensureTracker();
        tracker.trackNewWordsListStudyFinish();
    }

    public static void trackNextGroupClick() {
        ensureTracker();
        tracker.trackNextGroupClick();
    }

    public static void trackNotesDetailsClick() {
        ensureTracker();
        tracker.trackNotesDetailsClick();
    }

    public static void trackLinkedItemSelected(String day, String equipmentType, String isOnLoan) {
        ensureTracker();
        tracker.trackLinkedItemSelected(day, equipmentType, isOnLoan);
    }

    public static void trackMultidayLearningTipShow(String time, String zone, boolean isGroupA) {
        ensureTracker();
        tracker.trackMultidayLearningTipShow(time, zone, isGroupA);
    }

    public static void trackMultidayLearningError(String time, String zone, boolean isGroupA) {
        ensureTracker();
        tracker.trackMultidayLearningError(time, zone, isGroupA);
    }

    /**
     * Keeping the null check and creation in one helper gives every public method the same
     * instance.
     */
    private static void ensureTracker() {
        if (tracker == null) {
            createTracker();
        }
    }
}
