/*
 * A LinearLayout subclass with no behaviour of its own; both constructors pass the context,
 * attributes and default style straight to LinearLayout for XML inflation.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ProfileMessageLayout extends LinearLayout {
    public ProfileMessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileMessageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
