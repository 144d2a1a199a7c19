/*
 * Stores, per user, whether the new tag was tapped; the preference key is the constant with the
 * user id appended directly.
 */
package app.tag;

import android.content.Context;

import prefs.PrefsHelper;

import com.solvilix.biz.common.UserUtils;

public class NewTagPrefs {

  private static final String KEY_IS_TAP_NEW_TAG = "KEY_IS_TAP_NEW_TAG";

  public static void saveNewTagTapped(Context context, boolean value) {
    PrefsHelper.putBoolean(context, KEY_IS_TAP_NEW_TAG + UserUtils.getUserId(context), value);
  }
}
