package com.solvilix.biz.misc.cview;

import android.content.Context;
import android.util.AttributeSet;

import com.solvilix.biz.conch.widget.FlowLayout;

/**
 * The tag rows of the word screens: a {@link FlowLayout}, which wraps its children onto new
 * lines.
 */
public class SimpleFlowLayout extends FlowLayout {

    public SimpleFlowLayout(Context context) {
        super(context);
    }

    public SimpleFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
