/*
 * Binds a question layout with a LinearLayout root and four required children: a nested
 * LinearLayout, an EditText and two TextViews. inflate loads biz_words_book_view_reco_question_b
 * and passes the root to bind. bind looks the children up in a fixed order and either wraps all
 * four in a binding or throws a NullPointerException naming the first absent id.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookViewRecoQuestionBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView tvQuestionDesc;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * Private, so each binding holds only views that bind has already checked for null.
   */
  private BizWordsBookViewRecoQuestionBBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull EditText input,
      @NonNull TextView tvQuestionDesc, @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.input = input;
    this.tvQuestionDesc = tvQuestionDesc;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off here so the parent only sets layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_reco_question_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionBBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Each step records its id before searching, so a break leaves id on the failure: with
    // answer_container found but input missing, the message names input and the two TextViews are
    // never searched.
    missingId: {
      id = WordBookViewIds.answer_container;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_question_desc;
      TextView tvQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDesc == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BizWordsBookViewRecoQuestionBBinding((LinearLayout) rootView, answerContainer,
          input, tvQuestionDesc, tvQuestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
