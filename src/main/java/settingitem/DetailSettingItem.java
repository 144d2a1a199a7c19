/*
 * Settings row whose click opens the version information screen through the base row's start(),
 * given its class.
 */
package settingitem;

import android.app.Activity;
import com.solvilix.kaoyan.settings.VersionInfoActivity;

import aboutus.AboutUsItem;

/**
 * Settings row "版本信息".
 */
public class DetailSettingItem extends AboutUsItem {

    public DetailSettingItem(Activity activity) {
        super(activity, "版本信息");
    }

    @Override
    protected void onClick() {
        start(VersionInfoActivity.class);
    }
}
