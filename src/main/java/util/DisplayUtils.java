package util;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the system display's density, for code that has no Context at hand.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
