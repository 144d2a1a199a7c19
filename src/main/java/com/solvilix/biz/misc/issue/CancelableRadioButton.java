/*
 * Changes what a tap does to a button that is already checked: instead of staying checked, it is
 * cleared, through its RadioGroup parent when it sits directly in one.
 */
package com.solvilix.biz.misc.issue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button that a second tap unchecks again, leaving its group with no choice.
 */
public class CancelableRadioButton extends AppCompatRadioButton {

    public CancelableRadioButton(Context context) {
        super(context);
    }

    public CancelableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CancelableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
            return;
        }
        ViewParent parent = getParent();
        // Clearing through the group also resets the group's checked id to -1 and tells the
        // group's listener.
        if (parent instanceof RadioGroup) {
            ((RadioGroup) parent).clearCheck();
        } else {
            setChecked(false);
        }
    }
}
