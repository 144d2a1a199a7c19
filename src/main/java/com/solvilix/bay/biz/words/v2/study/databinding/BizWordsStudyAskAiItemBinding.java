/*
 * Binds the Ask-AI list item layout, exposing its answer text and a separate hot-area view
 * alongside the ConstraintLayout root. inflate creates the root and delegates to bind. bind looks
 * up both children in order and returns an instance only when both exist; otherwise it throws with
 * the missing view's resource name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyAskAiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final View vHotArea;

  private BizWordsStudyAskAiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAnswer, @NonNull View vHotArea) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
    this.vHotArea = vHotArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyAskAiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyAskAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_ask_ai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyAskAiItemBinding bind(@NonNull View rootView) {
    int id;
    // tv_answer is checked before v_hot_area, so when both are missing, only tv_answer is named in
    // the exception.
    missingId: {
      id = ViewIds.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = ViewIds.v_hot_area;
      View vHotArea = ViewBindings.findChildViewById(rootView, id);
      if (vHotArea == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens last, after both children have been
      // found.
      return new BizWordsStudyAskAiItemBinding((ConstraintLayout) rootView, tvAnswer, vHotArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
