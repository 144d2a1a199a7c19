/*
 * Reads the current user's stored group from preferences under a key made from the prefix and the
 * user id, falling back to "old" when nothing is stored.
 */
package app.abtest2;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.biz.common.UserUtils;

public class EcqqsGroup {

  public static String getEcqqsGroup(Context context) {
    return prefs.PrefsHelper.getString(context, "abtestecqqs" + UserUtils.getUserId(context), "old");
  }

  public static Boolean isWordlinkStaff(Context context) {
    // True only when the stored group is non-empty and equals "wordlinkstaff" exactly.
    if (!TextUtils.isEmpty(getEcqqsGroup(context))) {
      return getEcqqsGroup(context).equals("wordlinkstaff");
    }
    return false;
  }
}
