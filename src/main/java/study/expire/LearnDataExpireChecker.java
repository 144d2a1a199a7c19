/*
 * Decides whether the locally held day of study data is stale by estimating the server's current
 * wall-clock time without a network call. saveSyncTimes and setLastLocalTimezoneId store a sync
 * snapshot in shared preferences: the server time, the device time at that moment, a time zone id
 * and the study day. Each public check reads all four values and adds the device time elapsed
 * since the snapshot to the server time. It then compares the estimated day and hour with the
 * study day. A missing or unparsable value makes the check return false.
 */
package study.expire;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;

import prefs.PrefsHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import logging.Logger;

public class LearnDataExpireChecker {

  /**
   * Preference keys for the sync snapshot. saveSyncTimes writes the first three and
   * setLastLocalTimezoneId writes the fourth; each check returns false unless all four are
   * present.
   */
  private static final String SPKEY_LEARN_DATA_TIME = "learn_data_time";
  private static final String SPKEY_LAST_REMOTE_TIME = "last_remote_time";
  private static final String SPKEY_LAST_LOCAL_TIME = "last_local_time";
  private static final String SPKEY_LAST_LOCAL_TIMEZONE_ID = "last_local_timezone_id";

  /**
   * True when the estimated server time has moved past the study day and is at or after 01:00
   * there.
   */
  public static boolean isLearnDataExpired(Context context) {
    String lastRemoteTime = PrefsHelper.getString(context, SPKEY_LAST_REMOTE_TIME, null);
    String lastLocalTime = PrefsHelper.getString(context, SPKEY_LAST_LOCAL_TIME, null);
    String timeZoneId = PrefsHelper.getString(context, SPKEY_LAST_LOCAL_TIMEZONE_ID, null);
    String learnDataTime = PrefsHelper.getString(context, SPKEY_LEARN_DATA_TIME, null);

    if (lastLocalTime == null || lastRemoteTime == null || timeZoneId == null
        || learnDataTime == null) {
      return false;
    }
    return isRemoteDateExpired(lastRemoteTime, lastLocalTime, timeZoneId, learnDataTime);
  }

  /**
   * Everything here runs on one timeline. parseRemoteTime returns a Date whose default-zone fields
   * show the server-zone wall clock, so adding elapsed device millis and formatting in the default
   * zone gives the estimated server wall clock.
   */
  private static boolean isRemoteDateExpired(String lastRemoteTime,
      String lastLocalTime, String timeZoneId, String learnDataTime) {
    Date remoteDate = parseRemoteTime(lastRemoteTime, timeZoneId);
    Date localDate = parseDateTime(lastLocalTime);
    Date learnDate = parseDayDate(learnDataTime);

    if (localDate == null || remoteDate == null || learnDate == null) {
      return false;
    }

    // Elapsed time is measured against the device clock stored at sync. If the clock is unchanged
    // or was set back, duration is not positive and the data counts as fresh.
    long currentLocalTime = System.currentTimeMillis();
    long duration = currentLocalTime - localDate.getTime();
    if (duration > 0) {
      //remote date year/month/time不变，执行duration运算后，得到的currentRemoteDate的天数可能跨天了，可能跨月/年了
      Calendar oldRemote = Calendar.getInstance();
      oldRemote.setTime(remoteDate);

      //学习数据对应的日期
      Calendar learnDay = Calendar.getInstance();
      learnDay.setTime(learnDate);

      //计算当前Remote时间
      SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // Example: a server time of 23:30 at sync plus 2 hours elapsed formats as 01:30 on the
      // following day, which passes both the day test and the hour test below.
      String currentRemoteDateStr = fmt.format(remoteDate.getTime() + duration);
      Date currentRemoteDate = null;

      try {
        // The format-then-parse round trip drops milliseconds and yields the Date used for the
        // Calendar field checks.
        currentRemoteDate = fmt.parse(currentRemoteDateStr);
        Calendar currentRemote = Calendar.getInstance();
        currentRemote.setTime(currentRemoteDate);

        //判断有没有跳过了至少一天
        if (isNewDaySince(currentRemote, learnDay)
            && currentRemote.get(Calendar.HOUR_OF_DAY) >= 1) {
          Logger.log("MainLearnDataExpireManager",
              "isDateExpire=true,TimeZone:" + timeZoneId + ", currentRemoteDate:"
                  + currentRemoteDate + ","
                  + "currentLocalDate:" + fmt.format(System.currentTimeMillis()));
          return true;
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Covers the first hour after midnight: true when the estimated server time is on a later day
   * than the study day but before 01:00.
   */
  public static boolean isExpiredEarlyMorning(Context context) {
    String lastRemoteTime = PrefsHelper.getString(context, SPKEY_LAST_REMOTE_TIME, null);
    String lastLocalTime = PrefsHelper.getString(context, SPKEY_LAST_LOCAL_TIME, null);
    String timeZoneId = PrefsHelper.getString(context, SPKEY_LAST_LOCAL_TIMEZONE_ID, null);
    String learnDataTime = PrefsHelper.getString(context, SPKEY_LEARN_DATA_TIME, null);

    if (lastLocalTime == null || lastRemoteTime == null || timeZoneId == null
        || learnDataTime == null) {
      return false;
    }
    return checkExpiredEarlyMorning(context, lastRemoteTime, lastLocalTime, timeZoneId,
        learnDataTime);
  }

  private static boolean checkExpiredEarlyMorning(Context context, String lastRemoteTime,
      String lastLocalTime, String timeZoneId, String learnDataTime) {

    Date remoteDate = parseRemoteTime(lastRemoteTime, timeZoneId);
    Date localDate = parseDateTime(lastLocalTime);
    Date learnDate = parseDayDate(learnDataTime);
    if (localDate == null || remoteDate == null || learnDate == null) {
      return false;
    }

    long currentTime = System.currentTimeMillis();
    long duration = currentTime - localDate.getTime();
    if (duration > 0) {
      Calendar oldRemote = Calendar.getInstance();
      oldRemote.setTime(remoteDate);
      Calendar learnDay = Calendar.getInstance();
      learnDay.setTime(learnDate);

      SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String currentRemoteDateStr = fmt.format(remoteDate.getTime() + duration);
      try {
        Date tmp = fmt.parse(currentRemoteDateStr);
        Calendar currentRemoteDate = Calendar.getInstance();
        currentRemoteDate.setTime(tmp);
        // Same estimate as isRemoteDateExpired, but with the complementary hour test. For one
        // estimate that lands on a new day, exactly one of the two methods returns true.
        if (isNewDaySince(currentRemoteDate, learnDay)
            && currentRemoteDate.get(Calendar.HOUR_OF_DAY) < 1) {
          // A hit is reported with the estimated time text and the zone id.
          StudyTrackFacade.trackMultidayLearningTipShow(currentRemoteDateStr, timeZoneId, true);
          return true;
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * True when the estimated server hour is 01 through 03 inclusive, whatever the study day.
   * learnDataTime must be stored, but it is not parsed here. Example: 02:59 passes and 04:00
   * fails.
   */
  public static boolean isInLateNightWindow(Context context) {
    String lastRemoteTime = PrefsHelper.getString(context, SPKEY_LAST_REMOTE_TIME, null);
    String lastLocalTime = PrefsHelper.getString(context, SPKEY_LAST_LOCAL_TIME, null);
    String timeZoneId = PrefsHelper.getString(context, SPKEY_LAST_LOCAL_TIMEZONE_ID, null);
    String learnDataTime = PrefsHelper.getString(context, SPKEY_LEARN_DATA_TIME, null);

    if (lastRemoteTime == null
        || lastLocalTime == null
        || timeZoneId == null
        || learnDataTime == null) {
      return false;
    }

    Date remoteDate = parseRemoteTime(lastRemoteTime, timeZoneId);
    Date localDate = parseDateTime(lastLocalTime);
    if (localDate == null || remoteDate == null) {
      return false;
    }

    long localTime = System.currentTimeMillis();
    long duration = localTime - localDate.getTime();
    if (duration > 0) {
      Calendar oldRemote = Calendar.getInstance();
      oldRemote.setTime(remoteDate);

      SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String currentRemoteDateStr = fmt.format(remoteDate.getTime() + duration);
      try {
        Date tmp = fmt.parse(currentRemoteDateStr);
        Calendar currentRemoteDate = Calendar.getInstance();
        currentRemoteDate.setTime(tmp);
        if (currentRemoteDate.get(Calendar.HOUR_OF_DAY) >= 1
            && currentRemoteDate.get(Calendar.HOUR_OF_DAY) <= 3) {
          // Every call that lands in the window sends this event again.
          StudyTrackFacade.trackMultidayLearningError(currentRemoteDateStr, timeZoneId, true);
          return true;
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Compares day of month, then month, then year, and returns true as soon as a current field
   * exceeds the study field by at least one. Example: study day 28 in month index 1 against
   * current day 2 in month index 2 gives a day difference of -26, then a month difference of 1, so
   * the result is true. Identical dates give 0 at each step, so false.
   */
  private static boolean isNewDaySince(Calendar currentRemote, Calendar learnDay) {

    if (currentRemote.get(Calendar.DAY_OF_MONTH) - learnDay.get(Calendar.DAY_OF_MONTH) >= 1) {
      return true;
    }

    if (currentRemote.get(Calendar.MONTH) - learnDay.get(Calendar.MONTH) >= 1) {
      return true;
    }

    return currentRemote.get(Calendar.YEAR) - learnDay.get(Calendar.YEAR) >= 1;
  }

  /**
   * The study day is stored as yyyy-MM-dd. Unparsable text returns null, which makes callers
   * return false.
   */
  private static Date parseDayDate(String s) {
    DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
    try {
      return fmt.parse(s);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Reads the device time written by saveSyncTimes in the same default zone it was formatted in.
   */
  private static Date parseDateTime(String s) {
    DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      return fmt.parse(s);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Parses the stored server time, renders it as wall-clock text in zone tz, then reparses that
   * text in the default zone. Example: an instant that reads 09:00 in tz becomes a Date that reads
   * 09:00 in the device zone. An unknown zone id falls back to GMT in TimeZone.getTimeZone.
   */
  private static Date parseRemoteTime(String s, String tz) {
    DateFormat fmt = new SimpleDateFormat("");

    try {
      Date remoteDate = fmt.parse(s);

      DateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      parser.setTimeZone(TimeZone.getTimeZone(tz));
      String remoteDateStr = parser.format(remoteDate);

      SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      return fmt2.parse(remoteDateStr);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Must be called as well as saveSyncTimes; without a stored zone id every check returns false.
   */
  public static void setLastLocalTimezoneId(Context context, String timeZoneId) {
    PrefsHelper.putString(context, SPKEY_LAST_LOCAL_TIMEZONE_ID, timeZoneId);
  }

  /**
   * Writes three snapshot values through one editor. apply() commits them together,
   * asynchronously.
   */
  public static void saveSyncTimes(Context context, String remoteTime, String learnDataTime) {
    SharedPreferences.Editor sp = PrefsHelper.getEditor(context);

    sp.putString(SPKEY_LEARN_DATA_TIME, learnDataTime);
    sp.putString(SPKEY_LAST_REMOTE_TIME, remoteTime);

    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // The device time is captured at save time and later subtracted from the current clock to get
    // the elapsed time.
    String currentLocalTime = fmt.format(System.currentTimeMillis());

    sp.putString(SPKEY_LAST_LOCAL_TIME, currentLocalTime);

    sp.apply();
  }
}
