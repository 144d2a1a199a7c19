/*
 * Settings row whose click opens the other-settings screen through the base row's start(), given
 * the activity class.
 */
package settingextra;

import android.app.Activity;
import com.solvilix.kaoyan.settings.OtherSettingActivity;

import aboutus.AboutUsItem;

/**
 * Settings row "其他设置".
 */
public class ExtraSettingItem extends AboutUsItem {

    public ExtraSettingItem(Activity activity) {
        super(activity, "其他设置");
    }

    @Override
    protected void onClick() {
        start(OtherSettingActivity.class);
    }
}
