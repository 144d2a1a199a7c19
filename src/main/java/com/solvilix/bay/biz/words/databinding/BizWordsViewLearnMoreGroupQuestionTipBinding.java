/*
 * Wraps the root FrameLayout of the biz_words_view_learn_more_group_question_tip layout; it holds
 * no child references, so bind only checks the root and casts it.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsViewLearnMoreGroupQuestionTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BizWordsViewLearnMoreGroupQuestionTipBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewLearnMoreGroupQuestionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewLearnMoreGroupQuestionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_learn_more_group_question_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewLearnMoreGroupQuestionTipBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure reported with a message; a root
    // that is not a FrameLayout fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizWordsViewLearnMoreGroupQuestionTipBinding((FrameLayout) rootView);
  }
}
