/*
 * Static helpers that read, write and remove single values in a named private SharedPreferences
 * file, given on each call. Writes use commit(), which blocks until the change is stored, hence
 * the lint suppression.
 */
package app.study.data;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * shared pref缓存
 */
public class SharedPrefsUtil {
  @SuppressLint("ApplySharedPref")public static void removePref(
      Context context,
      String file,
      String key
  ) {
    context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).commit();
  }

  public static int getIntPref(
      Context context,
      String file,
      String key,
      int defValue
  ) {
    return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defValue);
  }

  /**
   * Loads every entry through getAll and keeps the keys that start with prefix; the result is a
   * new list in the set's iteration order, with no sorting.
   */
  public static List<String> getKeysWithPrefix(
      Context context,
      String file,
      String prefix) {
    Set<String> set =
        context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().keySet();
    List<String> result = new ArrayList<>();
    for (String key : set) {
      if (key.startsWith(prefix)) {
        result.add(key);
      }
    }
    return result;
  }

  public static String getStringPref(Context mContext, String pref, String key, String defaultVal) {
    return mContext.getSharedPreferences(pref, Context.MODE_PRIVATE).getString(key, defaultVal);
  }

  @SuppressLint("ApplySharedPref")
  public static void putIntPref(Context mContext, String pref, String key, int value) {
    mContext.getSharedPreferences(pref, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
  }

  @SuppressLint("ApplySharedPref")
  public static void putStringPref(Context mContext, String pref, String key, String value) {
    mContext.getSharedPreferences(pref, Context.MODE_PRIVATE).edit().putString(key, value).commit();
  }
}
