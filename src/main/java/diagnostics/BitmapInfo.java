package diagnostics;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes a bitmap for diagnostic logs: its size, config and whether it was recycled.
 */
public final class BitmapInfo {

    private BitmapInfo() {
    }

    /** A JSON description of the bitmap, or JSONObject.NULL for no bitmap. */
    public static Object describe(Bitmap bitmap) {
        if (bitmap == null) {
            return JSONObject.NULL;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("recycled", bitmap.isRecycled());
            if (!bitmap.isRecycled()) {
                info.put("width", bitmap.getWidth())
                        .put("height", bitmap.getHeight())
                        .put("config", String.valueOf(bitmap.getConfig()));
            }
        } catch (JSONException ignored) {
            // put only throws for non-finite numbers, which none of these are.
        }
        return info;
    }
}
