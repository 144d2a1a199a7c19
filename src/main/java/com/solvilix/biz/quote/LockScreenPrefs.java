/*
 * Reads and writes two lock screen settings in the app preferences through PrefsHelper. The
 * context comes from AndroidAppHolder, so callers need no context of their own.
 */
package com.solvilix.biz.quote;

import android.content.Context;

import com.solvilix.base.android.AndroidAppHolder;

import prefs.PrefsHelper;

public class LockScreenPrefs {

  /**
   * Fallback for isLockScreenFirstShow when no value has been stored; nothing in this class
   * assigns it again.
   */
  private static boolean firstShowDefault = false;

  /**
   * 设置锁屏展示时长
   */
  public static void setLockScreenDuration(int duration) {
    Context context = AndroidAppHolder.getContext();
    PrefsHelper.putInt(context, "lock_screen_duration", duration);
  }

  /**
   * 获取锁屏展示时长
   */
  public static int getLockScreenDuration() {
    Context context = AndroidAppHolder.getContext();
    // Returns 3 until a duration has been stored.
    return PrefsHelper.getInt(context, "lock_screen_duration", 3);
  }

  /**
   * 设置锁屏是否第一次展示
   */
  public static void setLockScreenFirstShow(boolean isFirstShow) {
    Context context = AndroidAppHolder.getContext();
    PrefsHelper.putBoolean(context, "lock_screen_first_show", isFirstShow);
  }

  /**
   * 获取锁屏是否第一次展示
   */
  public static boolean isLockScreenFirstShow() {
    Context context = AndroidAppHolder.getContext();
    return PrefsHelper.getBoolean(context, "lock_screen_first_show", firstShowDefault);
  }
}
