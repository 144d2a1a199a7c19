/*
 * Keeps the tab title's accessibility description in step with its selection. When selected, the
 * description is the title text prefixed with 已选中 ("selected"); when deselected, it is the plain
 * title text.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view;

import android.content.Context;

import com.solvilix.ui.cview.tab.navigator.indicators.ScaleTransitionPagerTitleView;

/**
 * 标题添加描述
 */
public class SimplePagerTitleViewWithDesc extends ScaleTransitionPagerTitleView {

    public SimplePagerTitleViewWithDesc(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setContentDescription(getText());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Set after super, so the description uses the title text as it stands after the parent's
        // selection handling.
        setContentDescription("已选中" + getText());
    }
}
