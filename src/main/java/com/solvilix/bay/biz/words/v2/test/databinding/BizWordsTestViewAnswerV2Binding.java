/*
 * Binds the V2 answer layout, a ConstraintLayout root with a status image and phonetic, sense and
 * word text views. answerRoot is not looked up: bind casts the root itself, so answerRoot and
 * getRoot give the same object. The other four children are found by ID in order, and the instance
 * is built only if each exists; otherwise NullPointerException names the first missing resource.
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

public final class BizWordsTestViewAnswerV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, offered as a public field alongside the private root.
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

  private BizWordsTestViewAnswerV2Binding(@NonNull ConstraintLayout rootView,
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
  public static BizWordsTestViewAnswerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewAnswerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_answer_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestViewAnswerV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong class throws ClassCastException before any
      // missing-child check runs.
      ConstraintLayout answerRoot = (ConstraintLayout) rootView;

      // id tracks the current lookup so the error path after the block can name the absent view.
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

      // rootView is cast again here; the result is the same object already held in answerRoot.
      return new BizWordsTestViewAnswerV2Binding((ConstraintLayout) rootView, answerRoot, ivStatus,
          tvPhonetic, tvSense, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
