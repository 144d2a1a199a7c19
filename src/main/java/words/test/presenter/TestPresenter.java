/*
 * Shared base for the word-test presenters. refresh fills the page with the current word's answer
 * text and a freshly built question. A listener turns each answer event into an answer code, view
 * changes and, in one case, a delayed advance. The constructor casts the model to
 * BaseWordTestPresenter and the summary to VocabTestPage, so both must be those types. Advances
 * are posted to a main-thread Handler through one shared Runnable, so cancelAdvance removes
 * whatever is pending.
 */
package words.test.presenter;

import android.os.Handler;
import android.os.Looper;

import app.callback.FlagListener;
import app.cydarix.VocabTestPage;
import app.words.test.BaseWordTestPresenter;
import app.words.test.TestSession;
import app.words.test.WordTestView;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import kotlin.Pair;
import summary.SummaryContract;

public abstract class TestPresenter<M extends WordTestView, V extends SummaryContract> extends
        study.test.TestPresenter<M, V> {

    private final BaseWordTestPresenter testModel;
    private final VocabTestPage testView;
    /**
     * Bound to the main looper, so advance always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TestPresenter(M model, V summary, TestParams params) {
        super(model, summary, params);
        testModel = (BaseWordTestPresenter) model;
        testView = (VocabTestPage) summary;
    }

    @Override
    public void refresh() {
        // Only the first element of the pair, shown as the answer text, is used here.
        Pair<String, VocabApi.VocabData> pair =
                testModel.getWordPair(testModel.getCurrentIndex());
        testView.setAnswerText(pair.getFirst());

        TestSession.TestQuestion question = testModel.buildQuestion();
        int correctIndex = question.correctIndex;
        testView.setAnswerOptions(
                question.choices,
                correctIndex,
                question.choiceWords,
                testModel.getCurrentVocab()
        );
    }

    @Override
    protected void prepareView() {
        // Drops any advance still pending from the previous question before the view is prepared.
        cancelAdvance();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        observeAnswers();
    }

    /**
     * One instance is used for every post, so removeCallbacks can find and drop it.
     */
    private final Runnable advanceRunnable = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    public void cancelAdvance() {
        handler.removeCallbacks(advanceRunnable);
    }

    /**
     * Callers cancel first, since posting twice would run advance twice.
     */
    public void scheduleAdvance(long delayMillis) {
        handler.postDelayed(advanceRunnable, delayMillis);
    }

    public void observeAnswers() {
        testView.setAnswerListener(new FlagListener() {

            @Override
            public void setSelected(boolean selected) {
                // Answer code -1. This branch and setEnabled record the answer and leave the next
                // button shown, while setVisible records nothing.
                answer(-1);

                if (selected) {
                    testView.setAnswerVisible(true);
                    testView.scrollToBottom();
                } else {
                    testView.setAnswerVisible(false);
                }

                testView.setNextVisible(true);
                testModel.recordAnswer();
            }

            @Override
            public void setVisible(boolean visible) {
                // Answer code 1. When visible is false, the answer and the next button are hidden
                // and the test moves on by itself after 500 ms.
                answer(1);

                if (visible) {
                    testView.setAnswerVisible(true);
                    testView.setNextVisible(true);
                    testView.scrollToBottom();
                } else {
                    testView.setAnswerVisible(false);
                    testView.setNextVisible(false);
                    cancelAdvance();
                    scheduleAdvance(500);
                }
            }

            @Override
            public void setEnabled(boolean enabled) {
                answer(0);

                if (enabled) {
                    testView.setAnswerVisible(true);
                    testView.scrollToBottom();
                } else {
                    testView.setAnswerVisible(false);
                    testView.onShowAnswer();
                }

                testView.setNextVisible(true);
                testModel.recordAnswer();

            }
        });
    }
}
