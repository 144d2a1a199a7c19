// Stand-in for the Xiaohongshu share SDK (not served by any registry): the share cannot reach the other app here, so
// a share ends in onError2 with "not available"; called members only.
package com.xingin.xhssharesdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class XhsShareSdkTools {
    private XhsShareSdkTools() {
    }

    /** Whether the Xiaohongshu app is installed on this device. */
    public static boolean isXhsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.xingin.xhs", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
