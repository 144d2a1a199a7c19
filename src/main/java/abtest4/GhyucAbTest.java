/*
 * Reads the stored ghyuc group for the current user, defaulting to "old", and reports whether it
 * equals "new"; an empty stored value yields false.
 */
package abtest4;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.biz.common.UserUtils;

import prefs.PrefsHelper;

public class GhyucAbTest {

    public static String getGroup(Context context) {
        return PrefsHelper.getString(context, "abtest" +"ghyuc"+ UserUtils.getUserId(context), "old");
    }

    public static Boolean isNewGroup(Context context) {
        if(!TextUtils.isEmpty(getGroup(context)))
            return getGroup(context).equals("new");
        return false;
    }

}
