/*
 * Sends one analytics event through the KibTracker instance that records a word-quiz answer: the
 * word, the offered choices, the user's pick, the correct choice and a scenario, tagged with the
 * current user id.
 */
package track.learning;

import android.content.Context;

import com.solvilix.biz.common.UserUtils;

import java.util.List;

import tracking.analytics.KibTracker;
import tracking.analytics.Tracker;

public class LearningQuizTracker {

  /**
   * The user id is looked up from the context at send time, and the whole choice list is attached
   * as one property.
   */
  public static void trackLearningQuizChoice(Context context, String word, List<String> choices,
      String userChoice, String correctChoice, String scenario) {
    Tracker.getInstance(KibTracker.class)
        .newEvent("learning_word_quiz_choice")
        .addProperty("user_id", UserUtils.getUserId(context))
        .addProperty("word", word)
        .addProperty("choices", choices)
        .addProperty("user_choice", userChoice)
        .addProperty("correct_choice", correctChoice)
        .addProperty("scenario", scenario)
        .send();
  }
}
