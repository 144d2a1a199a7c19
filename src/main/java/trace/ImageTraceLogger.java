package trace;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.solvilix.bay.biz.words.speed.math.mistakenote.MathMistakeRecordActivity;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Logs the steps of one image pick (camera, album, crop) under a single trace id, so that the
 * entries of one pick can be read together.
 */
public class ImageTraceLogger {

    private static final String TAG = "ImageTrace";

    public final String imageTraceId;

    /** One confirm attempt of the crop page; null for the pick as a whole. */
    private String attemptId;

    public ImageTraceLogger(String imageTraceId, String fallbackId) {
        this.imageTraceId = imageTraceId != null ? imageTraceId : fallbackId;
    }

    /** A logger for one attempt within this pick: same trace id, its entries tagged with the attempt. */
    public ImageTraceLogger child(String attemptId) {
        ImageTraceLogger child = new ImageTraceLogger(imageTraceId, imageTraceId);
        child.attemptId = attemptId;
        return child;
    }

    /** A trace entry that the web page sends as a vocab.native.app://kaoyan/ocr_trace link. */
    public static void handleUri(Uri uri) {
        new ImageTraceLogger(uri.getQueryParameter("trace_id"), "web").log("web_trace", "received", "uri", uri.toString());
    }

    /** Width, height and byte count of a bitmap, or null without one. */
    public static JSONObject describeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("width", bitmap.getWidth()).put("height", bitmap.getHeight()).put("bytes", bitmap.getByteCount());
        } catch (Exception ignored) {
        }
        return info;
    }

    /** The logger of the picker screen that holds the context, or a new one with its own id. */
    public static ImageTraceLogger from(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof MathMistakeRecordActivity) {
                return ((MathMistakeRecordActivity) c).getTracker();
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return new ImageTraceLogger(null, UUID.randomUUID().toString());
    }

    /** Width, height, density and orientation of the activity's window. */
    public static JSONObject windowInfo(Activity activity) {
        JSONObject info = new JSONObject();
        try {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", metrics.density);
            info.put("orientation", activity.getResources().getConfiguration().orientation);
        } catch (Exception ignored) {
        }
        return info;
    }

    /** Logs a step and its state; details are key, value pairs. */
    public void log(String action, String state, Object... details) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("trace_id", imageTraceId);
            if (attemptId != null) {
                entry.put("attempt_id", attemptId);
            }
            entry.put("action", action);
            entry.put("state", state);
            for (int i = 0; i + 1 < details.length; i += 2) {
                entry.put(String.valueOf(details[i]), details[i + 1]);
            }
        } catch (Exception ignored) {
        }
        Log.i(TAG, entry.toString());
    }

    public void logError(String action, Throwable error) {
        log(action, "failure", "error", String.valueOf(error));
    }

    public void logProgress(long current, long total) {
        log("image_upload", "progress", "current", current, "total", total);
    }
}
