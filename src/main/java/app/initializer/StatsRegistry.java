package app.initializer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground (its first started activity) and when
 * it goes to the background (its last started activity stopped). It counts started activities
 * once attached to the Application.
 */
public final class StatsRegistry {

    /** Told of the app's foreground and background changes, on the main thread. */
    public interface StatsListener {
        default void onForeground(Activity activity) {
        }

        default void onBackground() {
        }
    }

    private static final StatsRegistry INSTANCE = new StatsRegistry();

    private final List<StatsListener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private int startedActivities;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                for (StatsListener listener : listeners) {
                    listener.onForeground(activity);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                for (StatsListener listener : listeners) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private StatsRegistry() {
    }

    public static StatsRegistry getInstance() {
        return INSTANCE;
    }

    /** Starts counting the application's activities; attaching the same one again changes nothing. */
    public synchronized void attach(Application app) {
        if (application == app) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        application = app;
        startedActivities = 0;
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    public void register(StatsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(StatsListener listener) {
        listeners.remove(listener);
    }
}
