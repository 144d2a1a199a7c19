/*
 * Decides whether a feature is on for this user. The device must pass DeviceUtils.isSupported, and
 * then the stored uspea group, which defaults to "default", must equal "new".
 */
package abtest4;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.biz.common.UserUtils;

import device.DeviceUtils;
import prefs.PrefsHelper;

public class UspeaAbTest {

    public static String getGroup(Context context) {
        return PrefsHelper.getString(context, "abtest" +"uspea"+ UserUtils.getUserId(context), "default");
    }

    public static boolean isEnabled(Context c) {
        // Checked first, so an unsupported device returns false without reading preferences.
        if(!DeviceUtils.isSupported(c))
            return false;
        String group = getGroup(c);
        if(!TextUtils.isEmpty(group)){
            return  group.equals("new");
        }
        return false;

    }
}
