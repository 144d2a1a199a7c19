/*
 * Holds the views of the partial-use phrase stub: the phrase list and its wrapper, a description
 * text and a tab icon, each looked up by id in the constructor.
 */
package com.solvilix.bay.biz.words.v2.study.widget.phrase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class PhrasePartUseViewStubHolder extends LazyViewManager.LazyView {
  public ImageView ivTabPhrase;
  public TextView tvDesc;
  public RecyclerView rvPhrase;
  public View rootWrapper;

  public PhrasePartUseViewStubHolder(View view) {
    super(view);
    rvPhrase = view.findViewById(ViewIds.rv_phrase);
    rootWrapper = view.findViewById(ViewIds.container_phrase);
    tvDesc = view.findViewById(ViewIds.tv_desc);
    ivTabPhrase = view.findViewById(ViewIds.iv_tab_phrase);
    // Here the tab is an image, so it is scaled with scaleImageView instead of scaleTextView. The
    // description text gets a named regular font.
    StudyContentFontSizeController.scaleImageView((view.getContext()), ivTabPhrase);
    FontStyleUtil.INSTANCE.bindTextViewByName(view.getContext(), tvDesc, "SourceHanSerifCN-Regular");
  }
}
