/*
 * One process-wide instance watches the external images collection only while the stored flag is
 * on and a callback is set. setEnabled and setCallback both re-run updateObserver, which registers
 * or unregisters to match. Each change arrives on the main thread. It goes to the callback when
 * its uri is new, the feature is still on and ScreenCaptureManager.isScreenshot accepts it.
 */
package com.solvilix.biz.snapshot;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import screencapture.ScreenCaptureManager;

/**
 * Screenshot feedback: while it is enabled (a setting the user can turn off, kept in
 * preferences), a new image in the media store whose name or path says it is a screenshot goes
 * to the callback, which opens the feedback page with it.
 */
public class SnapshotManager {

    public interface SnapshotCallback {
        void onSnapshot(Context context, Uri uri);
    }

    private static final String PREFS = "biz_snapshot";
    private static final String KEY_ENABLED = "key_snapshot_enabled";

    private static SnapshotManager instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final ContentObserver observer;
    @Nullable
    private SnapshotCallback callback;
    private boolean observing;
    private Uri lastReported;

    private SnapshotManager(Context context) {
        // Keeping the application context lets this long-lived instance outlive the activity that
        // first asked for it.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, @Nullable Uri uri) {
                onMediaChanged(uri);
            }
        };
    }

    public static synchronized SnapshotManager getInstance(Context context) {
        if (instance == null) {
            instance = new SnapshotManager(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        // With nothing stored, the feature counts as on.
        return prefs.getBoolean(KEY_ENABLED, true);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
        updateObserver();
    }

    public void setCallback(@Nullable SnapshotCallback callback) {
        this.callback = callback;
        updateObserver();
    }

    private void updateObserver() {
        // The observing flag keeps the observer from being registered twice, or unregistered when
        // it was never registered.
        boolean wanted = isEnabled() && callback != null;
        if (wanted && !observing) {
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            observing = true;
        } else if (!wanted && observing) {
            context.getContentResolver().unregisterContentObserver(observer);
            observing = false;
        }
    }

    void onMediaChanged(@Nullable Uri uri) {
        SnapshotCallback target = callback;
        // Callback and flag are checked again since a change may already be queued when either
        // turns off. A uri equal to the last reported one is skipped, so repeated notices for one
        // image reach the callback once.
        if (uri == null || target == null || !isEnabled() || uri.equals(lastReported)) {
            return;
        }
        if (ScreenCaptureManager.isScreenshot(context, uri)) {
            lastReported = uri;
            target.onSnapshot(context, uri);
        }
    }
}
