/*
 * Sizes a view to a fixed height-to-width ratio of 1.42: after the normal measurement, a positive
 * measured width sets the height, otherwise a positive measured height sets the width.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 固定高宽比的占位视图
 */
public class PlaceholderView extends View {

    /** 高宽比 */
    private static final float RATIO = 1.42F;

    public PlaceholderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = getMeasuredWidth();
        final int heightSize = getMeasuredHeight();
        // Width wins when both are positive; e.g. width 100 gives height (int)(142 + 0.5) = 142,
        // and with width 0 a height of 284 gives width 200. The +0.5 rounds to nearest; if both
        // are 0 the default measurement stands.
        if (widthSize > 0) {
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (widthSize * RATIO + 0.5F), MeasureSpec.EXACTLY));
        } else if (heightSize > 0) {
            setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) (heightSize / RATIO + 0.5F), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        }
    }

}
