/*
 * Converts between density-independent units and pixels and reads the screen size. The overloads
 * that take a Context use that Context's display metrics. The Context-free overloads use the
 * system-wide metrics from systemResources(). Screen width and height come from the window
 * service's default display.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtils {
  public static float dipToPx(float dipValue) {
    DisplayMetrics metrics = systemResources().getDisplayMetrics();
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
  }

  public static float dipToPx(Context context, float dipValue) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
  }

  /**
   * Truncates instead of rounding: 3 dip at density 2.625 gives 7.875, returned as 7.
   */
  public static int dipToPxInt(int dipValue) {
    DisplayMetrics metrics = systemResources().getDisplayMetrics();
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
  }

  public static int dipToPxInt(Context context, int dipValue) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
  }

  private static Resources systemResources() {
    return Resources.getSystem();
  }

  public static int screenHeight(Context context) {
    // Fills a fresh DisplayMetrics from the default display; screenWidth does the same and returns
    // the width instead.
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }

  public static int screenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }

  public static int pxToDp(Context context, int val) {
    float density = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the cast rounds positive results to nearest: 50 at density 3 gives 16.67 +
    // 0.5 = 17.17, so 17.
    return (int) (val / density + 0.5f);
  }
}
