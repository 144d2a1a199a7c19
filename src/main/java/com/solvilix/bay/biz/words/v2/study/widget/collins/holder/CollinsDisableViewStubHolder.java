/*
 * Holds the description and jump text views of an inflated stub view; both are looked up once in
 * the constructor, so callers set their text directly.
 */
package com.solvilix.bay.biz.words.v2.study.widget.collins.holder;

import android.view.View;
import android.widget.TextView;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class CollinsDisableViewStubHolder extends LazyViewManager.LazyView {

  public TextView tvDescription;
  public TextView tvJump;

  public CollinsDisableViewStubHolder(View view) {
    super(view);
    tvDescription = view.findViewById(ViewIds.tv_description);
    tvJump = view.findViewById(ViewIds.tv_jump);
  }
}
