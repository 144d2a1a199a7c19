/*
 * Enlarges registered text views when the app's font-size setting is in large mode, and can
 * re-apply their sizes later. Each increase records the view's base pixel size and its sp
 * increment in a weak map. restoreTextSizes walks that map and applies base plus increment in
 * large mode, or the base alone otherwise. Calling it after the setting changes therefore brings
 * every registered view in line.
 */
package app.ui.text;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.TextView;

import density.DensityUtil;
import settings.AppSettings;

import java.util.Map;
import java.util.WeakHashMap;

public class TextSizeScaler {

    // original size and increment of every registered view
    private static final Map<TextView, Pair<Float, Integer>> originalSizes = new WeakHashMap<>();

    public static void increaseTextSize(Context context, TextView textView) {
        // default increment
        int scaleIncrement = 3;

        Pair<Float, Integer> stored = originalSizes.get(textView);
        // Reusing the stored base stops growth on repeated calls. At density 2, a 42 px view with
        // 3 sp goes to 48 px and stays there instead of reaching 54 px on a second call.
        float originalSize = stored != null ? stored.first : textView.getTextSize();
        originalSizes.put(textView, new Pair<>(originalSize, scaleIncrement));
        if (isLargeFontMode(textView.getContext())) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSize + DensityUtil.sp2px(textView.getContext(), scaleIncrement));
        }
    }

    public static void increaseTextSizeBy(Context context, TextView textView, int scaleIncrement) {
        // Unlike increaseTextSize, this takes the current size as the base every time, so two
        // calls in large mode stack the increment.
        float originalSize = textView.getTextSize();
        originalSizes.put(textView, new Pair<>(originalSize, scaleIncrement));
        if (isLargeFontMode(textView.getContext())) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSize + DensityUtil.sp2px(textView.getContext(), scaleIncrement));
        }
    }

    private static boolean isLargeFontMode(Context context) {
        // Large mode is the setting value 1; any other value leaves views at their base size.
        return AppSettings.getFontSize(context) == 1;
    }

    public static void restoreTextSizes() {
        for (Map.Entry<TextView, Pair<Float, Integer>> entry : originalSizes.entrySet()) {
            TextView textView = entry.getKey();
            Pair<Float, Integer> pair = entry.getValue();
            float originalSize = pair.first;
            if (textView == null) {
                continue;
            }
            if (isLargeFontMode(textView.getContext())) {
                // Both branches start from the recorded base, so calling this repeatedly never
                // compounds the increment.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSize + DensityUtil.sp2px(textView.getContext(), pair.second));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSize);
            }
        }
    }

}
