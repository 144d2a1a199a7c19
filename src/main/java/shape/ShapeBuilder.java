/*
 * Collects stroke, dash, corner radius and fill settings and turns them into a GradientDrawable.
 * Each setter stores one value and returns the builder for chaining; build creates a new drawable
 * from the current values each time it is called.
 */
package shape;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

public class ShapeBuilder {
    private float topLeftRadius;

    private float bottomLeftRadius;

    private float topRightRadius;

    private float bottomRightRadius;

    private int strokeWidth;

    /**
     * -1 means unset; build draws a dashed stroke only when both dashGap and dashWidth hold other
     * values.
     */
    private float dashGap = -1;

    private float dashWidth = -1;


    private ColorStateList strokeColor;

    /**
     * Transparent unless a fill is set, so by default only the stroke shows.
     */
    private ColorStateList fillColor = ColorStateList.valueOf(Color.TRANSPARENT);




    public ShapeBuilder setFillColor(@ColorInt int color) {
        this.fillColor = ColorStateList.valueOf(color);
        return this;
    }

    public ShapeBuilder setFillColor(ColorStateList stateList) {
        this.fillColor = stateList;
        return this;
    }

    public Drawable build() {
        GradientDrawable shape = new GradientDrawable();
        if (dashWidth != -1 && dashGap != -1){
            shape.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        } else
            shape.setStroke(strokeWidth, strokeColor);

        // GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        shape.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});

        shape.setColor(fillColor);

        return shape;
    }

    public ShapeBuilder setStrokeColor(@ColorInt int color) {

        strokeColor = ColorStateList.valueOf(color);

        return this;
    }

    public ShapeBuilder setStrokeColor(ColorStateList stateList) {

        strokeColor = stateList;

        return this;
    }

    public ShapeBuilder setDashGap(float value) {
        this.dashGap = value;
        return this;
    }

    public ShapeBuilder setDashWidth(float width) {
        this.dashWidth = width;
        return this;
    }

    public ShapeBuilder setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        return this;
    }

    public ShapeBuilder setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        return this;
    }

    /**
     * Sets all four corners; a single-corner setter called afterwards overrides only its corner,
     * while calling this later overwrites them all.
     */
    public ShapeBuilder setRadius(float radius) {
        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomRightRadius = radius;
        this.bottomLeftRadius = radius;
        return this;
    }

    public ShapeBuilder setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        return this;
    }

    public ShapeBuilder setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
        return this;
    }

    public ShapeBuilder setStrokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }
}
