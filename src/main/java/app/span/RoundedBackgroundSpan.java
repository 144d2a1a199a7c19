/*
 * Text span that draws its characters over a filled rounded rectangle. Layout asks getSize for the
 * span's width, then draw paints the background and the text with the same paint, in that order.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Replaces the covered text with custom drawing; the line's font metrics are left untouched, so
 * line height is whatever the surrounding text gives.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private final int cornerRadius;

    /**
     * Callers pass the text color first and the background color second, opposite to the field
     * order above.
     */
    public RoundedBackgroundSpan(int textColor, int backgroundColor, int cornerRadius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
    }

    /**
     * Returns the unrounded width, while getSize rounds, so the background can be up to half a
     * pixel wider or narrower than the space reserved.
     */
    private float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    /**
     * The fm argument is not changed, so the span takes no extra vertical room for its background.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Calculate the width of the span
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Draw the rounded rectangle background
        RectF rect = new RectF(x, top+10, x + measureTextWidth(paint, text, start, end), bottom);
        // The shared paint's color is overwritten here and left set to the text color afterwards.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Draw the text
        paint.setColor(textColor);
        // Text is drawn after the background so it appears on top; y is the baseline given by the
        // layout.
        canvas.drawText(text, start, end, x, y, paint);
    }
}
