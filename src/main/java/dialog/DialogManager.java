/*
 * Keeps one manager per activity in a weak map, reached from any context by unwrapping
 * ContextWrappers. Each manager owns a single loading handle that start shows and cancel
 * dismisses. A back press on that handle shows it again and runs every callback. An activity's
 * entry is removed when that activity is destroyed.
 */
package dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loading dialogs of one activity. {@link #start()} shows the activity's loading dialog until
 * {@link #cancel()}; when the user closes it with back, it shows again and each callback is told to
 * try again.
 */
public class DialogManager {

    /**
     * Weak keys let an activity be collected even if its destroy callback never ran; every access
     * holds the class lock.
     */
    private static final Map<Activity, DialogManager> MANAGERS = new WeakHashMap<>();

    private final Activity activity;
    private final List<DialogCallback> callbacks = new ArrayList<>();
    private DialogHandle loading;

    private DialogManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized DialogManager getInstance(Activity activity) {
        DialogManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new DialogManager(activity);
            MANAGERS.put(activity, manager);
            // The lifecycle hook is registered only when a manager is first made, so each activity
            // gets a single hook.
            releaseOnDestroy(activity);
        }
        return manager;
    }

    private static void releaseOnDestroy(final Activity activity) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) {
                // The hook hears about every activity of the app, so it acts only on this one's
                // destroy, then unregisters itself.
                if (a == activity) {
                    synchronized (DialogManager.class) {
                        MANAGERS.remove(activity);
                    }
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /** The manager of the activity that the context belongs to. */
    public static DialogManager from(Context context) {
        Context c = context;
        // Unwraps until an Activity is found; a context with no Activity beneath it, such as the
        // application context, ends the loop and throws.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("context must belong to an Activity");
        }
        return getInstance((Activity) c);
    }

    public DialogHandle createHandle() {
        return new DialogHandle(activity);
    }

    public void addCallback(DialogCallback callback) {
        // Callbacks are never removed and duplicates are kept, so one added twice runs twice.
        callbacks.add(callback);
    }

    public void start() {
        // The handle and its failure listener are made once; later starts only show it again.
        if (loading == null) {
            loading = createHandle();
            loading.setOnHandleFailureListener(() -> {
                // The dialog is shown again before the callbacks run, so loading stays on screen
                // while they retry.
                loading.show();
                // A copy is iterated, so a callback that adds another callback does not disturb
                // the loop.
                for (DialogCallback callback : new ArrayList<>(callbacks)) {
                    callback.onReady();
                }
            });
        }
        loading.show();
    }

    public void cancel() {
        if (loading != null) {
            // Before any start there is no handle, so cancel does nothing.
            loading.dismiss();
        }
    }
}
