/*
 * Wraps a layout whose root is a single TextView, so callers get the same view as both the binding
 * root and the answer field. The two inflate overloads build the view and finish in bind; a view
 * that is already inflated can go to bind directly.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

public final class BizWordsBookViewRecoQuestionAAnswerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAnswer;

  private BizWordsBookViewRecoQuestionAAnswerBinding(@NonNull TextView rootView,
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
  public static BizWordsBookViewRecoQuestionAAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionAAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, and
    // bind needs that root; parent only supplies layout parameters. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(com.solvilix.bay.biz.words.v2.book.R.layout.biz_words_book_view_reco_question_a_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionAAnswerBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException that names the parameter. A non-null view
    // that is not a TextView passes this check but then fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the answer text.
    TextView tvAnswer = (TextView) rootView;

    return new BizWordsBookViewRecoQuestionAAnswerBinding((TextView) rootView, tvAnswer);
  }
}
