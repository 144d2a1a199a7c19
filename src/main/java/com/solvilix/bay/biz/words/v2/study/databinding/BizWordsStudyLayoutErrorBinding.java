/*
 * Gives typed access to an error panel layout: a FrameLayout root holding an EditText and a label.
 * It serves both as a layout inflated on its own and as the nested container_error binding of both
 * word-searching bindings, whose bind passes the found view straight to bind here.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as EditText, so the view under biz_empty_panel_search_content must be an EditText or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText bizEmptyPanelSearchContent;

  @NonNull
  public final TextView bizEmptyPanelTvLabel;

  private BizWordsStudyLayoutErrorBinding(@NonNull FrameLayout rootView,
      @NonNull EditText bizEmptyPanelSearchContent, @NonNull TextView bizEmptyPanelTvLabel) {
    this.rootView = rootView;
    this.bizEmptyPanelSearchContent = bizEmptyPanelSearchContent;
    this.bizEmptyPanelTvLabel = bizEmptyPanelTvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called directly by the word-searching bindings with the view found under container_error, so a
   * NullPointerException from here during their bind names one of this panel's ids, not the outer
   * one.
   */
  @NonNull
  public static BizWordsStudyLayoutErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.biz_empty_panel_search_content;
      EditText bizEmptyPanelSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (bizEmptyPanelSearchContent == null) {
        break missingId;
      }

      id = ViewIds.biz_empty_panel_tv_label;
      TextView bizEmptyPanelTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (bizEmptyPanelTvLabel == null) {
        break missingId;
      }

      // The root cast requires the panel's root view to be a FrameLayout.
      return new BizWordsStudyLayoutErrorBinding((FrameLayout) rootView, bizEmptyPanelSearchContent,
          bizEmptyPanelTvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
