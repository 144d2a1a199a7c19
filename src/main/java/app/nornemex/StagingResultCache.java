/*
 * Keeps the in-progress list of test results for each day and title, per user, as Gson JSON in a
 * shared-preferences file. Each key is the mode's prefix followed directly by the day and then the
 * title. saveStaging writes the whole list and getStaging reads it back. removeStaging drops one
 * title, and clearStaging drops every key that getKeysWithPrefix returns for the prefix plus the
 * day.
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

public class StagingResultCache {
  private final String stagingKeyPrefix;
  private final Context context;

  public StagingResultCache(Context context) {
    this.context = context;
    this.stagingKeyPrefix = "key_today_staging_result_";
  }

  /**
   * The file name is the same in both modes, so only the key prefix keeps today data apart from
   * wrong-word data. The user id is fetched on every access rather than kept in a field.
   */
  private String prefsName() {
    return "today_" + UserUtils.getUserId(context);
  }

  public void clearStaging(int day) {
    String key = stagingKeyPrefix + day;
    List<String> dateKeys = SharedPrefsUtil.getKeysWithPrefix(context, prefsName(), key);
    for (String dateKey : dateKeys) {
      SharedPrefsUtil.removePref(context, prefsName(), dateKey);
    }
  }

  public void removeStaging(int day, String title) {
    String key = stagingKeyPrefix + day + title;
    SharedPrefsUtil.removePref(context, prefsName(), key);
  }

  public List<WordTestApi.SingleTestResult> getStaging(int day, String title) {
    String key = stagingKeyPrefix + day + title;
    String json = SharedPrefsUtil.getStringPref(context, prefsName(), key, "");
    Type listType = new TypeToken<List<WordTestApi.SingleTestResult>>() {
    }.getType();
    Gson gson = GsonUtil.createGson();
    // A missing key yields the empty default, which Gson parses to null, so callers get a fresh
    // empty list instead of null.
    List<WordTestApi.SingleTestResult> ret = gson.fromJson(json, listType);
    return ret == null ? new ArrayList<>() : ret;
  }

  public void saveStaging(int day, String title, List<WordTestApi.SingleTestResult> results) {
    String key = stagingKeyPrefix + day + title;
    Gson gson = GsonUtil.createGson();
    String json = gson.toJson(results);
    SharedPrefsUtil.putStringPref(context, prefsName(), key, json);
  }

  /**
   * Mode 3 selects the wrong-word prefix; any other mode value gives the same prefix as the
   * one-argument constructor.
   */
  public StagingResultCache(Context context, int mode) {
    this.context = context;
    if (mode == 3) {
      this.stagingKeyPrefix = "key_wrong_staging_result_";
    } else {
      this.stagingKeyPrefix = "key_today_staging_result_";
    }
  }
}
