/*
 * register walks the list, drops cleared references, removes and finishes every other instance of
 * the same class, then adds the new screen. Weak references keep the list from holding finished
 * screens in memory. Both methods are synchronized on the class.
 */
package com.solvilix.lib.misc;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps one live instance per screen class among the screens that register: registering a screen finishes the
 * earlier registered instances of its class.
 */
public final class ActivityTracker {

    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static synchronized void register(Activity activity) {
        Iterator<WeakReference<Activity>> it = sActivities.iterator();
        while (it.hasNext()) {
            Activity other = it.next().get();
            if (other == null) {
                it.remove();
            } else if (other != activity && other.getClass() == activity.getClass()) {
                // Removed before finish, so the list stops holding it even if that screen never
                // unregisters.
                it.remove();
                other.finish();
            }
        }
        // Registering the same activity twice adds a second reference; unregister removes both.
        sActivities.add(new WeakReference<>(activity));
    }

    public static synchronized void unregister(Activity activity) {
        Iterator<WeakReference<Activity>> it = sActivities.iterator();
        while (it.hasNext()) {
            Activity other = it.next().get();
            // Unregistering also prunes references whose activity is gone.
            if (other == null || other == activity) {
                it.remove();
            }
        }
    }
}
