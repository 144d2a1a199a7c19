/*
 * An AppCompatImageView whose three constructors pass straight to the parent, so it can be built
 * in code or inflated from layouts with or without a default style.
 */
package com.solvilix.biz.common.cview.loading;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The round progress image at the foot of a loading list.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
