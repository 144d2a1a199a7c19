package tracking.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the trackers by class and the default one. The last tracker set as default is the default;
 * a class that was never set gets the default, and with none set a {@link DefaultTracker} is made.
 */
final class ChoiceTagAdapter {

    private static final Map<Class<? extends Tracker>, Tracker> TRACKERS = new LinkedHashMap<>();
    private static Tracker defaultTracker;

    private ChoiceTagAdapter() {
    }

    @NonNull
    static synchronized Tracker get(@Nullable Class<? extends Tracker> clz) {
        Tracker tracker = clz == null ? null : TRACKERS.get(clz);
        if (tracker != null) {
            return tracker;
        }
        if (defaultTracker == null) {
            setDefault(new DefaultTracker());
        }
        return defaultTracker;
    }

    static synchronized void setDefault(@NonNull Tracker tracker) {
        TRACKERS.put(tracker.getClass(), tracker);
        defaultTracker = tracker;
    }

    /** Makes sure a default tracker exists. */
    static synchronized void init() {
        get(null);
    }

    /** Ends the session of every tracker: pending events are flushed and the alias is cleared. */
    static void destroy() {
        for (Tracker tracker : snapshot()) {
            tracker.flush();
            tracker.clearAlias();
        }
    }

    /** Every tracker files the following events under the given user. */
    static void login(String accessToken) {
        for (Tracker tracker : snapshot()) {
            tracker.setAlias(accessToken);
        }
    }

    private static synchronized ArrayList<Tracker> snapshot() {
        return new ArrayList<>(TRACKERS.values());
    }
}
