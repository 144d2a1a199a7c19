package com.solvilix.biz.common.cview;

import android.content.Context;
import android.util.AttributeSet;

import com.solvilix.biz.base.cview.ScrollableViewPager;

/**
 * The app's view pager in layouts: a {@link ScrollableViewPager}, whose swiping can be turned off.
 */
public class SolvilixViewPager extends ScrollableViewPager {

    public SolvilixViewPager(Context context) {
        this(context, null);
    }

    public SolvilixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
