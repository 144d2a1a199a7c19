/*
 * Settings row whose click opens the about screen through the base row's start(), given the
 * activity class.
 */
package settingentry;

import android.app.Activity;
import com.solvilix.biz.app.sdk.about.AboutSolvilixActivity;

import aboutus.AboutUsItem;

/**
 * Settings row "关于我们".
 */
public class DisplaySettingItem extends AboutUsItem {

    public DisplaySettingItem(Activity activity) {
        super(activity, "关于我们");
    }

    @Override
    protected void onClick() {
        start(AboutSolvilixActivity.class);
    }
}
