/*
 * Builds and sends analytics events for word tests, vocabulary test entry, test advertisements and
 * A/B test entry through the default Tracker. Each method creates one named event, adds properties
 * and sends it, with no shared state. A/B grouping is passed in one of three ways: an explicit id
 * and group, a boolean mapped to new or old, or a value read from the A/B helpers.
 */
package track.learning;

import android.content.Context;

import app.abtest.AbTestHelper;
import app.abtest3.AbTestControlHelper;

import tracking.analytics.Event;
import tracking.analytics.Tracker;

public class WordsTestTracker {

  /**
   * Accuracy is sent as a fixed 0.00. The A/B pair is attached only when abtestId is not null, and
   * abtestGroup is added alongside it without a check of its own.
   */
  public static void trackWordsTestNextGroup(String testContent, String testType, String abtestId,
      String abtestGroup) {
    Event event = Tracker.getDefault().newEvent("wordsapp_WordsTestNextGroupBtnClick");
    event
        .addProperty("test_content", testContent)
        .addProperty("test_type", testType)
        .addProperty("test_accuracy", 0.00d);
    if (abtestId != null) {
      event
          .addProperty("abtest_id", abtestId)
          .addProperty("abtest_group", abtestGroup);
    }
    event.send();
  }

  /**
   * Follows the same A/B rule as trackWordsTestNextGroup, where the id gates both properties.
   */
  public static void trackWordsTestStart(String testContent, String testType, String abtestId,
      String abtestGroup) {
    Event event = Tracker.getDefault().newEvent("wordsapp_WordsTestStart");
    event
        .addProperty("test_content", testContent)
        .addProperty("test_type", testType);
    if (abtestId != null) {
      event
          .addProperty("abtest_id", abtestId)
          .addProperty("abtest_group", abtestGroup);
    }
    event.send();
  }

  /**
   * The group is read from AbTestControlHelper for this context; the id and from properties are
   * fixed.
   */
  public static void trackWordsAbtestEnter(Context context) {
    Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
        .addProperty("abtest_id", "")
        .addProperty("abtest_group", AbTestControlHelper.getControlGroup(context))
        .addProperty("from", "")
        .send();
  }

  /**
   * The group is the plan cached by AbTestHelper for this context.
   */
  public static void trackVocabTestEnter(Context context, String from, String test_type) {
    Tracker.getDefault().newEvent("wordsapp_VocabTestEnter")
        .addProperty("from", from)
        .addProperty("test_type", test_type)
        .addProperty("abtest_group", AbTestHelper.getCachedPlan(context, "", ""))
        .send();
  }

  /**
   * The from argument is sent under the picture_url property, here and in trackTestAdvertiseView.
   */
  public static void trackTestAdvertiseClick(String from) {
    Tracker.getDefault().newEvent("wordsapp_WordsTestAdvertiseClick")
        .addProperty("picture_url", from)
        .send();
  }

  public static void trackTestAdvertiseView(String from) {
    Tracker.getDefault().newEvent("wordsapp_WordsTestAdvertiseView")
        .addProperty("picture_url", from)
        .send();
  }

  /**
   * Maps numeric codes to labels before sending. Content 1 becomes today_words, type codes 1, 2,
   * 3, 4 and 6 get text labels, and unlisted type codes become unknown. Example: test_type 5 hits
   * the default and sends unknown. Accuracy passes through as a string.
   */
  public static void trackTestComplete(boolean abtest, int test_content, int test_type,
      String test_accuracy) {
    String content = "";
    switch (test_content) {
      case 2:
      case 3:
        content = "";
        break;
      case 1:
        content = "today_words";
        break;
      default:
        content = "";
    }

    String type = "";
    switch (test_type) {
      case 2:  // 听音选义
        type = "listening test";
        break;
      case 6:  // 连连看
        type = "Line test";
        break;
      case 7:
        type = "";
        break;
      case 3: // 看义选词
        type = "Cn test";
        break;
      case 4:
        type = "spelling test";
        break;
      case 1:
        type = "English test";
        break;
      default:
        type = "unknown";
    }

    Tracker.getDefault().newEvent("wordsapp_WordsTestCompelete")
        .addProperty("abtest_group", abtest ? "new" : "old")
        .addProperty("test_content", content)
        .addProperty("test_type", type)
        .addProperty("test_accuracy", test_accuracy)
        .send();
  }

  /**
   * Uses the same event name as trackWordsTestNextGroup, but reports the caller's accuracy and a
   * boolean-derived group instead of an id.
   */
  public static void trackTestNextGroupClick(String content, String type, boolean abtest,
      double accuracy) {
    Tracker.getDefault().newEvent("wordsapp_WordsTestNextGroupBtnClick")
        .addProperty("abtest_group", abtest ? "new" : "old")
        .addProperty("test_content", content)
        .addProperty("test_type", type)
        .addProperty("test_accuracy", accuracy)
        .send();
  }

  /**
   * Shares its event name with trackWordsTestStart, but carries the group as new or old rather
   * than as an id and group pair.
   */
  public static void trackTestStartWithGroup(String content, String type, boolean abtest) {
    Tracker.getDefault().newEvent("wordsapp_WordsTestStart")
        .addProperty("abtest_group", abtest ? "new" : "old")
        .addProperty("test_content", content)
        .addProperty("test_type", type)
        .send();
  }
}
