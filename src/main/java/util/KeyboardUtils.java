package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the values that packaging writes into the APK under a key (the channel an APK was built
 * for is one), from the application's meta-data.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** The value stored under key; throws when the APK carries none. */
    public static String readValue(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        Object value = metaData == null ? null : metaData.get(key);
        if (value == null) {
            throw new IllegalStateException("no packaged value for " + key);
        }
        return String.valueOf(value);
    }
}
