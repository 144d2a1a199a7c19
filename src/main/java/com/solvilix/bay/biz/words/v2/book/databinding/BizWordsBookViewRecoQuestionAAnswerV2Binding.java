/*
 * Binds a layout that is a single TextView with no children, so the root itself is exposed both
 * through getRoot and as tvAnswer. inflate loads biz_words_book_view_reco_question_a_answer_v2,
 * and bind wraps the resulting view without any id lookup.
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

public final class BizWordsBookViewRecoQuestionAAnswerV2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text here changes the root.
   */
  @NonNull
  public final TextView tvAnswer;

  private BizWordsBookViewRecoQuestionAAnswerV2Binding(@NonNull TextView rootView,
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
  public static BizWordsBookViewRecoQuestionAAnswerV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionAAnswerV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_reco_question_a_answer_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionAAnswerV2Binding bind(@NonNull View rootView) {
    // Fails fast with a named exception before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView, or this cast throws ClassCastException.
    TextView tvAnswer = (TextView) rootView;

    return new BizWordsBookViewRecoQuestionAAnswerV2Binding((TextView) rootView, tvAnswer);
  }
}
