/*
 * Gives typed access to the views of one answer row: a RelativeLayout root holding a status image
 * and a choice text. An instance comes either from inflate, which builds the layout and hands the
 * new root to bind, or from bind on an existing root. bind resolves both children and throws
 * before any instance exists if either is absent.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsItemVocabSizeTestAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvChoice;

  private BizWordsItemVocabSizeTestAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStatus, @NonNull TextView tvChoice) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvChoice = tvChoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemVocabSizeTestAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemVocabSizeTestAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own top view rather
    // than the parent, which bind needs. The parent still supplies layout params, and attaching
    // happens afterwards through addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_vocab_size_test_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemVocabSizeTestAnswerBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id below.
    int id;
    missingId: {
      id = WordsViewIds.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = WordsViewIds.tv_choice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      return new BizWordsItemVocabSizeTestAnswerBinding((RelativeLayout) rootView, ivStatus,
          tvChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If iv_status was found but tv_choice was not, id still holds tv_choice at the break, so the
    // message names that view; getResourceName returns the package:type/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
