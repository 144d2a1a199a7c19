/*
 * Reads the user's A/B test group from PrefsHelper under a key ending in the user id, falling back
 * to "old", and checks it against the "level" and "level_grade" groups.
 */
package abtest3;

import android.content.Context;
import android.text.TextUtils;

import prefs.PrefsHelper;

import com.solvilix.biz.common.UserUtils;

public class LevelAbTest {


    public static String getAbTestGroup(Context context) {
        return PrefsHelper.getString(context,
                "abtestgxyns" + UserUtils.getUserId(context), "old");
    }

    public static Boolean isLevelGroup(Context context) {
        return !TextUtils.isEmpty(getAbTestGroup(context)) && getAbTestGroup(context).equals("level");
    }

    public static Boolean isLevelGradeGroup(Context context) {
        return !TextUtils.isEmpty(getAbTestGroup(context)) && getAbTestGroup(context).equals("level_grade");
    }
}
