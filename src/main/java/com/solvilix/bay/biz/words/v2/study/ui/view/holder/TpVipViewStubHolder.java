/*
 * Holds references to the message text, action text, close icon and tap area of a lazily created
 * view, looked up once by id when the holder is built.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class TpVipViewStubHolder extends LazyViewManager.LazyView {
    public TextView tvMessage;
    public TextView tvOperate;
    public ImageView ivClose;
    public View hotArea;

    /**
     * Hands the root view to the lazy-view base first, then looks up each child by id; a field
     * stays null if the layout has no view with that id.
     */
    public TpVipViewStubHolder(View view) {
        super(view);
        hotArea = view.findViewById(ViewIds.hot_area);
        tvMessage = view.findViewById(ViewIds.tv_msg);
        tvOperate = view.findViewById(ViewIds.tv_operate);
        ivClose = view.findViewById(ViewIds.iv_close);
    }
}
