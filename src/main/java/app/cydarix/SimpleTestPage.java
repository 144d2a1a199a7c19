/*
 * Flip-card variant of the vocabulary test page built on SimpleVocabWidgetV2: answer visibility
 * flips the card rather than toggling the base answer text, and showing the answer asks the widget
 * for its result.
 */
package app.cydarix;

import android.view.View;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.view.SimpleVocabWidgetV2;
import com.solvilix.bay.biz.words.v2.test.view.WordTestView;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

public class SimpleTestPage extends VocabTestPage {

    private WordTestView vocabWidget;

    public SimpleTestPage(WgActivity activity, TestParams params) {
        super(activity, params);
    }

    @Override
    protected View createAnswerView() {
        vocabWidget = new SimpleVocabWidgetV2(activity);
        // The widget is kept as a WordTestView, and its getView is what the base adds to the
        // container.
        return vocabWidget.getView();
    }

    @Override
    protected boolean useAnswerViewV2() {
        return true;
    }

    @Override
    protected void resetAnswerView() {
        vocabWidget.reset();
    }

    @Override
    public void onShowAnswer() {
        vocabWidget.showResult();
    }

    @Override
    public void setAnswerVisible(boolean visible) {
        vocabWidget.setFlipped(visible);
    }

    public void setVocabData(VocabApi.VocabData data) {
        vocabWidget.setData(data);
    }

    @Override
    protected boolean hasAnswered() {
        return true;
    }

    @Override
    protected void onNextItem() {
        super.onNextItem();
        // Unlike the other variants, no setAnswerViewState call follows here.
        clearBackground();
    }
}
