/*
 * Drives a word test after each answer. answer scores the chosen option for the current word,
 * using the time since the last timer reset, and then updates the score counts. advance chooses
 * between showing the batch summary, moving to the next word, or finishing the test. The scorer
 * works on the model's result list, and bindListeners must run before answer or advance because it
 * creates the scorer. Subclasses supply prepareView and refresh.
 */
package study.test;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;
import com.solvilix.bay.biz.words.v2.test.view.summary.SummaryView;

import app.study.data.CollinsConverter;
import app.study.data.TestResultHelper;
import app.words.test.WordTestView;
import summary.SummaryContract;
import track.learning.WordsTestTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试界面控制器，处理测试选项作答后的逻辑，比如翻到下一个、展示本组小结、交卷等操作
 */
public abstract class TestPresenter<M extends WordTestView, V extends SummaryContract> implements TestContract<M, V> {

    private final M model;
    private final V view;
    /**
     * Created in bindListeners; it is null until then.
     */
    private TestResultHelper scorer;
    /**
     * Set by resetTimer; elapsedMillis measures the answer time from this point.
     */
    private long startTime;
    private final TestParams testParams;
    /**
     * Guards completeTest so results are saved and the result page opens only once, even if
     * advance runs again.
     */
    private boolean finished = false;

    protected abstract void prepareView();

    public TestPresenter(M model, V view, TestParams args) {
        this.model = model;
        this.view = view;
        this.testParams = args;
    }


    private long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Returns false without recording anything when there is no current word, and answer then
     * skips the score update.
     */
    private boolean submitAnswer(int index) {
        VocabApi.VocabData vocab = model.getCurrentVocab();
        if (vocab == null) {
            return false;
        }
        WordTestApi.SingleTestResult result = scorer.createTestResult(vocab, index, elapsedMillis());
        scorer.addOrUpdateResult(model.getTestResults(), result);
        return true;
    }

    private void showWords() {
        List<VocabApi.VocabData> vocabs = model.getBatchWords();
        List<StudyData> studyDatas = new ArrayList<>();
        for (VocabApi.VocabData vocab : vocabs) {
            StudyData dao = new StudyData();
            dao.setVocabData(vocab);
            if (testParams.mCollinsEnable) {
                dao.setCollinsSenseData(CollinsConverter.toCollinsSenseData(vocab));
            }
            studyDatas.add(dao);
        }
        view.showSummary(model.getRecorder(), studyDatas, !model.hasNextVocab());
        // The progress rate is the recorder's count divided by the batch size, so 5 of 10 gives
        // 0.5.
        logProgress(((double) model.getRecorder().getCount()) / vocabs.size());
    }

    /**
     * Moves to the next word, selects the option at the current index, redraws through the
     * subclass's refresh, and then shows progress.
     */
    private void finishRound() {
        model.setCurrentVocab(model.nextVocab());
        model.selectOption(model.getCurrentIndex());
        refresh();
        view.showProgress();
    }

    private void completeTest() {
        if (!finished) {
            finished = true;
            model.updateResults(model.getTestResults());
            view.openResultPage(model.getAnswer());
            view.finish();
        }
    }

    /**
     * Maps type and mode codes to tracking labels. An unlisted type leaves an empty identifier and
     * an unlisted mode leaves "unknown"; the boolean argument is true only for mode 1.
     */
    private void logProgress(double rate) {
        String identifier = "";
        switch (testParams.mType) {
            case 1:
                identifier = "today_words";
                break;
            case 2:
                identifier = "progress_test";
                break;
        }
        String method = "unknown";
        switch (testParams.mMode) {
            case 6:
                method = "Line test";
                break;
            case 1:
                method = "English test";
                break;
            case 4:
                method = "spelling test";
                break;
            case 2:
                method = "listening test";
                break;
            case 3:
                method = "Cn test";
                break;
            case 7:
                method = "看中说英";
                break;
        }
        WordsTestTracker.trackTestNextGroupClick(identifier, method, testParams.mMode == 1, rate);
    }

    /**
     * Creates the scorer that answer and refreshScore use. The next button and the summary's
     * onNext both lead to advance.
     */
    public void bindListeners() {
        scorer = new TestResultHelper();
        view.setNextClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                advance();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.setSummaryListener(new SummaryView.OnEventListener() {
            @Override
            public void onNext() {
                advance();
            }
        });
    }

    /**
     * The next button is shown only when the batch is not finished and no word remains. The timer
     * restarts before the branch; after that, a finished batch shows the summary first, otherwise
     * the test moves to the next word, and otherwise it completes.
     */
    public void advance() {
        prepareView();
        view.setNextShown(!model.isBatchFinished() && !model.hasNextVocab());
        resetTimer();
        if (model.isBatchFinished()) {
            showWords();
        } else if (model.hasNextVocab()) {
            finishRound();
        } else {
            completeTest();
        }
    }

    public void answer(int index) {
        if (!submitAnswer(index)) {
            return;
        }
        // After a recorded answer, moves the selection one past the current index, shows the
        // results, and refreshes the score counts.
        model.selectOption(model.getCurrentIndex() + 1);
        model.showResults(model.getTestResults());
        refreshScore();
    }

    public void refreshScore() {
        // Measures the results against the total word count to get the correct, remaining and
        // wrong counts for the progress display.
        TestResultHelper.TestSummary summary = scorer.summarizeResults(model.getVocabCount(), model.getTestResults());
        view.updateProgress(summary.getCorrectCount(), summary.getRemainingCount(), summary.getWrongCount());
    }

    public void resetTimer() {
        startTime = System.currentTimeMillis();
    }

}
