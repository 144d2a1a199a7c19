/*
 * Chooses a vendor-specific check for the home-screen shortcut permission from the phone maker the
 * device appears to come from. Detection tries Huawei, then Xiaomi, then OPPO. Each test compares
 * the manufacturer or brand string case-insensitively and finally looks for a vendor system
 * property. The first match decides which VendorPermissionChecker method runs.
 */
package com.solvilix.kaoyan.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.advert.oaid.OAIDRom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//快捷方式权限
public class ShortcutPermission {
    //快捷方式权限检查结果
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionResult {
    }

    /**
     * Returns what the chosen checker returns, or 2 when the device matches none of the three
     * vendors; the install flow in WidgetWebViewListener treats only 0 as granted.
     */
    public static @PermissionResult
    int getPermissionResult(Context context) {
        // Order matters: a device that matches several rules is handled by the first one, so
        // Huawei wins over Xiaomi and OPPO.
        if (isHuaweiDevice()) {
            return VendorPermissionChecker.checkHuawei(context);
        } else if (isXiaomiDevice()) {
            return VendorPermissionChecker.checkXiaomi(context);
        } else if (isOppoDevice()) {
            return VendorPermissionChecker.checkOppo(context);
        }

        return 2;
    }

    private static boolean isEmuiDevice() {
        // The property read falls back to an empty string, so a missing property means the device
        // is not counted as EMUI.
        String emui = OAIDRom.sysProperty("ro.build.version.emui", "");
        return !TextUtils.isEmpty(emui);
    }

    private static boolean isHuaweiDevice() {
        boolean isHuawei = Build.MANUFACTURER.equalsIgnoreCase("HUAWEI");

        if (!isHuawei) {
            isHuawei = Build.BRAND.equalsIgnoreCase("HUAWEI");
        }

        if (!isHuawei) {
            // Honor-branded devices are grouped with Huawei and take the Huawei check.
            isHuawei = Build.BRAND.equalsIgnoreCase("HONOR");
        }

        if (!isHuawei) {
            isHuawei = isEmuiDevice();
        }

        return isHuawei;
    }

    private static boolean isMiuiDevice() {
        String miui = OAIDRom.sysProperty("ro.miui.ui.version.name", "");
        return !TextUtils.isEmpty(miui);
    }

    public static boolean isOppoDevice() {
        boolean isOppo = Build.MANUFACTURER.equalsIgnoreCase("OPPO");

        if (!isOppo) {
            isOppo = Build.BRAND.equalsIgnoreCase("OPPO");
        }

        if (!isOppo) {
            // Realme-branded devices are grouped with OPPO and take the OPPO check.
            isOppo = Build.BRAND.equalsIgnoreCase("REALME");
        }

        if (!isOppo) {
            String oppo = OAIDRom.sysProperty("ro.build.version.opporom", "");
            isOppo = !TextUtils.isEmpty(oppo);
        }

        return isOppo;
    }

    private static boolean isXiaomiDevice() {
        boolean isXiaomi = Build.MANUFACTURER.equalsIgnoreCase("XIAOMI");
        if (!isXiaomi) {
            isXiaomi = Build.BRAND.equalsIgnoreCase("XIAOMI");
        }

        if (!isXiaomi) {
            isXiaomi = Build.BRAND.equalsIgnoreCase("REDMI");
        }

        if (!isXiaomi) {
            isXiaomi = isMiuiDevice();
        }

        return isXiaomi;
    }
}
