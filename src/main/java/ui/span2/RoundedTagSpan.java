/*
 * Draws its text range as a tag: a thin outline and a translucent fill of the same shape, with a
 * square top-left corner and the other corners rounded, then the text in the outline color with
 * the font WordsWidgetFonts.opposans_b. The width matches the plain measured text, so the shape
 * fits tight against the text.
 */
package ui.span2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.util.ScreenUtils;

import words.widget.res.WordsWidgetFonts;

public class RoundedTagSpan extends ReplacementSpan {

    private final Context context;

    // 圆角半径：左上角为直角，其余三个角为圆角
    private final float[] radii;

    public RoundedTagSpan(Context context, int radius) {
        this.context = context;
        // Path.addRoundRect reads x and y pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left, so the first pair is zero.
        radii = new float[]{0.0f, 0.0f, radius, radius, radius, radius, radius, radius};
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
        // The shape is inset 12 px from the line top and 2 px from the bottom, and it spans only
        // the measured text width.
        int textRightPdding = 12;
        int textSideBoarderRadius = 2;
        RectF rect = new RectF(
                x,
                top + textRightPdding,
                x + measureSequence(paint, text, start, end),
                bottom - textSideBoarderRadius
        );

        paint.setColor(Color.parseColor("#00c389"));
        //构建路径  -->通过Path +radii + style 可以实现各种各样的背景
        Path path = new Path();
        // The outline is half of 1 dp wide after converting to pixels.
        paint.setStrokeWidth(ScreenUtils.dpToPx(context, 1) / 2F);
        paint.setStyle(Paint.Style.STROKE);
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        //填充色
        paint.setColor(Color.parseColor("#1900c389"));
        paint.setStyle(Paint.Style.FILL);
        // The second fill pass uses the same rect and radii, so it covers the area the outline
        // traces.
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        //设置文字
        paint.setColor(Color.parseColor("#00c389"));
        // The typeface and color stay set on the shared Paint after this span draws.
        paint.setTypeface(ResourcesCompat.getFont(context, WordsWidgetFonts.opposans_b));
        // The baseline is raised 4 px so the text sits higher inside the shape.
        canvas.drawText(text, start, end, x, y -4 , paint);
    }

    @Override
    public int getSize(
            @NonNull Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fontMetricsInt
    ) {
        // Uses the Paint as passed in, so the width is measured before draw switches the typeface.
        return Math.round(paint.measureText(text, start, end));
    }
}
