/*
 * Converts between dp, sp and pixels. Every dp overload ends in dpToPx(Context, float) and every
 * px overload in pxToDp(Context, float), so the rounding is the same whichever name is called.
 */
package density;

import android.content.Context;
import android.util.TypedValue;

/** Converts between dp, sp and pixels with the display metrics of a context; results are rounded to whole pixels. */
public final class DensityUtil {
    private DensityUtil() {
    }

    private static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Math.round rounds half up: at density 2.75, 10 dp is 27.5 and gives 28 px.
        return Math.round(dp * density(context));
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dpToPx(Context context, double dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int toPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int pxToDp(Context context, float px) {
        // Rounding to whole dp lets a round trip drift: at density 2.75, 28 px is 10.18 dp,
        // returned as 10.
        return Math.round(px / density(context));
    }

    public static int pxToDp(Context context, int px) {
        return pxToDp(context, (float) px);
    }

    public static int px2dp(Context context, float px) {
        return pxToDp(context, px);
    }

    public static int px2dp(Context context, int px) {
        return pxToDp(context, (float) px);
    }

    public static int toDp(Context context, int px) {
        return pxToDp(context, (float) px);
    }

    public static int toDip(Context context, int px) {
        return pxToDp(context, (float) px);
    }

    public static int sp2px(Context context, float sp) {
        // SP scaling includes the user's font scale, so at density 2 and font scale 1.3, 10 sp
        // gives 26 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, int sp) {
        return sp2px(context, (float) sp);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name; when no such resource is found,
        // getIdentifier gives 0 and the height returned is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
