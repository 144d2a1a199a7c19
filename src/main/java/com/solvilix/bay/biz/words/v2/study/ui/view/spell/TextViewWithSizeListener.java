/*
 * Text view that calls one optional listener each time a size goes through the two-argument
 * setTextSize, and passes on the unit and value exactly as given.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字体大小变化后的回调
 */
public class TextViewWithSizeListener extends AppCompatTextView {
    public TextViewWithSizeListener(Context context) {
        super(context);
    }

    public TextViewWithSizeListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithSizeListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnTextSizeChangeListener sizeListener;

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(int unit, float textSize);
    }

    /**
     * Applies the size before notifying, so the listener sees the updated view. TextView's
     * one-argument setTextSize delegates here with the SP unit, so those calls are reported too.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (sizeListener != null) {
            sizeListener.onTextSizeChanged(unit, size);
        }
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops notification.
     */
    public void setOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        this.sizeListener = listener;
    }
}
