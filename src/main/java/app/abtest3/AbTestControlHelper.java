package app.abtest3;

import android.content.Context;

/**
 * A/B test helper that always reports the "Control" group.
 */
public class AbTestControlHelper {

    /**
     * The only group this helper ever reports.
     */
    private static final String PLAN_NAME = "Control";
    private static volatile String cachedGroup = null;
    private static final java.util.Set<String> seenKeys = new java.util.HashSet<>();

    public interface ControlCallback {
        void onResult(String group);
    }

    /**
     * When notDebug is set, records the key and returns false if it was already seen.
     */
    public static boolean addIfAbsent(String key, boolean notDebug) {
        // With notDebug false, nothing is recorded and the result is always true.
        if (notDebug) {
            // Keys stay in the set for the life of the process, so a repeated key returns false
            // every time after the first.
            if (seenKeys.contains(key)) {
                return false;
            }
            seenKeys.add(key);
        }
        return true;
    }

    public static String getControlGroup(Context context) {
        // The context is ignored; the result is always "Control".
        return PLAN_NAME;
    }

    /**
     * Reports the Control group to the callback, if any.
     */
    public static void reportControl(Context context, ControlCallback callback) {
        // A null callback makes this a no-op; otherwise it is called synchronously.
        if (callback != null) {
            callback.onResult(PLAN_NAME);
        }
    }
}
