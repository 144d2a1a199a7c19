/*
 * Replaces its text range with the same text drawn in white over a filled rounded rectangle. The
 * color comes from the constructor, or from a fixed hex default.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedHighlightSpan extends ReplacementSpan {

    public RoundedHighlightSpan() {
        this(Color.parseColor("#28bea0"));
    }
    private final int color;

    public RoundedHighlightSpan(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // A new Paint is made for the background on each draw, so the text paint's color is not
        // used for the fill.
        Paint bgPaint = new Paint();

        bgPaint.setColor(color);

        // The box extends 2 pixels past the font's ascent and descent, and 2 pixels past each side
        // of the measured text.
        int newTop = (int) (y + paint.ascent() - 2);
        int newBottom = (int) (y + paint.descent() + 2);
        float newLeft = x - 2;
        float newRight = 2 + x + (int) paint.measureText(text, start, end);

        // Both corner radii are 5 pixels.
        canvas.drawRoundRect(new RectF(newLeft, newTop, newRight, newBottom), 5, 5, bgPaint);

        String word = text.subSequence(start, end).toString();
        paint.setColor(Color.WHITE);

        canvas.drawText(word, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width reported is the plain text width; the 2-pixel padding drawn in draw lies
        // outside it. fm is left untouched, so the line height does not change.
        return (int) paint.measureText(text, start, end);
    }
}
