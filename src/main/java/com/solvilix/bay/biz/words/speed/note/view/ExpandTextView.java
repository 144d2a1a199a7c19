/*
 * A text view that, when its text runs past maxLineCount lines, shows only that many lines unless
 * it is marked expanded. It decides this in each measure pass, after the normal measurement, and
 * tells an ExpandListener which of three states applies. bindText or setChanged set the expanded
 * flag before the next layout, and an arrow or "more" control can follow the callbacks.
 */
package com.solvilix.bay.biz.words.speed.note.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ExpandTextView extends AppCompatTextView {

    /**
     * Defaults to 2. setMaxLineCount does not request a layout, so a new value takes effect on the
     * next measure.
     */
    int maxLineCount = 2;
    boolean expanded;
    ExpandListener listener;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The flag and listener are stored before setText, so the measure pass that the new text
     * triggers already uses them.
     */
    public void bindText(String text, boolean expand, ExpandListener listener) {
        expanded = expand;
        this.listener = listener;
        super.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The full measurement runs first so that getLineCount reflects the whole wrapped text
        // before the height is cut.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits, for example 2 lines with a maximum of 2, reports onNoExpandNeeded
        // whatever the expanded flag says. onMeasure can run several times per layout, so any
        // callback may fire repeatedly.
        if (getLineCount() <= maxLineCount) {
            if (listener != null) {
                listener.onNoExpandNeeded();
            }
        } else {
            if (expanded) {
                if (listener != null) {
                    listener.onExpanded();
                }
            } else {
                // Only the height is cut, to line height times maxLineCount. For example, 40 px
                // lines with a maximum of 2 give 80 px, while the width stays as measured.
                setMeasuredDimension(getMeasuredWidth(), (int) (Math.ceil(getLineHeight() * maxLineCount)));
                if (listener != null) {
                    listener.onCollapsed();
                }
            }
        }
    }

    /**
     * requestLayout makes onMeasure run again, which applies the new height and reports the
     * matching callback.
     */
    public void setChanged(boolean expand) {
        expanded = expand;
        requestLayout();
    }

    public void setMaxLineCount(int lineCount) {
        maxLineCount = lineCount;
    }

    /**
     * When a listener is set, each measure pass calls exactly one of these methods.
     */
    public interface ExpandListener {
        void onExpanded();
        void onCollapsed();
        void onNoExpandNeeded();
    }
}
