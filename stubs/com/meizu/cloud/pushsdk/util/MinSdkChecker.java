// Stand-in for the Meizu push SDK (not served by any registry): no Meizu push service exists here, so no message
// arrives; the message types keep what the app's notification styles read. Called members only.
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public final class MinSdkChecker {
    private MinSdkChecker() {
    }

    /** Whether Notification.Builder and its styles exist on this device (API 16 and later). */
    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= 16;
    }
}
