/*
 * Builds per-word test results, merges them into a list keyed by vocab id, and sums a list into
 * correct, wrong and remaining counts.
 */
package app.study.data;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;

import java.util.List;

/**
 * 课程测试
 */
public class TestResultHelper {

  /**
   * The counts are set only by summarizeResults, since the fields are package-private and have no
   * setters.
   */
  public static class TestSummary {
    int correctCount;
    int remainingCount;
    int wrongCount;

    public int getWrongCount() {
      return wrongCount;
    }

    public int getCorrectCount() {
      return correctCount;
    }

    public int getRemainingCount() {
      return remainingCount;
    }
  }

  public TestSummary summarizeResults(int totalTests, List<WordTestApi.SingleTestResult> responses) {
    int wrongCount=0;
    int correctCount=0;

    // A score of exactly 1 counts as correct and any other score as wrong; duplicate vocab ids are
    // each counted.
    for (WordTestApi.SingleTestResult response : responses) {
      if(response.score==1){
        correctCount++;
      }else {
        wrongCount++;
      }
    }

    TestSummary summary=new TestSummary();
    summary.correctCount=correctCount;
    // E.g. 10 tests with 3 correct and 2 wrong leave 5 remaining; more responses than totalTests
    // give a negative value.
    summary.remainingCount=totalTests-wrongCount-correctCount;
    summary.wrongCount=wrongCount;
    return summary;
  }

  public WordTestApi.SingleTestResult createTestResult(VocabApi.VocabData vocabData, int score, long answerMs){
    WordTestApi.SingleTestResult result = new WordTestApi.SingleTestResult();
    // Multiplying by 1f first makes the division floating point, so 1500 ms becomes 1.5 seconds
    // instead of 1.
    result.answerTime = 1f * answerMs / 1000;
    result.score = score;
    result.vocabId = vocabData.id;
    return result;
  }

  public void addOrUpdateResult(List<WordTestApi.SingleTestResult> results, WordTestApi.SingleTestResult result){
    WordTestApi.SingleTestResult exist = null;
    // Matches by vocabId with equals, so each stored result needs a non-null vocabId; the first
    // match is updated in place, keeping its object and position, and an unseen id is appended.
    for (WordTestApi.SingleTestResult r : results) {
      if (r.vocabId.equals(result.vocabId)) {
        exist = r;
        break;
      }
    }
    if (exist == null) {
      results.add(result);
    } else {
      exist.answerTime = result.answerTime;
      exist.score = result.score;
    }
  }

}
