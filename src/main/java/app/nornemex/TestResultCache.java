/*
 * Stores test results per user in a shared-preferences file, with one Gson JSON list for each
 * finish of a day and title. Each key runs together the mode's prefix, the day, the title and
 * finishNum. saveResult and getResult address a single finish directly. removeResult, clearResults
 * and getResults instead scan the keys that getKeysWithPrefix returns for the prefix plus day and
 * title. The clear and read-all paths take a key only when the text after that prefix is nothing
 * but digits.
 */
package app.nornemex;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;
import com.solvilix.biz.common.UserUtils;

import app.study.data.SharedPrefsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TestResultCache {

  private final Context context;
  private final String resultKeyPrefix;

  public TestResultCache(Context context) {
    this.context = context;
    resultKeyPrefix = "key_today_result_";
  }

  private String prefsName() {
    return "today_" + UserUtils.getUserId(context);
  }

  /**
   * Clears every finish stored under this day and title: the keys that are the prefix followed by
   * a finishNum alone.
   */
  public void clearResults(int day, String title) {
    // For example, day 2 and title Unit give the prefix key_today_result_2Unit. The key
    // key_today_result_2Unit3 is cleared, while key_today_result_2Units1 has the rest s1 and is
    // skipped.
    String prefix = resultKeyPrefix + day + title;
    List<String> dateKeys = SharedPrefsUtil.getKeysWithPrefix(
        context,
        prefsName(),
        prefix);
    for (String dateKey : dateKeys) {
      if (!dateKey.substring(prefix.length()).matches("\\d+")) continue;
      SharedPrefsUtil.removePref(context, prefsName(), dateKey);
    }
  }

  public void removeResult(int day, String title, int finishNum) {
    String prefix = resultKeyPrefix + day + title;
    List<String> dateKeys = SharedPrefsUtil.getKeysWithPrefix(
        context,
        prefsName(),
        prefix);
    for (String dateKey : dateKeys) {
      // Only the exact key for this finishNum matches, so removing finish 1 leaves finishes 10 and
      // 11 in place even though their keys share that text.
      if (dateKey.equals(prefix + finishNum)) {
        SharedPrefsUtil.removePref(context, prefsName(), dateKey);
      }
    }
  }

  /**
   * Concatenates the lists of all finishes of this day and title (the prefix followed by a
   * finishNum alone), in the order getKeysWithPrefix returns them.
   */
  public List<WordTestApi.SingleTestResult> getResults(int day, String title) {
    String prefix = resultKeyPrefix + day + title;
    List<String> dateKeys = SharedPrefsUtil.getKeysWithPrefix(
        context,
        prefsName(),
        prefix);
    List<WordTestApi.SingleTestResult> ret = new ArrayList<>();
    for (String dateKey : dateKeys) {
      // This is the same all-digits test as in clearResults, so lists saved under a longer title
      // that merely begins with this one are not merged in.
      if (!dateKey.substring(prefix.length()).matches("\\d+")) continue;
      String json = SharedPrefsUtil.getStringPref(context, prefsName(), dateKey, "");
      Type type = new TypeToken<List<WordTestApi.SingleTestResult>>() {
      }.getType();
      Gson gson = GsonUtil.createGson();
      List<WordTestApi.SingleTestResult> results = gson.fromJson(json, type);
      ret.addAll(results);
    }
    return ret;
  }

  public List<WordTestApi.SingleTestResult> getResult(int day, String title, int finishNum) {
    String key = resultKeyPrefix + day + title + finishNum;
    String json = SharedPrefsUtil.getStringPref(context, prefsName(), key, "");
    Type type = new TypeToken<List<WordTestApi.SingleTestResult>>() {
    }.getType();
    Gson gson = GsonUtil.createGson();
    List<WordTestApi.SingleTestResult> results = gson.fromJson(json, type);
    // An absent key reads as the empty default, which Gson turns into null, so a finish that was
    // never saved yields an empty list.
    return results == null ? new ArrayList<>() : results;
  }

  public void saveResult(int day, String title,
      int finishNum, List<WordTestApi.SingleTestResult> results) {
    // Saving the same day, title and finishNum again writes to the same key as before.
    String key = resultKeyPrefix + day + title + finishNum;
    Gson gson = GsonUtil.createGson();
    String json = gson.toJson(results);
    SharedPrefsUtil.putStringPref(context, prefsName(), key, json);
  }

  public TestResultCache(Context context, int mode) {
    this.context = context;
    // Mode 3 uses the wrong-word prefix; every other mode uses the today prefix.
    if (mode == 3) {
      this.resultKeyPrefix = "key_wrong_result_";
    } else {
      this.resultKeyPrefix = "key_today_result_";
    }
  }
}
