/*
 * Reads screen size in pixels from the default display and converts between dp and px using the
 * display density of the given context.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class ScreenUtils {

  /**
   * 获取屏幕宽度（像素）
   *
   * @return 屏幕宽度
   */
  public static int getScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    // Fills the metrics object from the default display; a new object is created per call, so
    // nothing is cached.
    wm.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }

  /**
   * 获取屏幕高度（像素）
   *
   * @return 屏幕高度
   */
  public static int getScreenHeight(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.heightPixels;
  }

  /**
   * dp转px
   *
   * @param dpValue dp
   * @return px
   */
  public static int dpToPx(Context context, int dpValue) {
    // The float result is truncated, not rounded: at density 2.75, 10dp gives 27.5 and returns 27.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
        context.getResources().getDisplayMetrics());
  }

  /**
   * px转dp
   *
   * @param pxValue px
   * @return dp
   */
  public static int pxToDp(Context context, int pxValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest dp: at density 2.75, 27px gives 9.82 plus
    // 0.5, so 10.
    return (int) (pxValue / scale + 0.5f);
  }
}
