/*
 * Sends one analytics event for an exam-mode switch; the status label comes from the boolean and
 * the caller's type string is passed as-is.
 */
package app.tracking;

import tracking.analytics.Tracker;

public class ExamModeTracking {

    public static void trackExamModeSwitch(boolean isOn, String type) {
        Tracker.getDefault().newEvent("wordsapp_ExamForPostgraduate_Switch")
                .addProperty("status", isOn ? "考研模式" : "通用模式")
                .addProperty("type", type)
                .send();
    }
}
