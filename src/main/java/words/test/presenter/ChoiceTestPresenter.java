package words.test.presenter;

import app.cydarix.CnTestPage;
import app.words.test.BaseWordTestPresenter;
import com.solvilix.bay.biz.words.v2.test.TestParams;

public class ChoiceTestPresenter extends TestPresenter<BaseWordTestPresenter, CnTestPage> {

    private final BaseWordTestPresenter model3;
    private final CnTestPage view3;

    public ChoiceTestPresenter(BaseWordTestPresenter model, CnTestPage summary, TestParams params) {
        super(model, summary, params);
        model3 = model;
        view3 = summary;
    }

    @Override
    public void refresh() {
        super.refresh();
        int index = model3.getCurrentIndex();
        // Uses the same current index super.refresh used for the word pair, so the definition
        // matches the shown answer.
        view3.setTextContent(model3.getDefinitionAt(index));
    }
}
