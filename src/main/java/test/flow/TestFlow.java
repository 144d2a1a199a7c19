/*
 * Builds one word-test screen and its presenter for the mode in TestParams: 1, 2, 3 and 4 select
 * the English, listening, Chinese and spelling variants. The caller supplies the controller with
 * setController and builds the view with createView before calling start. start wires the
 * controller, initialises the view, then creates the runner for the same mode. The controller's
 * error callback shows a message and closes the view, and its cancel callback hides loading and
 * advances the runner.
 */
package test.flow;

import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import app.callback.ErrorCallback;
import app.error2.ErrorMessages;
import words.test.presenter.AudioTestPresenter;
import words.test.presenter.ChoiceTestPresenter;
import words.test.presenter.FillTestPresenter;
import app.spell.BaseTestStage;
import app.spell.SpellStage;
import study.test.TestPresenter;
import summary.BaseSummaryPresenter;
import track.learning.WordsTestTracker;
import app.cydarix.CnTestPage;
import app.cydarix.ListenTestPage;
import app.cydarix.SimpleTestPage;
import app.words.test.BaseWordTestPresenter;

/***
 * 构造TestPage，加载TestPresentor
 */
public abstract class TestFlow {

    private BaseWordTestPresenter controller;

    private BaseSummaryPresenter view;

    private TestPresenter<?, ?> runner;

    private final TestParams params;

    public TestFlow(TestParams params) {
        this.params = params;
    }

    /**
     * Each branch casts the view to the page class that createView built for the same mode, so
     * createView must have run first with these params.
     */
    private void createRunner() {
        if (params.mMode == 4) {//拼写
            runner = new test.presenter.TestPresenter(controller, (BaseTestStage) view, params);
        } else if (params.mMode == 1) {//英文
            runner = new FillTestPresenter(controller, (SimpleTestPage) view, params);
        } else if (params.mMode == 2) {//听力
            runner = new AudioTestPresenter(controller, (ListenTestPage) view, params);
        } else if (params.mMode == 3) {//中文
            runner = new ChoiceTestPresenter(controller, (CnTestPage) view, params);
        }
        runner.bindListeners();
    }

    private void bindController() {
        controller.initTest(params);
        controller.setListener(new ErrorCallback() {
            @Override public void onError(Throwable e) {
                // Falls back to the throwable's own message when no mapped message exists.
                String errorMessage = ErrorMessages.toErrorMessage(e);
                view.showToast(errorMessage == null ? e.getMessage() : errorMessage);
                view.finish();
            }

            @Override public void onCancel() {
                view.hideLoading();
                // Relies on runner, which start creates only after bindController returns.
                runner.advance();
                runner.refreshScore();
            }
        });
    }

    private void setupView() {
        view.init();
        view.onItemChanged(params.mMode);
    }

    public void setController(BaseWordTestPresenter controller) {
        this.controller = controller;
    }

    /**
     * Stores the view for later use by start, release and key handling; a mode outside 1 to 4
     * leaves the field unchanged and returns it.
     */
    public BaseSummaryPresenter createView(WgActivity baseActivity) {
        if (params.mMode == 4) {//拼写
            view = new SpellStage(baseActivity, params);
        } else if (params.mMode == 1) {//英文
            view = new SimpleTestPage(baseActivity, params);
        } else if (params.mMode == 2) {//听力
            view = new ListenTestPage(baseActivity, params);
        } else if (params.mMode == 3) {//中文
            view = new CnTestPage(baseActivity, params);
        }
        return view;
    }

    /**
     * Passes the key code to the view's handleKeyDown and returns its result unchanged.
     */
    public boolean isAvailable(int keyCode) {
        return view.handleKeyDown(keyCode);
    }

    public void start() {
        bindController();
        setupView();
        createRunner();
    }

    public void resume() {
        // Only valid after start, since runner is created there.
        runner.resetTimer();
    }

    /**
     * Loading is shown while the controller loads the words; its listener's onCancel hides it.
     */
    public void release() {
        view.showLoading();
        controller.nextQuestion();
    }

    public void trackTestStart() {
        // Both start empty, so an unlisted type or mode is tracked as an empty string.
        String type = "";
        String mode = "";
        switch (params.mType) {
            case 1:
                type = "today_words";
                break;
            case 2:
                type = "progress_test";
                break;
        }
        switch (params.mMode) {
            case 4:
                mode = "spelling test";
                break;
            case 1:
                mode = "English test";
                break;
            case 2:
                mode = "listening test";
                break;
            case 3:
                mode = "Cn test";
                break;
        }
        if(params.mMode == 1){
            WordsTestTracker.trackTestStartWithGroup(type, mode, true);
        }else{
            WordsTestTracker.trackTestStartWithGroup(type, mode, true);
        }
    }
}
