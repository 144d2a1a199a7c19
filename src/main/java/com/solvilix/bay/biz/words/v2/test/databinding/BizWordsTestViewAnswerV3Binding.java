/*
 * Binds the V3 answer layout to a ConstraintLayout root and four children: a status ImageView and
 * phonetic, sense and word TextViews. The field set, lookup order and failure handling match the
 * V2 answer binding; only the inflated layout resource differs. bind stores the cast root as
 * answerRoot, then finds each child by ID and throws NullPointerException naming the first absent
 * one, so no instance is built with a null field.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewAnswerV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either one affect a
   * single view.
   */
  @NonNull
  public final ConstraintLayout answerRoot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final TextView tvWord;

  private BizWordsTestViewAnswerV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout answerRoot, @NonNull ImageView ivStatus,
      @NonNull TextView tvPhonetic, @NonNull TextView tvSense, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.answerRoot = answerRoot;
    this.ivStatus = ivStatus;
    this.tvPhonetic = tvPhonetic;
    this.tvSense = tvSense;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestViewAnswerV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewAnswerV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; attaching
    // happens by addView only when requested.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_answer_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestViewAnswerV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup; if rootView is not a ConstraintLayout,
      // ClassCastException is thrown ahead of any missing-view error.
      ConstraintLayout answerRoot = (ConstraintLayout) rootView;

      id = ViewIds.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = ViewIds.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new BizWordsTestViewAnswerV3Binding((ConstraintLayout) rootView, answerRoot, ivStatus,
          tvPhonetic, tvSense, tvWord);
    }
    // Only reached by a break; id holds the last ID tried, which is the one whose view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
