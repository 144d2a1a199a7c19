/*
 * Settings row whose click opens the night mode setting screen through the base row's start(),
 * given the activity class.
 */
package settingitem;

import android.app.Activity;
import com.solvilix.kaoyan.settings.nightmode.NightModeSettingActivity;

import aboutus.AboutUsItem;

/**
 * Settings row "深色模式".
 */
public class PrimarySettingItem extends AboutUsItem {

    public PrimarySettingItem(Activity activity) {
        super(activity, "深色模式");
    }

    @Override
    protected void onClick() {
        start(NightModeSettingActivity.class);
    }
}
