/*
 * Sends two postgraduate-exam analytics events through the default Tracker. The user profile page
 * entry sends its source argument under the "status" key.
 */
package app.logging;

import tracking.analytics.Tracker;

/**
 * 考研相关埋点事件
 */

public class ExamForPostgraduateLogger {

  // 点击复习背单词
  public static void logMemocurveClick() {
    Tracker.getDefault()
        .newEvent("wordsapp_ExamForPostgraduate_MemocurveClick")
        .send();
  }

  // 进入用户信息页
  public static void logUserprofilePageEnter(String source) {
    Tracker.getDefault()
        .newEvent("wordsapp_ExamForPostgraduate_UserprofilePageEnter")
        .addProperty("status", source)
        .send();
  }
}
