/*
 * Keeps a per-user flag in SharedPreferences that records whether the study order has been
 * initialized. Each user id gets its own preferences file, so the flag resets when a different
 * user is signed in.
 */
package app.logging;

import android.content.Context;

import com.solvilix.biz.common.UserUtils;

/**
 * 按用户保存学习顺序是否已初始化
 */
public final class StudyOrderPrefs {

  private static String prefsName(Context context) {
    return "sp_sensor-" + UserUtils.getUserId(context);
  }

  /**
   * Returns false when the flag has never been written for this user.
   */
  public static boolean isStudyOrderInitialized(Context context) {
    return context.getSharedPreferences(prefsName(context), Context.MODE_PRIVATE)
        .getBoolean("key_study_order_initialized", false);
  }

  /**
   * apply() writes to disk asynchronously, but later reads through the same preferences see the
   * new value at once.
   */
  public static void setStudyOrderInitialized(Context context, boolean initialized) {
    context.getSharedPreferences(prefsName(context), Context.MODE_PRIVATE)
        .edit()
        .putBoolean("key_study_order_initialized", initialized)
        .apply();
  }
}
