/*
 * Counts wrong answers and computes the share of correct ones in a list of test results, where
 * only a score of 1 is correct.
 */
package app.study.data;

import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;

import java.util.List;

/**
 * 统计错误次数
 */
public class TestScoreCalculator {
  public static int countWrongResults(List<WordTestApi.SingleTestResult> results) {
    int wrongCount = 0;

    for (WordTestApi.SingleTestResult result : results) {
      if (result.score != 1) {
        wrongCount++;
      }
    }
    return wrongCount;
  }

  public static double calculateCorrectRatio(List<WordTestApi.SingleTestResult> results) {
    int correctCount = 0;
    int wrongCount=0;
    for (WordTestApi.SingleTestResult result : results) {
      if (result.score == 1) {
        correctCount++;
      }else{
        wrongCount++;
      }
    }
    // E.g. 3 correct and 1 wrong give 0.75; an empty list gives 0.0 / 0, which is NaN.
    return (double) correctCount / (correctCount + wrongCount);
  }

}
