/*
 * A Canvas over the given bitmap that adds no behaviour of its own.
 */
package ui.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

public class BlurCanvas extends Canvas {
    public BlurCanvas(@NonNull Bitmap bitmap) {
        super(bitmap);
    }
}
