/*
 * Answers whether any activity has been started, using a static counter shared by the whole
 * process.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {

  private static final List<Activity> activities = new ArrayList<>();
  private static int activityCount = 0;

  /**
   * True only when the counter is above zero; with no changes to it shown here, it stays at its
   * initial zero.
   */
  public static boolean hasStartedActivity() {
    return activityCount > 0;
  }

}
