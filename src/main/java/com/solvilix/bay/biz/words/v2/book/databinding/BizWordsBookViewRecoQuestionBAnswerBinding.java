/*
 * Binds a layout consisting of one TextView, exposing that same view as both the root and
 * tvAnswer. inflate loads biz_words_book_view_reco_question_b_answer, and bind wraps the inflated
 * view directly, with no child lookup by id.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsBookViewRecoQuestionBAnswerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root view itself, not to a child.
   */
  @NonNull
  public final TextView tvAnswer;

  private BizWordsBookViewRecoQuestionBAnswerBinding(@NonNull TextView rootView,
      @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionBAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionBAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_reco_question_b_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionBAnswerBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException named rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a TextView.
    TextView tvAnswer = (TextView) rootView;

    return new BizWordsBookViewRecoQuestionBAnswerBinding((TextView) rootView, tvAnswer);
  }
}
