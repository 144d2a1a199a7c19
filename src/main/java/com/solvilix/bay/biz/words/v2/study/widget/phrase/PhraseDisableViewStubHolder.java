/*
 * Holds the views of the disabled-state stub after it is inflated: a tap area, a message text, an
 * action text and a close image, each looked up by id in the constructor.
 */
package com.solvilix.bay.biz.words.v2.study.widget.phrase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class PhraseDisableViewStubHolder extends LazyViewManager.LazyView {
  public View hotArea;
  public TextView tvMessage;
  public TextView tvOperate;
  public ImageView ivClose;

  public PhraseDisableViewStubHolder(View view) {
    super(view);
    hotArea = view.findViewById(ViewIds.hot_area);
    tvMessage = view.findViewById(ViewIds.tv_msg);
    tvOperate = view.findViewById(ViewIds.tv_operate);
    ivClose = view.findViewById(ViewIds.iv_close);
  }
}
