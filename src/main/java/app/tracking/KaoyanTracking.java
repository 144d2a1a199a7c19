/*
 * Static facade for the exam-prep analytics events. Each public method lazily creates the shared
 * sink on first use and then forwards its arguments unchanged. The sink is held in one static
 * field, so all callers share the same KaoyanEventLogger.
 */
package app.tracking;

import java.util.List;

import kotlin.Pair;

public class KaoyanTracking {
    private static KaoyanEventSink tracker;

    /**
     * Runs at the start of every public method so that tracker is non-null before it is used. Once
     * set, the field is never replaced.
     */
    private static void ensureTracker() {
        if(tracker == null) {
            createTracker();
        }
    }

    /**
     * Only place where the concrete sink is chosen; changing the class here changes every
     * forwarded call.
     */
    private static void createTracker() {
        tracker = new KaoyanEventLogger();
    }

    public static void trackPreviewWordListClick() {
        ensureTracker();
        tracker.trackPreviewWordListClick();
    }

    public static void trackJallaNiaPanelView() {
        ensureTracker();
        tracker.trackJallaNiaPanelView();
    }

    public static void trackBooksTagClick(String tagName) {
        ensureTracker();
        tracker.trackBooksTagClick(tagName);
    }

    public static void trackChooseBookAdTest(boolean isStudy, String book_tag) {
        ensureTracker();
        tracker.trackChooseBookAdTest(isStudy,book_tag);
    }

    public static void trackCompleteMBookPageEnter(){
        ensureTracker();
        tracker.trackCompleteMBookPageEnter();
    }


    public static void trackNewToReviewRatio(String ratio){
        ensureTracker();
        tracker.trackNewToReviewRatio(ratio);
    }

    public static void trackMelroRiaInfo(List<Pair<String,String>> pairs, String others, String tageName) {
        ensureTracker();
        tracker.trackMelroRiaInfo(pairs,others,tageName);
    }

    public static void trackMelroRiaSkip(String tageName) {
        ensureTracker();
        tracker.trackMelroRiaSkip(tageName);
    }

    public static void trackSpeedUpBtnClick() {
        ensureTracker();
        tracker.trackSpeedUpBtnClick();
    }
}
