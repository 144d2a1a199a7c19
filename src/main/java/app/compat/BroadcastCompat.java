/*
 * Acts only on API 21 and 22 devices whose manufacturer or brand names Huawei or Honor. It uses
 * reflection to go from the application's ContextImpl to its mPackageInfo object and then to that
 * object's mReceiverResource. It then either appends the app's package name to an mWhiteList
 * string array or, when no such array is found, sets mResourceConfig to null. Each reflective
 * getter returns null on any Throwable, and the public entry point stops at the first null. Each
 * step is logged under the BroadcastCompat tag.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;

import logging.Logger;

public class BroadcastCompat {

    @SuppressLint("PrivateApi")
    private static Object getLoadedApk(Context context) {
        try {
            // The field is looked up on ContextImpl, so the context passed in must be a real
            // ContextImpl instance. Any other context makes get throw, which is caught and turned
            // into null.
            Class<?> contextImplClass = Class.forName("android.app.ContextImpl", true, BroadcastCompat.class.getClassLoader());
            Field mPackageInfoField = contextImplClass.getDeclaredField("mPackageInfo");
            mPackageInfoField.setAccessible(true);

            return mPackageInfoField.get(context);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("PrivateApi")
    private static Object getReceiverResource(Object loadedApk) {
        try {
            // The field is looked up on the runtime class of loadedApk, so a class without this
            // field yields null.
            Field mReceiverResourceField = loadedApk.getClass().getDeclaredField("mReceiverResource");
            mReceiverResourceField.setAccessible(true);

            return mReceiverResourceField.get(loadedApk);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Object getWhiteList(Object receiverResource) {
        try {
            Field mWhiteListField = receiverResource.getClass().getDeclaredField("mWhiteList");
            mWhiteListField.setAccessible(true);

            return mWhiteListField.get(receiverResource);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void applyFix(Application application) {
        int version = Build.VERSION.SDK_INT;
        log("sdk: " + version);
        if (version != Build.VERSION_CODES.LOLLIPOP_MR1 && version != Build.VERSION_CODES.LOLLIPOP) {
            log("sdk version not 21 & 22");
            return;
        }

        if (!isHuaweiDevice()) {
            return;
        }

        // The base context must already be attached. If it is null, getPackageName throws and
        // nothing here catches the exception.
        Context context = application.getBaseContext();
        String pkg = context.getPackageName();
        Object loadedApk = getLoadedApk(context);
        if (loadedApk == null) {
            log("fetch loaded apk failed");
            return;
        }

        Object receiverResource = getReceiverResource(loadedApk);
        if (receiverResource == null) {
            log("fetch receiver resource failed");
            return;
        }

        Object object = getWhiteList(receiverResource);
        // A null from getWhiteList, whether from a failed lookup or a null field, also fails this
        // test and takes the mResourceConfig branch.
        if (object instanceof String[]) {
            log("update array white list");
            appendWhiteList(pkg, receiverResource, (String[]) object);
        } else {
            log("handle config white list");
            clearResourceConfig(receiverResource);
        }
    }

    private static void appendWhiteList(String pkg, Object receiverResource, String[] originWhiteList) {
        // Copies into an array one longer and puts the package last; for example, two entries
        // become three with pkg at index 2. The original array is left unchanged, and the field is
        // replaced as a whole.
        String[] itemList = new String[originWhiteList.length + 1];
        System.arraycopy(originWhiteList, 0, itemList, 0, originWhiteList.length);
        itemList[originWhiteList.length] = pkg;

        try {
            Field mWhiteListField = receiverResource.getClass().getDeclaredField("mWhiteList");
            mWhiteListField.setAccessible(true);
            mWhiteListField.set(receiverResource, itemList);
        } catch (Throwable e) {
            log("set mWhiteList failed");
            e.printStackTrace();
        }
    }

    private static void clearResourceConfig(Object receiverResource) {
        try {
            Field mResourceConfigField = receiverResource.getClass().getDeclaredField("mResourceConfig");
            mResourceConfigField.setAccessible(true);
            // A failure here is logged and ignored, and the object keeps its current state.
            mResourceConfigField.set(receiverResource, null);
        } catch (Throwable e) {
            log("set mResourceConfig null failed");
            e.printStackTrace();
        }
    }

    private static void log(String text) {
        Logger.info("BroadcastCompat", text);
    }

    private static boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        log("manufacturer: " + manufacturer);
        if (!TextUtils.isEmpty(manufacturer)) {
            // The manufacturer test matches only huawei. The brand test below also accepts honor,
            // so a Honor-branded device passes through the second test.
            String name = manufacturer.toLowerCase();
            if (name.contains("huawei")) {
                return true;
            }
        }

        String band = Build.BRAND;
        if (TextUtils.isEmpty(band)) {
            log("fetch band failed");
            return false;
        }

        String name = band.toLowerCase();
        log("band: " + name);
        if (name.contains("huawei") || name.contains("honor")) {
            return true;
        }

        log("not huawei");

        return false;
    }
}
