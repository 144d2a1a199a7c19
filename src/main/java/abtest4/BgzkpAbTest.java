/*
 * Reads the stored bgzkp group for the current user, defaulting to "Control" when none is stored,
 * and reports whether that group is exactly "GoBack".
 */
package abtest4;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.biz.common.UserUtils;

import prefs.PrefsHelper;

public class BgzkpAbTest {
    public static String getGroup(Context context) {
        return PrefsHelper.getString(context, "abtest" +"bgzkp"+ UserUtils.getUserId(context), "Control");
    }

    public static Boolean isGoBack(Context context) {
        if(!TextUtils.isEmpty(getGroup(context)))
            return getGroup(context).equals("GoBack");
        return false;
    }
}
