/*
 * Word-test presenter whose view reports one pass or fail result per word. A pass records answer
 * 1, and a fail records answer 0 and also calls model.recordAnswer; both then advance with
 * clickNext. refresh pushes the model's current vocab to the view.
 */
package test.presenter;

import app.callback.CompletionCallback;
import app.spell.BaseTestStage;
import app.words.test.BaseWordTestPresenter;

import com.solvilix.bay.biz.words.v2.test.TestParams;

public class TestPresenter extends study.test.TestPresenter<BaseWordTestPresenter, BaseTestStage> {

    private final BaseWordTestPresenter model;
    private final BaseTestStage view;

    public TestPresenter(BaseWordTestPresenter model, BaseTestStage view, TestParams params) {
        super(model, view, params);
        this.model = model;
        this.view = view;
    }

    @Override
    public void refresh() {
        view.onVocabLoaded(model.getCurrentVocab());
    }

    @Override
    protected void prepareView() {
    }

    /**
     * The completion listener is installed each time listeners are bound, after the base class
     * binds its own.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        showConfirmDialog();
    }

    public void showConfirmDialog() {
        view.setListener(new CompletionCallback() {
            @Override
            public void onSuccess() {
                answer(1);
                view.clickNext();
            }

            @Override
            public void onFailure() {
                // Only the failure path also calls model.recordAnswer after answer(0).
                answer(0);
                model.recordAnswer();
                view.clickNext();
            }
        });
    }

}
