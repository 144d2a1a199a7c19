/*
 * Sends analytics events for the walkman feature: entrance views, entry, buy and trial-banner
 * clicks, manual player switches, background-music choice and settings clicks. Each method builds
 * one named event on the default Tracker, adds its properties and sends it, keeping no state.
 */
package walkman.logging;

import tracking.analytics.Tracker;

public class WalkmanTracker {

  /**
   * The abtest id property is a fixed value; only the group comes from the caller.
   */
  public static void trackWalkmanEntranceView(String status, String from, String abtestGroup) {
    Tracker.getDefault().newEvent("wordsapp_WalkmanEntranceView")
        .addProperty("status", status)
        .addProperty("from", from)
        .addProperty("abtest_id", "")
        .addProperty("abtest_group", abtestGroup)
        .send();
  }

  /**
   * All four properties come from the caller, and no A/B id is sent with this event.
   */
  public static void trackWalkmanEnter(String vocab_from, String content, String mode,
      String abtestGroup) {
    Tracker.getDefault().newEvent("wordsapp_WalkmanEnter")
        .addProperty("vocab_from", vocab_from)
        .addProperty("content", content)
        .addProperty("mode", mode)
        .addProperty("abtest_group", abtestGroup)
        .send();
  }

  public static void trackWalkmanBuyClick(String from, String abtestGroup) {
    Tracker.getDefault().newEvent("wordsapp_WalkmanBuyClick")
        .addProperty("from", from)
        .addProperty("abtest_group", abtestGroup)
        .send();
  }

  public static void trackWalkmanTryBannerClick(String abtestGroup) {
    Tracker.getDefault().newEvent("wordsapp_WalkmanTryBannerClick")
        .addProperty("abtest_group", abtestGroup)
        .send();
  }

  public static void trackPlayerManualSwitch(String btnName) {
    Tracker.getDefault().newEvent("wordsapp_PlayerManualSwitch")
        .addProperty("btn_name", btnName)
        .send();
  }

  /**
   * The bgm code is turned into a label before sending. Codes other than 0 through 3 keep the
   * initial label.
   */
  public static void trackWalkmanBgmChoose(int bgm) {
    String bgmStr = "";
    if (bgm == 1) {
      bgmStr = "";
    } else if (bgm == 3) {
      bgmStr = "";
    } else if (bgm == 2) {
      bgmStr = "";
    } else if (bgm == 0) {
      bgmStr = "";
    }

    Tracker.getDefault().newEvent("wordsapp_WalkmanBGMChoose")
        .addProperty("", bgmStr)
        .send();
  }

  public static void trackWalkmanSetClick(String mode) {
    Tracker.getDefault().newEvent("wordsapp_WalkmanSetClick")
        .addProperty("mode", mode)
        .send();
  }
}
