/*
 * Looks up a hot area, a message text, an operate text and a close icon inside the given item view
 * once, in the constructor, and keeps them in public fields for callers to bind; an id not found
 * in the view leaves its field null.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class RootDisableViewStubHolder extends LazyViewManager.LazyView {

    public View hotArea;
    public TextView tvMessage;
    public TextView tvOperate;
    public ImageView ivClose;

    public RootDisableViewStubHolder(View itemView) {
        super(itemView);
        hotArea = itemView.findViewById(ViewIds.hot_area);
        tvMessage = itemView.findViewById(ViewIds.tv_msg);
        tvOperate = itemView.findViewById(ViewIds.tv_operate);
        ivClose = itemView.findViewById(ViewIds.iv_close);
    }
}
