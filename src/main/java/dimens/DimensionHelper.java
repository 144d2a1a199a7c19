package dimens;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp to pixels. The static forms use the system display metrics; an instance from create uses
 * those of a context.
 */
public final class DimensionHelper {
    private final float density;

    private DimensionHelper(float density) {
        this.density = density;
    }

    public static DimensionHelper create(Context context) {
        return new DimensionHelper(context.getResources().getDisplayMetrics().density);
    }

    public int toPx(int dp) {
        return Math.round(dp * density);
    }

    private static float systemDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp(int dp) {
        return Math.round(dp * systemDensity());
    }

    public static float dp(float dp) {
        return dp * systemDensity();
    }

    public static int dpToPx(int dp) {
        return dp(dp);
    }

    public static float dpToPx(float dp) {
        return dp(dp);
    }

    public static int dpToPxInt(int dp) {
        return dp(dp);
    }
}
