/*
 * Builds the intent that opens the system settings for this app's notifications, choosing the page
 * by platform version.
 */
package com.solvilix.biz.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The notification settings of the app: the system's page for them.
 */
public final class NotificationSettingActivity {

    private NotificationSettingActivity() {
    }

    public static Intent createIntent(Context context) {
        // From API 26 on, the app's own notification page is opened for this package. Earlier
        // versions get the app details page instead, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
