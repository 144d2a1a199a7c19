/*
 * Adapts a TestSession to the WordTestView contract. initTest creates a fresh session,
 * startSession loads the word list, and most view queries, such as the next word, the index and
 * the batch, are forwarded to that session. The typed answer, the current word and the test
 * results are kept here instead, and errors or finishing go to an optional ErrorCallback.
 * showResults, updateResults, selectOption and nextQuestion are left to subclasses. initTest must
 * run before any forwarding method, because the session is null until then.
 */
package app.words.test;

import android.content.Context;

import app.callback.ErrorCallback;
import app.study.data.PreferenceFlags;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public abstract class BaseWordTestPresenter implements WordTestView {
    private TestParams params;
    private TestSession session;
    private ErrorCallback listener;

    private VocabApi.VocabData currentVocab;
    private String answer = "";
    private List<VocabApi.VocabData> answeredVocabs = new ArrayList<>();
    private List<WordTestApi.SingleTestResult> testResults = new ArrayList<>();
    private final Context context;

    public BaseWordTestPresenter(Context context) {
        this.context = context;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setListener(ErrorCallback listener) {
        this.listener = listener;
    }

    /**
     * The list is stored as given and returned by getTestResults, so later changes by the caller
     * show through.
     */
    public void setTestResults(List<WordTestApi.SingleTestResult> results) {
        this.testResults = results;
    }

    @Override
    public boolean isBatchFinished() {
        return session.isBatchFinished();
    }


    @Override
    public void setCurrentVocab(VocabApi.VocabData vocabData) {
        this.currentVocab = vocabData;
    }

    @Override
    public VocabApi.VocabData nextVocab() {
        return session.nextVocab();
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public boolean hasNextVocab() {
        return session.hasNext();
    }

    @Override
    public int getVocabCount() {
        return session.getCount();
    }

    @Override
    public List<WordTestApi.SingleTestResult> getTestResults() {
        return testResults;
    }

    @Override
    public List<VocabApi.VocabData> getBatchWords() {
        // Draining empties the session's batch, so a second call with no new words in between
        // returns an empty list.
        return session.drainBatch();
    }

    @Override
    public VocabApi.VocabData getCurrentVocab() {
        return currentVocab;
    }

    @Override
    public int getCurrentIndex() {
        return session.getIndex();
    }

    @Override
    public PreferenceFlags getRecorder() {
        return session.getRecorder();
    }

    public Context getContext() {
        return context;
    }

    public TestSession.TestQuestion buildQuestion() {
        return session.buildQuestion(getCurrentIndex());
    }

    public Pair<String, VocabApi.VocabData> getWordPair(int index) {
        // Gives the definition in test modes 1 and 2 and the word otherwise, with <vocab> tags
        // left in the text.
        return session.getPairAt(index);
    }


    public String getDefinitionAt(int index) {
        return session.getDefinitionAt(index).getFirst();
    }

    public TestParams getTestParams() {
        return params;
    }


    public List<VocabApi.VocabData> getAnsweredVocabs() {
        return answeredVocabs;
    }

    public void initTest(TestParams testParams) {
        this.params = testParams;
        // A new session also brings a new learned-word recorder, so nothing from an earlier test
        // carries over.
        session = new TestSession();
    }


    protected void startSession(List<VocabApi.VocabData> vocabs, int index, boolean withEn, boolean withCn, int testMode) {

        session.startSession(vocabs, index, withEn, withCn, testMode);
    }


    /**
     * 记录当前单词为已回答
     */
    public void recordAnswer() {
        session.recordAnswer();
    }


    protected void notifyError(Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    protected void notifyFinished() {
        // Finishing is reported through the listener's onCancel; with no listener set, both
        // notifications are dropped.
        if (listener != null) {
            listener.onCancel();
        }
    }

}
