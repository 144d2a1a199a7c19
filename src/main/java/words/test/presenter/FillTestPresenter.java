/*
 * Fill-in test presenter that, after the base refresh, hands the model's current vocabulary to the
 * SimpleTestPage.
 */
package words.test.presenter;

import app.cydarix.SimpleTestPage;
import app.words.test.BaseWordTestPresenter;
import com.solvilix.bay.biz.words.v2.test.TestParams;

public class FillTestPresenter extends TestPresenter<BaseWordTestPresenter, SimpleTestPage> {

    private final BaseWordTestPresenter wordModel;
    private final SimpleTestPage fillPage;

    public FillTestPresenter(BaseWordTestPresenter model, SimpleTestPage summary, TestParams params) {
        super(model, summary, params);
        wordModel = model;
        fillPage = summary;
    }

    @Override
    public void refresh() {
        super.refresh();
        fillPage.setVocabData(wordModel.getCurrentVocab());
    }
}
