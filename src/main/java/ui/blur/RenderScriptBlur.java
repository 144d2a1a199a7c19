/*
 * Blurs bitmaps in place with the RenderScript intrinsic blur, using a script for 8-bit
 * four-channel pixels that matches the ARGB_8888 config it reports. Each blur call copies the
 * bitmap into a fresh input allocation, runs the script into a cached output allocation and copies
 * the result back into the same bitmap. destroy releases the script, the context and the output,
 * after which the object cannot blur.
 */
package ui.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import androidx.annotation.NonNull;

/** Implementation of RenderScript backed blur algorithm. */
@Deprecated
public class RenderScriptBlur implements BlurAlgorithm {

    private final RenderScript renderScript;
    private final ScriptIntrinsicBlur blurScript;
    private Allocation blurOutput;

    public RenderScriptBlur(@NonNull Context context) {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * -1 never matches a real bitmap size, so the first blur call always allocates the output.
     */
    private int lastWidth = -1;
    private int lastHeight = -1;

    private boolean isSameSize(@NonNull Bitmap bitmap) {
        return bitmap.getHeight() == lastHeight && bitmap.getWidth() == lastWidth;
    }

    @NonNull
    @Override
    public Bitmap.Config getBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void drawSnapshot(@NonNull Canvas canvas, @NonNull Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public Bitmap blur(@NonNull final Bitmap bitmap, float blurRadius) {
        try {
            final Allocation blurInput = Allocation.createFromBitmap(renderScript, bitmap);

            // The output allocation is reused while sizes match; a new size destroys the old one
            // first.
            if (!isSameSize(bitmap)) {
                if (blurOutput != null) {
                    blurOutput.destroy();
                }
                blurOutput = Allocation.createTyped(renderScript, blurInput.getType());
                lastWidth = bitmap.getWidth();
                lastHeight = bitmap.getHeight();
            }
            // The intrinsic accepts radii up to 25, so larger requests are clamped, e.g. 40
            // becomes 25.
            blurScript.setRadius(Math.min(blurRadius, 25f));
            blurScript.setInput(blurInput);
            blurScript.forEach(blurOutput);
            blurOutput.copyTo(bitmap);
            blurInput.destroy();

        } catch (Exception e) {
            // On failure the same bitmap is returned as it stands.
            Log.e("BlurView", "RenderScript blur failed. Rendering unblurred snapshot", e);
        }
        return bitmap;
    }

    @Override
    public final void destroy() {
        blurScript.destroy();
        renderScript.destroy();
        if (blurOutput != null) {
            blurOutput.destroy();
        }
    }
}
