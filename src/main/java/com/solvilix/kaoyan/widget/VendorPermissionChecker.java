package com.solvilix.kaoyan.widget;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

/**
 * Reads a vendor launcher's "shortcuts on home screen" permission: 0 granted, 1 denied, 2 unknown.
 */
final class VendorPermissionChecker {

    private static final int GRANTED = 0;
    private static final int DENIED = 1;
    private static final int UNKNOWN = 2;

    /** MIUI keeps the permission as app op 10017. */
    private static final int MIUI_OP_INSTALL_SHORTCUT = 10017;

    private VendorPermissionChecker() {
    }

    static int checkXiaomi(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(manager, MIUI_OP_INSTALL_SHORTCUT, Binder.getCallingUid(),
                    context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED ? GRANTED : DENIED;
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    /** EMUI exposes the permission to no app, so it is unknown. */
    static int checkHuawei(Context context) {
        return UNKNOWN;
    }

    /** ColorOS exposes the permission to no app, so it is unknown. */
    static int checkOppo(Context context) {
        return UNKNOWN;
    }
}
