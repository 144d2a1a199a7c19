/*
 * Offers, in a dialog over the activity in front, to switch cellular assist on or to stop
 * reminding. A lifecycle tracker keeps a weak reference to the resumed activity and dismisses the
 * dialog when the activity it was built on is destroyed. Requests from any thread are posted to
 * the main thread, where the dialog is built and closed. The tip is skipped once the user chose no
 * more reminders or assist is already on, at most one dialog shows at a time, and listeners hear
 * which button was pressed and every close.
 */
package com.solvilix.base.http.cellular;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tip that media stalls on a weak Wi-Fi: it offers to turn cellular assist on, or to remind no more. It shows
 * on the screen in front, at most once at a time, and never again after "no more remind".
 */
public final class NetworkTipManager {

    private static final String PREFS = "network_tip";
    private static final String KEY_NO_MORE_REMIND = "no_more_remind";

    private static volatile NetworkTipManager sInstance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnNetworkTipListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Weak, so this singleton keeps no paused or destroyed activity alive; it is cleared when that
     * activity pauses.
     */
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private AlertDialog dialog;
    /**
     * The activity that the current dialog was built on, so that its destruction can close the
     * dialog.
     */
    private WeakReference<Activity> dialogActivity = new WeakReference<>(null);

    private NetworkTipManager(Context context) {
        appContext = context.getApplicationContext();
        // Tracking needs the Application; with any other context resumedActivity stays empty and
        // the tip never shows.
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ResumedActivityTracker());
        }
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new NetworkTipManager(context);
        }
    }

    public static NetworkTipManager getInstance() {
        return sInstance;
    }

    public void addListener(OnNetworkTipListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnNetworkTipListener listener) {
        listeners.remove(listener);
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void showNetworkTip() {
        // Posted, so callers on worker threads may ask; show runs on the main looper, where
        // dialogs must be built.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    public void hideNetworkTip() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Cleared even when the dialog was not showing, so that a later show starts fresh.
                dialog = null;
            }
        });
    }

    private void show() {
        // Checked when show runs, not when it was requested, so a choice made while the post was
        // queued still counts.
        if (prefs().getBoolean(KEY_NO_MORE_REMIND, false) || NetworkOptimizationHelper.isCellularAssistEnabled()) {
            return;
        }
        Activity activity = resumedActivity.get();
        // A finishing activity cannot host a new window, and a dialog already visible means the
        // tip is on screen.
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage("当前 Wi-Fi 网络较慢，是否开启流量辅助播放？")
                .setPositiveButton("开启", (d, which) -> {
                    NetworkOptimizationHelper.setCellularAssistEnabled(appContext, true);
                    for (OnNetworkTipListener listener : listeners) {
                        listener.onCellularAssistEnabled();
                    }
                })
                .setNeutralButton("不再提醒", (d, which) -> {
                    prefs().edit().putBoolean(KEY_NO_MORE_REMIND, true).apply();
                    for (OnNetworkTipListener listener : listeners) {
                        listener.onNoMoreRemindSelected();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // Fires on every close, whether by a button, a cancel, hideNetworkTip or the activity's
        // destruction.
        dialog.setOnDismissListener(d -> {
            for (OnNetworkTipListener listener : listeners) {
                listener.onTipDismissed();
            }
        });
        dialogActivity = new WeakReference<>(activity);
        dialog.show();
    }

    public interface OnNetworkTipListener {
        void onCellularAssistEnabled();

        void onTipDismissed();

        void onNoMoreRemindSelected();
    }

    private class ResumedActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // A pause of some other activity leaves the record alone.
            if (resumedActivity.get() == activity) {
                resumedActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Dismissing here keeps the dialog's window from outliving its activity; a dialog
            // shown on another activity is left open.
            if (dialog != null && dialogActivity.get() == activity) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
