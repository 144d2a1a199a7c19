/*
 * Activity that hosts the camera and crop fragments in one container and swaps them with replace
 * transactions: a captured or picked image moves to crop, and back or cancel on crop returns to
 * camera. Every step is traced through ImageTraceLogger, whose image trace id is taken from saved
 * state or the intent and written back to the intent so fragments and later recreations reuse it.
 * Window-size and configuration snapshots are kept so each change event can report what the window
 * looked like before.
 */
package com.solvilix.bay.biz.words.speed.math.mistakenote;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import bus.EventBus;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import event.CameraCompleteEvent;
import event.ChooseImageEvent;

import java.util.UUID;

import com.solvilix.lib.log.AppLogger;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import trace.ImageTraceLogger;

public class MathMistakeRecordActivity extends WgActivity {
    /**
     * A fresh random UUID for each activity instance, new even on recreation. It is passed to
     * ImageTraceLogger beside the image trace id.
     */
    private final String traceId = UUID.randomUUID().toString();
    /**
     * Placeholder built before onCreate; onCreate replaces it with a logger that carries the
     * restored image trace id.
     */
    private ImageTraceLogger tracker = new ImageTraceLogger(null, traceId);

    /**
     * Last window and configuration snapshots, reported as before values in the layout and
     * configuration events.
     */
    private JSONObject lastWindow = new JSONObject();
    private JSONObject lastConfig = new JSONObject();

    private CameraFragment cameraFragment;

    private ImageCropFragment cutFragment;

    /**
     * Set at the start of onDestroy. It is volatile so a read from another thread through
     * isDestroying sees the update.
     */
    private volatile boolean destroying;

    /**
     * Both page names are captured at request time. Any fragment that is not an ImageCropFragment
     * counts as camera. commit is asynchronous, so runOnCommit logs the committed event only after
     * the transaction has run.
     */
    private void switchFragment(Fragment fragment, String reason) {
        String from = currentPageName();
        String to = fragment instanceof ImageCropFragment ? "cut" : "camera";
        trackEvent("page_switch", "requested", "from", from, "to", to, "reason", reason);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(WordsViewIds.content, fragment)
                .runOnCommit(() -> logPageSwitchCommitted(from, to, reason))
                .commit();
    }
    /**
     * On the camera page, back finishes through the default handling and posts a cancel
     * ChooseImageEvent with the trace id. On the crop page it returns to camera. With no content
     * fragment nothing happens.
     */
    private void handleBack(String reason) {
        trackEvent("back", "received", "reason", reason);
        Fragment content = getSupportFragmentManager().findFragmentById(WordsViewIds.content);
        if (content == cameraFragment) {
            super.onBackPressed();
            tracker.log("picker", "cancel", "reason", reason);
            EventBus.post(new ChooseImageEvent(0, "", "拍照页", tracker.imageTraceId));
        } else if (content == cutFragment) {
            switchFragment(cameraFragment, reason);
        }
    }
    private void logPageSwitchCommitted(String from, String to, String reason) {
        trackEvent("page_switch", "committed", "from", from, "to", to, "reason", reason);
    }
    /**
     * Only a change of width or height is logged; a move with the same size is ignored. For
     * example, 1080x2340 becoming 2340x1080 is logged. lastConfig follows the new window only when
     * the orientation is unchanged; otherwise it keeps the old value for onConfigurationChanged to
     * report.
     */
    private void onLayoutChanged(View v, int l, int t, int r, int b, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int newWidth = r - l;
        int newHeight = b - t;
        int oldWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;
        if (newWidth != oldWidth || newHeight != oldHeight) {
            trackEvent("window_layout", "changed", "before", lastWindow);
            lastWindow = ImageTraceLogger.windowInfo(this);
            if (lastConfig.optInt("orientation") == lastWindow.optInt("orientation")) {
                lastConfig = lastWindow;
            }
        }
    }
    /**
     * Any exception yields unknown, so building a trace event never throws from here.
     */
    private String currentPageName() {
        try {
            Fragment content = getSupportFragmentManager().findFragmentById(WordsViewIds.content);
            if (content instanceof ImageCropFragment) {
                return "cut";
            }
            if (content instanceof CameraFragment) {
                return "camera";
            }
            return "none";
        } catch (Exception e) {
            return "unknown";
        }
    }
    private void trackEvent(String action, String state, Object... details) {
        tracker.log(action, state, "page", currentPageName(), "window", ImageTraceLogger.windowInfo(this), "details", buildDetails(details));
    }

    /**
     * Reads arguments as key and value pairs; an odd trailing key is dropped. For example, from,
     * camera, to gives {"from":"camera"}. org.json put with a null value removes the key, so a
     * null cut_state is left out. If put throws, the pairs added so far are kept.
     */
    private JSONObject buildDetails(Object... keyValues) {
        JSONObject details = new JSONObject();
        try {
            for (int index = 0; index + 1 < keyValues.length; index += 2) {
                details.put(String.valueOf(keyValues[index]), keyValues[index + 1]);
            }
        } catch (Exception ignored) {}
        return details;
    }

    public ImageTraceLogger getTracker() {
        return tracker;
    }

    public boolean isDestroying() {
        return destroying;
    }

    /**
     * System back goes through handleBack instead of the default, so the crop page steps back to
     * camera rather than closing the activity.
     */
    @Override
    public void onBackPressed() {
        handleBack("system_back");
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The before value is logged first, then both snapshots are refreshed once super has
        // applied the new configuration.
        trackEvent("configuration", "changed", "before", lastConfig, "new_orientation", newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        lastConfig = lastWindow = ImageTraceLogger.windowInfo(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Trace id priority: saved state first, then the intent extra, otherwise null. It is
        // written back to the intent before super.onCreate, so fragment arguments copied from the
        // extras and later recreations carry the same id.
        String restoredTrackId = savedInstanceState == null ? null : savedInstanceState.getString("image_trace_id");
        String traceId = restoredTrackId == null ? getIntent().getStringExtra("image_trace_id") : restoredTrackId;
        tracker = new ImageTraceLogger(traceId, this.traceId);
        getIntent().putExtra("image_trace_id", tracker.imageTraceId);
        super.onCreate(savedInstanceState);
        trackEvent("activity_create", "success", "saved_state", savedInstanceState != null, "previous_page", savedInstanceState == null ? "none" : savedInstanceState.getString("image_trace_page", "unknown"));
        lastConfig = lastWindow = ImageTraceLogger.windowInfo(this);
        tracker.log("picker", "start", "ocr", getIntent().getBooleanExtra("isFromOcr", false));
        setContentView(WordsLayoutIds.biz_words_activity_math_mistake_note_record);
        // The decor view's layout callback feeds onLayoutChanged, which detects window resizes.
        getWindow().getDecorView().addOnLayoutChangeListener((v, l, t, r, b, OldL, OldT, OldR, OldB) ->
                onLayoutChanged(v, l, t, r, b, OldL, OldT, OldR, OldB));
        // A new camera fragment is built on every onCreate, including recreation, and receives the
        // intent extras, so isFromOcr reaches it.
        cameraFragment = new CameraFragment();
        cameraFragment.setArguments(getIntent().getExtras());
        cameraFragment.setCallback(new CameraFragment.CameraCallback() {
            @Override
            public void onImageCaptured(Bitmap bitmap) {
                // A null image, which the album decode can produce, is logged and the page stays
                // on camera.
                if (bitmap == null) {
                    tracker.log("image_decode", "failure", "reason", "empty_bitmap");
                    return;
                }
                AppLogger.info("MathMistake", "Image size: " + bitmap.getByteCount());
                // The crop fragment is created once and reused on later captures; its cancel goes
                // through handleBack so it behaves like back on crop.
                if (cutFragment == null) {
                    cutFragment = new ImageCropFragment();
                    cutFragment.setArguments(getIntent().getExtras());
                    cutFragment.setCancelListener(new ImageCropFragment.CancelListener() {
                        @Override
                        public void onCancel() {
                            handleBack("cancel_click");
                        }
                    });
                }
                // The bitmap is handed over before the switch, so it is in place when the crop
                // fragment's transaction runs.
                cutFragment.setPendingBitmap(bitmap);
                switchFragment(cutFragment, "album".equals(cameraFragment.getSource()) ? "album_complete" : "photo_complete");
                EventBus.post(new CameraCompleteEvent());
            }

            @Override
            public void onBackPressed() {
                handleBack("camera_back");
            }
        });
        // The first switch is logged as first_entry, or as recreate_init when restoring from saved
        // state.
        switchFragment(cameraFragment, savedInstanceState == null ? "first_entry" : "recreate_init");
    }

    @Override
    protected void onDestroy() {
        // Set first so that anything checking isDestroying during teardown sees true. The crop
        // state is captured while the fragment still exists.
        destroying = true;
        trackEvent("activity_destroy", "start", "changing_configurations", isChangingConfigurations(), "finishing", isFinishing(), "cut_state", cutFragment == null ? null : cutFragment.buildState());
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the trace id and the current page so the next onCreate reuses the id and logs
        // which page was showing.
        outState.putString("image_trace_id", tracker.imageTraceId);
        outState.putString("image_trace_page", currentPageName());
        trackEvent("activity_save_state", "success");
        super.onSaveInstanceState(outState);
    }
}
