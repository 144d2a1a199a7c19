/*
 * Wraps a layout whose root is a RecyclerView and exposes it both through getRoot and as
 * containerWordLabels. bind does no id lookups; it only checks for null and casts. The V2 panel
 * binding calls this bind on its container_word_labels child, so that child must be a
 * RecyclerView.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsStudyLayoutWordPanelLabelsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView containerWordLabels;

  private BizWordsStudyLayoutWordPanelLabelsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView containerWordLabels) {
    this.rootView = rootView;
    this.containerWordLabels = containerWordLabels;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelLabelsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelLabelsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_word_panel_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelLabelsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at the same RecyclerView; there is no separate child to find.
    RecyclerView containerWordLabels = (RecyclerView) rootView;

    return new BizWordsStudyLayoutWordPanelLabelsBinding((RecyclerView) rootView,
        containerWordLabels);
  }
}
