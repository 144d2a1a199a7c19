/*
 * Gives a FrameLayout a shadow through elevation. The outline comes from the background, and a
 * layout left at zero elevation is raised to 4dp.
 */
package com.solvilix.biz.wg.base.uicomponents.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A container that casts a soft shadow around its background's outline.
 */
public class ShadowLayout extends FrameLayout {

    private static final float DEFAULT_ELEVATION_DP = 4f;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // BACKGROUND makes the outline follow the background drawable. With no background there is
        // no outline, so no shadow is cast.
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        // An elevation set in XML, which the super constructor reads, is kept. Only zero is
        // replaced, converted from dp to pixels; for example, 4dp at density 2.0 gives 8px.
        if (getElevation() == 0f) {
            setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ELEVATION_DP,
                    context.getResources().getDisplayMetrics()));
        }
    }
}
