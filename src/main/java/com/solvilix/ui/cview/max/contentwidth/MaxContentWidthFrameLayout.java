/*
 * Keeps a frame, and the children it measures, at most 600dp wide. Wider width specs are cut down
 * to that size before the normal frame measuring, and narrower ones pass through unchanged.
 */
package com.solvilix.ui.cview.max.contentwidth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that is never wider than 600dp, so content stays readable on tablets. */
public class MaxContentWidthFrameLayout extends FrameLayout {
    private static final int MAX_WIDTH_DP = 600;

    public MaxContentWidthFrameLayout(Context context) {
        super(context);
    }

    public MaxContentWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dp cap becomes pixels at the screen density. For example, at density 2.0 the cap is
        // 1200px, so a 1600px spec is measured as 1200px in the same mode.
        int max = (int) (MAX_WIDTH_DP * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > max) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
