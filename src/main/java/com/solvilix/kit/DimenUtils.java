/*
 * Converts density-independent pixels to whole pixels for the context's display.
 */
package com.solvilix.kit;

import android.content.Context;
import android.util.TypedValue;

public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * dp to pixels, rounded.
     */
    public static int toPixels(Context context, float dp) {
        // At density 2.75, 10 dp is 27.5 px, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
