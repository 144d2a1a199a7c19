/*
 * Clips the drawn image to a rounded rectangle the size of the view. The path is rebuilt on every
 * draw from the current width and height, so a resized view keeps its corners.
 */
package com.solvilix.biz.base.cview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image, such as a book cover, drawn with rounded corners.
 */
public class PrettyShapeImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public PrettyShapeImageView(Context context) {
        this(context, null);
    }

    public PrettyShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The corner radius is 4dp in pixels: 12px at density 3, 6px at density 1.5.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Save and restore confine the clip to this image, so later drawing on the same canvas is
        // not cut.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
