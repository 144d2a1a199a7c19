/*
 * Settings row whose click starts the notification settings screen with the intent that screen's
 * createIntent builds for the host activity.
 */
package settingentry;

import android.app.Activity;
import com.solvilix.biz.notification.NotificationSettingActivity;

import aboutus.AboutUsItem;

/**
 * Settings row "消息通知".
 */
public class KeyboardUtils extends AboutUsItem {

    public KeyboardUtils(Activity activity) {
        super(activity, "消息通知");
    }

    @Override
    protected void onClick() {
        activity.startActivity(NotificationSettingActivity.createIntent(activity));
    }
}
