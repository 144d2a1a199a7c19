/*
 * Holds the views of the disabled-state stub layout, each looked up by ID from the inflated parent
 * view; a field stays null if the layout has no view with that ID, since findViewById returns
 * null.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class AffixDisableViewStubHolder extends LazyViewManager.LazyView {
    public View hotArea;
    public TextView tvMessage;
    public TextView tvOperate;
    public ImageView ivClose;

    public AffixDisableViewStubHolder(View parent) {
        super(parent);
        hotArea = parent.findViewById(ViewIds.hot_area);
        tvMessage = parent.findViewById(ViewIds.tv_msg);
        tvOperate = parent.findViewById(ViewIds.tv_operate);
        ivClose = parent.findViewById(ViewIds.iv_close);
    }
}
