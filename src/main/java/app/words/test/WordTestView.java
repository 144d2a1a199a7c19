/*
 * Contract between the word-test screen and its presenter: queries that step through the word list
 * and its batches, plus the display callbacks showResults, updateResults, selectOption and
 * nextQuestion.
 */
package app.words.test;

import app.study.data.PreferenceFlags;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;

import java.util.List;

public interface WordTestView {
    void showResults(List<WordTestApi.SingleTestResult> results);

    void updateResults(List<WordTestApi.SingleTestResult> results);

    boolean isBatchFinished();

    void setCurrentVocab(VocabApi.VocabData vocabData);
    VocabApi.VocabData nextVocab();

    String getAnswer();

    boolean hasNextVocab();

    void selectOption(int i);

    void nextQuestion();

    int getVocabCount();
    List<WordTestApi.SingleTestResult> getTestResults();

    /**
     * Implementations may empty the batch when returning it, as BaseWordTestPresenter does.
     */
    List<VocabApi.VocabData> getBatchWords();
    VocabApi.VocabData getCurrentVocab();
    int getCurrentIndex();

    PreferenceFlags getRecorder();
}
