/*
 * Shares a cut-out of the shown page. The snapshot file is decoded, and the URL's region is scaled
 * from CSS pixels to snapshot pixels and clamped inside it. The cut bitmap then goes to
 * shareBitmap.
 */
package webshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvilix.biz.common.BizActivity;

import share.ShareHandler;

/** A picture of a region of the page: the x, y, width and height parameters in the page's CSS pixels. */
public abstract class CaptureRegionShareHandler extends UrlShareHandler {

    public CaptureRegionShareHandler(BizActivity activity, ShareHandler shareHandler, Callback callback) {
        super(activity, shareHandler, callback);
    }

    @Override
    protected void share(String url) {
        capture(webPageView, MAX_CAPTURE_SIZE, file -> {
            Bitmap page = BitmapFactory.decodeFile(file.getAbsolutePath());
            // Snapshot pixels per CSS pixel. Example: a 1080 px view at density 3 with a 540 px
            // snapshot gives 540*3/1080 = 1.5, so x=100 becomes 150.
            float scale = page.getWidth() * activity.getResources().getDisplayMetrics().density / webPageView.getWidth();
            int x = clamp(number(url, "x") * scale, page.getWidth() - 1);
            int y = clamp(number(url, "y") * scale, page.getHeight() - 1);
            // Width is limited to what lies right of x, so the cut stays inside the bitmap. A zero
            // width or height, as from a missing parameter, shares null, which shareBitmap reports
            // as an error.
            int width = clamp(number(url, "width") * scale, page.getWidth() - x);
            int height = clamp(number(url, "height") * scale, page.getHeight() - y);
            shareBitmap(url, width > 0 && height > 0 ? Bitmap.createBitmap(page, x, y, width, height) : null);
        });
    }

    /**
     * A missing parameter makes parseFloat throw NullPointerException and an unparsable one
     * NumberFormatException. Both count as 0.
     */
    private static float number(String url, String name) {
        try {
            return Float.parseFloat(param(url, name));
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }

    private static int clamp(float value, int max) {
        // Truncates toward zero, then limits the value to 0..max. A negative max gives 0.
        return Math.max(0, Math.min((int) value, max));
    }
}
