package com.solvilix.ui.cview.tab.navigator.indicators;

import android.content.Context;

import com.solvilix.ui.cview.tab.navigator.titles.SimplePagerTitleView;

/**
 * A tab title whose colour and size follow the pager: it grows from minScale to full size and
 * turns to the selected colour as its page comes in, and back as the page leaves.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(LinePagerIndicator.blend(mNormalColor, mSelectedColor, enterPercent));
        setScale(mMinScale + (1f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(LinePagerIndicator.blend(mSelectedColor, mNormalColor, leavePercent));
        setScale(1f + (mMinScale - 1f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
