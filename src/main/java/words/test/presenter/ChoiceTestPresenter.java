/*
 * Choice-test presenter: after the base refresh fills in the answer text and options, it shows the
 * definition at the model's current index as the page's text content.
 */
package words.test.presenter;

import app.cydarix.CnTestPage;
import app.words.test.BaseWordTestPresenter;
import com.solvilix.bay.biz.words.v2.test.TestParams;

public class ChoiceTestPresenter extends TestPresenter<BaseWordTestPresenter, CnTestPage> {

    private final BaseWordTestPresenter wordModel;
    private final CnTestPage choicePage;

    public ChoiceTestPresenter(BaseWordTestPresenter model, CnTestPage summary, TestParams params) {
        super(model, summary, params);
        wordModel = model;
        choicePage = summary;
    }

    @Override
    public void refresh() {
        super.refresh();
        int index = wordModel.getCurrentIndex();
        choicePage.setTextContent(wordModel.getDefinitionAt(index));
    }
}
