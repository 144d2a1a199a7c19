/*
 * Holds the views of the enabled-state phrase stub. The constructor looks up the phrase list, its
 * wrapper and the tab label by id, then styles the label once when the holder is built.
 */
package com.solvilix.bay.biz.words.v2.study.widget.phrase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class PhraseEnableViewStubHolder extends LazyViewManager.LazyView {
  public TextView tvTabPhrase;
  public RecyclerView rvPhrase;
  public View rootWrapper;

  public PhraseEnableViewStubHolder(View view) {
    super(view);
    rvPhrase = view.findViewById(ViewIds.rv_phrase);
    rootWrapper = view.findViewById(ViewIds.container_phrase);
    tvTabPhrase = view.findViewById(ViewIds.tv_tab_phrase);
    // The tab label is scaled to the study content font size first, and then a named bold font is
    // bound to it.
    StudyContentFontSizeController.scaleTextView(view.getContext(), tvTabPhrase);

    FontStyleUtil.INSTANCE.bindTextViewByName(tvTabPhrase.getContext(),
                                            tvTabPhrase, "SourceHanSerifCN-Bold");
  }
}
