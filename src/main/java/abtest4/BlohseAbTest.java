/*
 * Reads the stored blohse group for the current user, defaulting to "old", and reports whether it
 * equals "study"; an empty stored value yields false.
 */
package abtest4;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.biz.common.UserUtils;

import prefs.PrefsHelper;

public class BlohseAbTest {

    public static String getGroup(Context context) {
        return PrefsHelper.getString(context, "abtest" +"blohse"+ UserUtils.getUserId(context), "old");
    }

    public static Boolean isStudy(Context context) {
        if(!TextUtils.isEmpty(getGroup(context)))
            return getGroup(context).equals("study");
        return false;
    }
}
