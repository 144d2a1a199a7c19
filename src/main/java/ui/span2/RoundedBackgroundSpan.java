/*
 * Replaces its text range with a filled rounded rectangle and then draws the text over it in its
 * own color. The reported width is just the measured text width, so the span adds no horizontal
 * padding.
 */
package ui.span2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 带圆角背景的文本颜色
 * Text Span with background color
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int textColor;
    private final int backgroundColor;
    private final int cornerRadius;

    public RoundedBackgroundSpan(int textColor, int backgroundColor, int cornerRadius) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    private float measureSequence(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(
            @NonNull Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            @NonNull Paint paint
    ) {
        // The background starts 10 px below the line top and reaches the bottom, and its width
        // equals the measured text, so it fits tight against the text.
        RectF rect = new RectF(x, top + 10, x + measureSequence(paint, text, start, end), bottom);
        // The Paint is shared with the layout, and it is left set to textColor after drawing.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(
            @NonNull Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fontMetricsInt
    ) {
        // Rounds the measured width; fontMetricsInt is not touched, so the line height stays as
        // the text sets it.
        return Math.round(paint.measureText(text, start, end));
    }
}
