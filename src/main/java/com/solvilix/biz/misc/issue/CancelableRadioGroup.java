package com.solvilix.biz.misc.issue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The group of {@link CancelableRadioButton}s: at most one checked, possibly none.
 */
public class CancelableRadioGroup extends RadioGroup {

    public CancelableRadioGroup(Context context) {
        super(context);
    }

    public CancelableRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
