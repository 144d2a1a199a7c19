/*
 * Draws a list of recorded strokes, scaled to fit this view. setStrokes stores the strokes
 * together with the width and height of the surface they were captured on, then requests a redraw.
 * onDraw stretches that source area onto the view and draws each stroke as a smoothed path,
 * choosing one of two paints per stroke.
 */
package com.solvilix.biz.wg.base.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

import note.NoteTrace;

public class NoteTracePreviewView extends View {
    private final Paint strokePaint = new Paint();
    private final Paint translucentPaint;
    private List<NoteTrace> strokes;
    private int sourceWidth;
    private int sourceHeight;

    public NoteTracePreviewView(Context context) {
        this(context, null);
    }

    public NoteTracePreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        translucentPaint = new Paint();
        translucentPaint.setAntiAlias(true);
        translucentPaint.setDither(true);
        translucentPaint.setStyle(Paint.Style.STROKE);
        translucentPaint.setStrokeJoin(Paint.Join.BEVEL);
        translucentPaint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public void setStrokes(List<NoteTrace> strokes, int sourceWidth, int sourceHeight) {
        this.strokes = strokes;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until strokes exist and both the source and view sizes are positive,
        // which also keeps the scale divisions away from zero.
        if (strokes == null || strokes.isEmpty() || sourceWidth <= 0 || sourceHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The two axes scale independently: a 1000x500 source in a 200x100 view gives 0.2 on both.
        // Stroke widths are in source units and scale with the canvas.
        float scaleX = 1f * getWidth() / sourceWidth;
        float scaleY = 1f * getHeight() / sourceHeight;
        int save = canvas.save();
        canvas.scale(scaleX, scaleY);
        for (NoteTrace s : strokes) {
            if (s == null || s.points == null || s.points.size() < 2) {
                continue;
            }
            // 类型 1 不绘制
            if (s.pageIndex == 1) {
                continue;
            }
            Path path = new Path();
            // Points are read as a flat x,y sequence, so a trailing unpaired value is skipped by
            // the loop bound below.
            float currentX = s.points.get(0), currentY = s.points.get(1);
            path.moveTo(currentX, currentY);
            for (int i = 2; i + 1 < s.points.size(); i += 2) {
                float nextX = s.points.get(i), nextY = s.points.get(i + 1);
                float a = nextX + currentX, b = nextY + currentY;
                // Each curve uses the previous point as its control and ends at the midpoint to
                // the next point. For points 0,0 10,0 20,10 the curves end at 5,0 and 15,5, and
                // lineTo then reaches 20,10.
                path.quadTo(currentX, currentY, a / 2, b / 2);
                currentX = nextX;
                currentY = nextY;
            }
            path.lineTo(currentX, currentY);
            Paint p;
            if (s.pageIndex == 2) {
                // 半透明画笔
                p = translucentPaint;
                p.setColor(s.lineIndex);
                // Alpha is set after setColor because setColor replaces the alpha with the color's
                // own.
                p.setAlpha(128);
            } else {
                // 普通画笔
                p = strokePaint;
                p.setColor(s.lineIndex);
            }
            p.setStrokeWidth(s.strokeWidth);
            canvas.drawPath(path, p);
        }
        canvas.restoreToCount(save);
    }
}
