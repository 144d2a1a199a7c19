/*
 * Chinese-prompt variant of the vocabulary test page: it supplies a CnVocabView as the answer
 * view, fills it through setTextContent, and treats each item as answered.
 */
package app.cydarix;

import android.view.View;

import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.view.CnVocabView;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

public class CnTestPage extends VocabTestPage {

    private CnVocabView cnView;

    public CnTestPage(WgActivity activity, TestParams params) {
        super(activity, params);
    }

    @Override
    protected View createAnswerView() {
        cnView = new CnVocabView(activity);
        return cnView;
    }

    @Override
    protected boolean useAnswerViewV2() {
        return true;
    }

    @Override
    protected void resetAnswerView() {
        //空实现
    }

    @Override
    public void setAnswerVisible(boolean visible) {
        //空实现
    }

    public void setTextContent(String content) {
        // cnView exists only after the base class has called createAnswerView in onNextItem.
        cnView.setTextContent(content);
    }

    @Override
    protected boolean hasAnswered() {
        return true;
    }

    @Override
    protected void onNextItem() {
        super.onNextItem();
        // Runs after the base lookup has set answerView; touch goes off while showState stays on.
        setAnswerViewState(false, true);
        clearBackground();
    }
}
