package platform;

import android.os.Build;

/**
 * What this device can do when the user adds a home-screen widget from the app.
 */
public final class PlatformCapability {

    private PlatformCapability() {
    }

    /** Below Android 8 the app cannot ask the launcher to pin a widget; an article explains how. */
    public static boolean isArticleFallback() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /** These vendors' launchers pin only with their own "shortcuts on home screen" permission. */
    public static boolean needsPermissionGuide() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        return maker.contains("huawei") || maker.contains("honor") || maker.contains("xiaomi")
                || maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus");
    }
}
