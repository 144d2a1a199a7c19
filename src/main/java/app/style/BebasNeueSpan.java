/*
 * Text span that renders its range in the bold Bebas Neue font at the textsize48 dimension and in
 * the 333333 color resource. The font, color and size are looked up from the stored context on
 * every call. Measuring and drawing set the same font and size, so the width laid out matches the
 * drawn glyphs.
 */
package app.style;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.res.WgColorRes;
import app.resources.DimenRes;
import words.widget.res.WordsWidgetFonts;

public class BebasNeueSpan extends MetricAffectingSpan {
    private final Context context;

    public BebasNeueSpan(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Drawing also sets the color, which has no effect on layout.
        textPaint.setTypeface(ResourcesCompat.getFont(context, WordsWidgetFonts.bebas_neue_bold));
        textPaint.setColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_333333));
        textPaint.setTextSize(context.getResources().getDimension(DimenRes.textsize48));
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        // Only the font and size are set here, because these determine text metrics. If either
        // differs from updateDrawState, the drawn text would not fit the measured space.
        textPaint.setTypeface(ResourcesCompat.getFont(context, WordsWidgetFonts.bebas_neue_bold));
        textPaint.setTextSize(context.getResources().getDimension(DimenRes.textsize48));
    }
}
