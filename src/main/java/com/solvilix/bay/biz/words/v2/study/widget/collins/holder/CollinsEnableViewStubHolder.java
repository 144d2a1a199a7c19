/*
 * Wraps an inflated stub view, finding its frequency view, content list and toggle text once in
 * the constructor and giving the toggle text a regular-weight typeface. The layout must contain
 * that text view, since the constructor calls setTypeface on it directly.
 */
package com.solvilix.bay.biz.words.v2.study.widget.collins.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.study.ui.view.FreqView;

import util.common.LazyViewManager;

import app.res5.ViewIds;

import app.ui.text.FontHelper;

public class CollinsEnableViewStubHolder extends LazyViewManager.LazyView {

  public FreqView freqView;
  public RecyclerView rvContent;
  public TextView tvDownUp;

  public CollinsEnableViewStubHolder(View view) {
    super(view);
    freqView = view.findViewById(ViewIds.view_freq);
    rvContent = view.findViewById(ViewIds.rv_content);
    tvDownUp = view.findViewById(ViewIds.tv_down_up);
    tvDownUp.setTypeface(FontHelper.getTypeface(view.getContext(), FontHelper.OPPOSANS_REGULAR));
  }
}
