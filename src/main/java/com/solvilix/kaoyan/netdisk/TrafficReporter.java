/*
 * Keeps a per-user running count of transferred bytes in preferences. At most once per local
 * calendar day, while the "dchza" plan is "enable", it sends that count in whole megabytes as an
 * analytics event and resets it to zero. Both stored values are keyed by appending the current
 * user id to a fixed prefix, so each user has a separate counter and a separate last-reported day.
 */
package com.solvilix.kaoyan.netdisk;

import android.content.Context;

import app.abtest.AbTestHelper;
import com.solvilix.biz.common.UserUtils;
import prefs.PrefsHelper;
import tracking.analytics.Event;
import tracking.analytics.KibTracker;
import tracking.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TrafficReporter {
  private static final String KEY_ACC_BYTES = "acc_bytes";
  private static final String KEY_LAST_CHECK_YMD = "last_check_ymd";

  /**
   * Ignores a null context and non-positive sizes. It reads the counter, adds with saturation and
   * writes it back, so a counter that would overflow stays at Long.MAX_VALUE instead of wrapping
   * negative.
   */
  static void addAccumulatedBytes(Context context, long bytes) {
    if (context == null || bytes <= 0) return;
    long old = PrefsHelper.getLong(context, KEY_ACC_BYTES + UserUtils.getUserId(context), 0L);
    long updated = saturatedAdd(old, bytes);
    PrefsHelper.putLong(context, KEY_ACC_BYTES + UserUtils.getUserId(context), updated);
  }

  /**
   * Formats in the device's default time zone, so the once-per-day check follows local days; any
   * moment of one local day gives the same eight-digit key.
   */
  private static String formatDayKey(long ts) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
    return sdf.format(new Date(ts));
  }

  public static boolean isSwitchEnabled(Context context) {
    // Only an exact "enable" turns reporting on; with no cached plan the default "disable"
    // applies.
    String plan = AbTestHelper.getCachedPlan(context, "dchza", "disable");
    if ("enable".equals(plan)) {
      return true;
    } else {
      return false;
    }
  }

  public static void clearSwitch(Context context) {
    AbTestHelper.refreshPlan(context, "dchza");
  }

  public static void reportDailyTraffic(Context context) {
    if (context == null) return;

    boolean enabled = isSwitchEnabled(context);
    if (!enabled) return;

    String today = formatDayKey(System.currentTimeMillis());
    String lastYmd = PrefsHelper.getString(context, KEY_LAST_CHECK_YMD + UserUtils.getUserId(context), "");
    if (today.equals(lastYmd)) {
      return;
    }

    // The day is recorded before the counter is read, so a day with nothing to send still uses up
    // that day's check.
    PrefsHelper.putString(context, KEY_LAST_CHECK_YMD + UserUtils.getUserId(context), today);

    long acc = PrefsHelper.getLong(context, KEY_ACC_BYTES + UserUtils.getUserId(context), 0L);
    if (acc <= 0L) return;

    // Uses decimal megabytes and truncates. For example, 2,500,000 bytes reports 2, and the reset
    // below drops the other 500,000.
    long trafficMb = acc / 1000 / 1000;
    // Any failure while building or sending the event is swallowed, so the counter is still reset
    // afterwards.
    try {
      Event event = Tracker.getInstance(KibTracker.class).newEvent("arch-kaoyan_baidu_video_data_traffic");
      event.addProperty("data_traffic_in_mb", trafficMb);
      event.send();
    } catch (Throwable ignored) {
    }

    PrefsHelper.putLong(context, KEY_ACC_BYTES + UserUtils.getUserId(context), 0L);
  }

  /**
   * Overflow happened exactly when r's sign differs from both a's and b's. For example,
   * Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both XORs are negative, and Long.MAX_VALUE is
   * returned.
   */
  private static long saturatedAdd(long a, long b) {
    long r = a + b;
    return ((a ^ r) & (b ^ r)) < 0 ? Long.MAX_VALUE : r;
  }
}
