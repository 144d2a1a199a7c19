/*
 * A FrameLayout whose background is a generated shape drawable with a fill, a border, optional
 * dashes and corner radii. Values come from XML attributes at construction or from the setters.
 * Every change rebuilds the whole drawable through createBackground and installs it with
 * setBackground, so the drawable always reflects the fields below.
 */
package com.solvilix.biz.wg.base.uicomponents.border;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.MarginItemDecoration;

import shape.ShapeBuilder;

public class BorderLayout extends FrameLayout {
    private ColorStateList backgroundColor = ColorStateList.valueOf(Color.TRANSPARENT);
    private ColorStateList borderColor = ColorStateList.valueOf(Color.TRANSPARENT);
    /**
     * -1 is kept when no dash attribute is given, and it is passed to ShapeBuilder unchanged.
     */
    private float borderDashGap = -1;
    private float borderDashWidth = -1;
    private int borderWidth;
    private float leftBottomRadius;
    private float leftTopRadius;
    private float radius;
    private float rightBottomRadius;
    private float rightTopRadius;

    public BorderLayout(@NonNull Context context) {
        super(context);
        loadAttributes(null);
    }

    public BorderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    /**
     * Builds a new drawable from the current fields on each call; no earlier drawable is reused.
     */
    private Drawable createBackground() {
        ShapeBuilder builder = new ShapeBuilder()
                .setStrokeWidth(borderWidth)
                .setStrokeColor(borderColor)
                .setDashWidth(borderDashWidth)
                .setDashGap(borderDashGap)
                .setRadius(radius)
                .setFillColor(backgroundColor);
        // A corner value is passed only when it is positive, so a zero corner gets no per-corner
        // call. For example, radius 8 with only leftTopRadius 16 passes 16 for that corner and
        // nothing for the other three.
        if (leftTopRadius > 0) {
            builder.setTopLeftRadius(leftTopRadius);
        }
        if (rightTopRadius > 0) {
            builder.setTopRightRadius(rightTopRadius);
        }
        if (rightBottomRadius > 0) {
            builder.setBottomRightRadius(rightBottomRadius);
        }
        if (leftBottomRadius > 0) {
            builder.setBottomLeftRadius(leftBottomRadius);
        }
        return builder.build();
    }

    /**
     * Reads styled attributes when the view is inflated from XML, then installs a background in
     * both cases, so the code-only constructor gets a shape with the transparent defaults.
     */
    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, MarginItemDecoration.BorderLayout);
            borderWidth = array.getDimensionPixelSize(MarginItemDecoration.BorderLayout_borderWidth, 0);
            // TypedArray.getColorStateList returns null when the attribute is absent, so this
            // replaces the transparent default with null; the same holds for backgroundColor
            // below.
            borderColor = array.getColorStateList(MarginItemDecoration.BorderLayout_borderColor);
            // Dimensions are read as whole pixels and then widened to float.
            borderDashWidth = array.getDimensionPixelSize(MarginItemDecoration.BorderLayout_borderDashWidth, -1);
            borderDashGap = array.getDimensionPixelSize(MarginItemDecoration.BorderLayout_borderDashGap, -1);
            leftTopRadius = array.getDimensionPixelSize(MarginItemDecoration.BorderLayout_borderLeftTopRadius, 0);
            rightTopRadius = array.getDimensionPixelSize(MarginItemDecoration.BorderLayout_borderRightTopRadius, 0);
            rightBottomRadius = array.getDimensionPixelSize(MarginItemDecoration.BorderLayout_borderRightBottomRadius, 0);
            leftBottomRadius = array.getDimensionPixelSize(MarginItemDecoration.BorderLayout_borderLeftBottomRadius, 0);
            radius = array.getDimensionPixelSize(MarginItemDecoration.BorderLayout_borderRadius, 0);
            backgroundColor = array.getColorStateList(MarginItemDecoration.BorderLayout_backgroundColor);
            // Recycled only after every read, because the array must not be used once recycled.
            array.recycle();
        }
        setBackground(createBackground());
    }

    /**
     * Overrides View.setBackgroundColor, so a plain color call keeps the bordered, rounded shape
     * instead of installing a flat color drawable.
     */
    @Override
    public void setBackgroundColor(@ColorInt final int backgroundColor) {
        this.backgroundColor = ColorStateList.valueOf(backgroundColor);
        setBackground(createBackground());
    }

    public void setBorderColor(@ColorInt int borderColor) {
        this.borderColor = ColorStateList.valueOf(borderColor);
        setBackground(createBackground());
    }

    public void setBorderDashGap(float borderDashGap) {
        this.borderDashGap = borderDashGap;
        setBackground(createBackground());
    }

    public void setBorderDashWidth(float borderDashWidth) {
        this.borderDashWidth = borderDashWidth;
        setBackground(createBackground());
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        setBackground(createBackground());
    }

    public void setLeftBottomRadius(float leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
        setBackground(createBackground());
    }

    public void setLeftTopRadius(float leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        setBackground(createBackground());
    }

    public void setRadius(float radius) {
        this.radius = radius;
        setBackground(createBackground());
    }

    public void setRightBottomRadius(float rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
        setBackground(createBackground());
    }

    public void setRightTopRadius(float rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        setBackground(createBackground());
    }

    /**
     * The ColorStateList overloads let the fill and the border follow view states such as pressed;
     * the list is stored as given.
     */
    public void setBackgroundColor(ColorStateList backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBackground(createBackground());
    }

    public void setBorderColor(ColorStateList borderColor) {
        this.borderColor = borderColor;
        setBackground(createBackground());
    }
}
