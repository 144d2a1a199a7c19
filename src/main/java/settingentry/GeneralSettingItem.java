/*
 * Settings row whose click starts the privacy settings screen with the intent that screen's
 * createIntent builds, passing false and null as its options.
 */
package settingentry;

import android.app.Activity;
import com.solvilix.biz.app.sdk.home.user.privacy.PrivacySettingsActivity;

import aboutus.AboutUsItem;

/**
 * Settings row "隐私设置".
 */
public class GeneralSettingItem extends AboutUsItem {

    public GeneralSettingItem(Activity activity) {
        super(activity, "隐私设置");
    }

    @Override
    protected void onClick() {
        activity.startActivity(PrivacySettingsActivity.createIntent(activity, false, null));
    }
}
