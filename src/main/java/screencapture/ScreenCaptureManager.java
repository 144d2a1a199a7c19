/*
 * Keeps one manager per application context. It shares a single main-thread ContentObserver on
 * external images, registering it with the first callback and removing it after the last. Each
 * change the observer reports runs onMediaChanged, which looks up the image's display name through
 * isScreenshot and passes a matching uri to the callbacks, skipping a repeat of the uri reported
 * just before.
 */
package screencapture;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Watches the media store for screen captures while any callback is registered: a new image whose
 * name says it is a screenshot goes to every registered callback once.
 */
public final class ScreenCaptureManager {

    /**
     * Replaced by from() when the application context differs, so a new manager starts with no
     * callbacks of the old one.
     */
    private static ScreenCaptureManager instance;

    private final Context context;
    /**
     * Copy-on-write lets onMediaChanged iterate while register or unregister change the set, and
     * as a set it ignores a second add of the same callback.
     */
    private final Set<UriCallback> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Its Handler on the main looper makes onChange, and so every callback, run on the main
     * thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            onMediaChanged(uri);
        }
    };
    /**
     * Only the last reported uri is kept, so a repeat is skipped only when it comes right after; a
     * sequence A, B, A reports A twice.
     */
    private Uri lastReported;

    private ScreenCaptureManager(Context context) {
        // Holding the application context keeps no activity alive through the static instance.
        this.context = context.getApplicationContext();
    }

    /** The application's manager (one per application context). */
    public static synchronized ScreenCaptureManager from(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ScreenCaptureManager(context);
        }
        return instance;
    }

    public synchronized void register(UriCallback callback) {
        // add returns false for a callback already present, so the observer is registered only on
        // the step from zero callbacks to one.
        if (callbacks.add(callback) && callbacks.size() == 1) {
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
    }

    public synchronized void unregister(UriCallback callback) {
        // The observer is removed only when removing a callback that was present leaves the set
        // empty.
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }

    void onMediaChanged(@Nullable Uri uri) {
        // A null uri gives nothing to query, and the observer can deliver the same uri more than
        // once for one image.
        if (uri == null || uri.equals(lastReported) || !isScreenshot(context, uri)) {
            return;
        }
        lastReported = uri;
        for (UriCallback callback : callbacks) {
            callback.notifyScreenCapture(uri);
        }
    }

    /** Whether the media store's image at {@code uri} is named as a screenshot. */
    public static boolean isScreenshot(Context context, Uri uri) {
        String[] columns = {MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            String name = cursor.getString(0);
            // Locale.ROOT keeps lower-casing independent of the device language, so the word
            // matches in any letter case.
            return name != null && name.toLowerCase(Locale.ROOT).contains("screenshot");
        } catch (RuntimeException e) {
            // A query that throws, for example for lack of permission, counts as not a screenshot.
            return false;
        }
    }
}
