package words.test.presenter;

import app.cydarix.SimpleTestPage;
import app.words.test.BaseWordTestPresenter;
import com.solvilix.bay.biz.words.v2.test.TestParams;

public class FillTestPresenter extends TestPresenter<BaseWordTestPresenter, SimpleTestPage> {

    private final BaseWordTestPresenter model4;
    private final SimpleTestPage view4;

    public FillTestPresenter(BaseWordTestPresenter model, SimpleTestPage summary, TestParams params) {
        super(model, summary, params);
        model4 = model;
        view4 = summary;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Runs after super.refresh, which already gave getCurrentVocab to the answer options.
        view4.setVocabData(model4.getCurrentVocab());
    }
}
