/*
 * Declares the exam-prep analytics calls that KaoyanTracking forwards to. KaoyanEventLogger is the
 * implementation it creates, so adding an event means extending both this interface and that
 * class.
 */
package app.tracking;

import java.util.List;

import kotlin.Pair;

public interface KaoyanEventSink {

    void trackPreviewWordListClick();

    void trackCompleteMBookPageEnter();

    void trackMelroRiaInfo(List<Pair<String,String>> pairs,String others,String tageName);

    void trackJallaNiaPanelView();

    void trackMelroRiaSkip(String tageName);

    void trackSpeedUpBtnClick();

    void trackChooseBookAdTest(boolean isStudy,String book_tag);

    void trackNewToReviewRatio(String ratio);

    void trackBooksTagClick(String tagname);

}
