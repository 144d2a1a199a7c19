package ui.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * Blur strategy. Callers create bitmaps in the config from getBitmapConfig and must call destroy
 * once they are finished.
 */
public interface BlurAlgorithm {

    /** @return true if the algorithm is supported.*/
    boolean isSupported();

    /** @return `Bitmap.Config` supported by the algorithm. */
    @NonNull
    Bitmap.Config getBitmapConfig();

    /**
     * Draw the provided bitmap to the provided canvas.
     *
     * @param canvas into which the {@param bitmap} should be drawn.
     * @param bitmap which should be drawn onto the {@param canvas}.
     */
    void drawSnapshot(@NonNull Canvas canvas, @NonNull Bitmap bitmap);

    /**
     * Returns blurred {@param bitmap}.
     *
     * <p>Implementation is expected to write blur output back into the passed {@param bitmap}.
     *
     * @param bitmap to be blurred, blur implementation is expected to return this object.
     * @param blurRadius to request the implementation to perform.
     * @return blurred bitmap where the implementation is expected to write out into the
     * {@param bitmap}.
     */
    Bitmap blur(@NonNull Bitmap bitmap, float blurRadius);

    /**
     * Free up any resources allocated by the algorithm.
     */
    void destroy();
}
