package iv;

import java.lang.reflect.Method;

/**
 * Tells whether the device runs HarmonyOS, from the system's own build class, and its version.
 */
public final class HarmonyChecker {

    private HarmonyChecker() {
    }

    public static boolean isHarmony() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            return "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(null)));
        } catch (Throwable e) {
            return false;
        }
    }

    /** The HarmonyOS version, or "" on other systems. */
    public static String getInfo() {
        if (!isHarmony()) {
            return "";
        }
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class);
            return String.valueOf(get.invoke(null, "hw_sc.build.platform.version"));
        } catch (Throwable e) {
            return "";
        }
    }
}
